/*
 * Holds no members; the private constructor stops outside code from creating instances.
 */
package com.yx360.design.compose.resources;

public final class DesignResources {
    private DesignResources() {
    }
}
