// Replacement for ksoap2-android's SoapEnvelope, which no registry here serves.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER10 = 100;

    public Object bodyIn;
    public Object bodyOut;
}
