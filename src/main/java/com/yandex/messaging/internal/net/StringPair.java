/*
 * Immutable pair of strings; it keeps Object's identity-based equals and hashCode.
 */
package com.yandex.messaging.internal.net;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
