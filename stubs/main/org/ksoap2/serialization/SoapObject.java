// Replacement for ksoap2-android's SoapObject, which no registry here serves: an element and its properties.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;

public class SoapObject {
    final String namespace;
    final String name;
    final LinkedHashMap<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void addProperty(String name, Object value) {
        // Repeated names overwrite here, while ksoap2 keeps both.
        properties.put(name, value);
    }

    public Object getProperty(int index) {
        return properties.values().toArray()[index];
    }
}
