// Replacement for ksoap2-android's HttpTransportSE, which no registry here serves.
package org.ksoap2.transport;

import java.io.IOException;
import java.net.*;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        // Quotes are added here, whereas ksoap2 sends soapAction as given and also sets other
        // headers such as User-Agent.
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        envelope.write(connection.getOutputStream());
        envelope.parse(connection.getInputStream());
    }
}
