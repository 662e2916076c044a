/*
 * Holds no state or members; the private constructor stops any instance from being created.
 */
package com.lanvivan.core.data;

public final class DataResources {
    private DataResources() {
    }
}
