/*
 * Declares an empty final class that has no members and cannot be instantiated.
 */
package com.lanvivan.feature.reader2.quote.api;

public final class Resources2 {

    private Resources2() {
    }
}
