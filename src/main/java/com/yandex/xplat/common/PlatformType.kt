/*
 * Lists four platform names, and toString returns the lowercase value.
 */
package com.yandex.xplat.common

enum class PlatformType(val value: String) {
    android("android"),
    electron("electron"),
    ios("ios"),
    touch("touch");

    override fun toString(): String = value

}
