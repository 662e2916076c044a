/*
 * Names the two origins of flag configurations, and toString yields the lowercase value.
 */
package com.yandex.xplat.xflags

enum class FlagsConfigurationSource(val value: String) {
    global("global"),
    experiment("experiment");

    override fun toString(): String {
        return value
    }
}
