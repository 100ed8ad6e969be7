/*
 * A key and value pair with no setters; the no-argument form gives two empty strings, and the
 * other stores its arguments as given, null included.
 */
package com.brilavel.dealer;

public class KeyValue {
    private String key;
    private String value;

    public KeyValue() {
        key = "";
        value = "";
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
