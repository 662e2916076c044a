/*
 * Declares an empty, non-instantiable final class with no fields or methods.
 */
package com.lanvivan.feature.reader2.progress.api;

public final class Resources2 {

    private Resources2() {
    }
}
