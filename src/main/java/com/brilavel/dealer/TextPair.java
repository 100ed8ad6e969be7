/*
 * A pair of texts that starts empty; the setters turn null or "null" in any case into an empty
 * string, so the getters never return null.
 */
package com.brilavel.dealer;

public class TextPair {
    private String first;
    private String second;

    public TextPair() {
        first = "";
        second = "";
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setFirst(String first) {
        this.first = first;
        if (this.first == null || this.first.equalsIgnoreCase("null") ) {
            this.first = "";
        }
    }
    public void setSecond(String second) {
        this.second = second;
        if (this.second == null || this.second.equalsIgnoreCase("null") ) {
            this.second = "";
        }
    }
}
