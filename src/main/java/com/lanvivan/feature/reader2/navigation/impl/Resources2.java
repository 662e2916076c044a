/*
 * Declares an empty, non-instantiable final class with no state.
 */
package com.lanvivan.feature.reader2.navigation.impl;

public final class Resources2 {

    private Resources2() {
    }
}
