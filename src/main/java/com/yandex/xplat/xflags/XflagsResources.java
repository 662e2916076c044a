/*
 * Holder class with no members; its private constructor blocks any instance.
 */
package com.yandex.xplat.xflags;

final public class XflagsResources {

    private XflagsResources() {
    }
}
