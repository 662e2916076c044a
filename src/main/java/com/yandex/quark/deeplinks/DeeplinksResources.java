/*
 * Holds no members, and the private constructor stops anyone from creating an instance.
 */
package com.yandex.quark.deeplinks;

public final class DeeplinksResources {
    private DeeplinksResources() {
    }
}
