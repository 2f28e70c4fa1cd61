// Replacement for ksoap2-android's SoapSerializationEnvelope, which no registry here serves: a SOAP 1.1 envelope.
package org.ksoap2.serialization;

import android.util.Xml;

import java.io.*;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.*;

public class SoapSerializationEnvelope extends SoapEnvelope {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** Parameters in the method's namespace. */
    public boolean dotNet;

    /**
     * The version is ignored and output is always SOAP 1.1, whereas ksoap2 picks its namespaces by
     * version.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    public void write(OutputStream stream) throws IOException {
        SoapObject out = (SoapObject) bodyOut;
        String parameters = dotNet ? out.namespace : "";
        XmlSerializer writer = Xml.newSerializer();
        writer.setOutput(stream, "UTF-8");
        writer.setPrefix("v", ENV);
        writer.setPrefix("n0", out.namespace);
        writer.startTag(ENV, "Envelope").startTag(ENV, "Body").startTag(out.namespace, out.name);
        for (String name : out.properties.keySet()) {
            writer.startTag(parameters, name).text("" + out.properties.get(name)).endTag(parameters, name);
        }
        writer.endTag(out.namespace, out.name).endTag(ENV, "Body").endTag(ENV, "Envelope").endDocument();
    }

    public void parse(InputStream stream) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, null);
        parser.nextTag();
        parser.nextTag();
        parser.nextTag();
        SoapObject in = new SoapObject(parser.getNamespace(), parser.getName());
        // Properties are read only as text, whereas ksoap2 also builds nested objects from nested
        // elements.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            in.addProperty(parser.getName(), parser.nextText());
        }
        if (ENV.equals(in.namespace)) {
            throw new IOException("SOAP fault " + in.properties);
        }
        bodyIn = in;
    }
}
