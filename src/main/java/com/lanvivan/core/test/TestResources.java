/*
 * Holder class that cannot be instantiated; it declares no members.
 */
package com.lanvivan.core.test;

public final class TestResources {

    private TestResources() {
    }
}
