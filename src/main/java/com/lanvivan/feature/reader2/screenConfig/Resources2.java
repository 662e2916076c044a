/*
 * Declares an empty final class; its private constructor blocks instantiation.
 */
package com.lanvivan.feature.reader2.screenConfig;

public final class Resources2 {

    private Resources2() {
    }
}
