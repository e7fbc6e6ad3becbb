/*
 * Wraps one string that is fixed at construction, with no setter.
 */
package com.mivobex.musicapple.os12.model;

public class NamedValue {
    private String value;

    public NamedValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
