/*
 * Declares an empty final class whose private constructor prevents instantiation.
 */
package com.lanvivan.feature.reader2.numeration.api;

public final class Resources2 {

    private Resources2() {
    }
}
