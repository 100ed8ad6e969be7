/*
 * Holds one key and one value as strings; both start null and are stored unchanged.
 */
package com.brilavel.dealer;

public class KeyValuePair {
	String key;
	String value;
	
	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String _key) {
		key = _key;
	}

	public void setValue(String _value) {
		value = _value;
	}
	
}
