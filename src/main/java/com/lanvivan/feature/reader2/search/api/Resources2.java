/*
 * Declares an empty final class that cannot be instantiated and holds no members.
 */
package com.lanvivan.feature.reader2.search.api;

public final class Resources2 {

    private Resources2() {
    }
}
