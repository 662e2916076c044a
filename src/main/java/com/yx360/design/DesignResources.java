/*
 * Holder class with no members; its private constructor blocks any instance.
 */
package com.yx360.design;

final public class DesignResources {

    private DesignResources() {
    }
}
