// Stand-in for VehicleService.asmx, the apps' SOAP server, which can't be had here: an HTTP server on 127.0.0.1.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.*;

public class VehicleService {
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    public final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    /** The address for each "Version/mobileType". */
    public final Map<String, String> addresses = new HashMap<>();

    public VehicleService(String latest) throws IOException {
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            String action = exchange.getRequestHeaders().getFirst("SOAPAction").replaceAll("\"|http://tempuri.org/", "");
            // Any action other than GetAndroidVersion is answered as an address lookup, whereas an
            // ASMX service returns a fault for a SOAPAction it does not recognize.
            String result = action.equals("GetAndroidVersion") ? latest
                    : addresses.getOrDefault(parameter(request, "Version") + "/" + parameter(request, "mobileType"), "");
            byte[] answer = String.format("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><%1$sResponse"
                    + " xmlns=\"http://tempuri.org/\"><%1$sResult>%2$s</%1$sResult></%1$sResponse></s:Body></s:Envelope>",
                    action, result.replace("&", "&amp;")).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    private static String parameter(String request, String name) {
        return request.replaceAll("(?s)(.*?[<:]" + name + ">([^<]*)<)?.*", "$2");
    }

    public void stop() {
        server.stop(0);
    }
}
