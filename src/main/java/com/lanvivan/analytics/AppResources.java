/*
 * Non-instantiable holder with no members; its private constructor blocks creation.
 */
package com.lanvivan.analytics;

public final class AppResources {
    private AppResources() {
    }
}
