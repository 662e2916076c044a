/*
 * Declares an empty final class whose private constructor prevents instantiation.
 */
package com.lanvivan.feature.reader2.progress.impl;

public final class Resources2 {

    private Resources2() {
    }
}
