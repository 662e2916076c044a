/*
 * Declares an empty final class; its private constructor blocks instantiation.
 */
package com.lanvivan.feature.reader2.paywall.impl;

public final class Resources2 {

    private Resources2() {
    }
}
