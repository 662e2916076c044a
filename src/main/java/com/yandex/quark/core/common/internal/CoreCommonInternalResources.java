/*
 * Holds no members, and the private constructor stops anyone from creating an instance.
 */
package com.yandex.quark.core.common.internal;

public final class CoreCommonInternalResources {
    private CoreCommonInternalResources() {
    }
}
