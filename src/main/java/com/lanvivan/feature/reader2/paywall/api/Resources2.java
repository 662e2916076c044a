/*
 * Declares an empty final class that cannot be instantiated.
 */
package com.lanvivan.feature.reader2.paywall.api;

public final class Resources2 {

    private Resources2() {
    }
}
