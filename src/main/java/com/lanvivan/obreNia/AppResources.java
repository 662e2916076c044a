/*
 * Non-instantiable holder with no members; its private constructor blocks creation.
 */
package com.lanvivan.obreNia;

public final class AppResources {
    private AppResources() {
    }
}
