/*
 * Declares an empty, non-instantiable final class with no members.
 */
package com.lanvivan.feature.reader2.numeration.impl;

public final class Resources2 {

    private Resources2() {
    }
}
