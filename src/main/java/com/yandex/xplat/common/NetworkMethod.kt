/*
 * Names two network methods, and toString returns each lowercase value.
 */
package com.yandex.xplat.common

enum class NetworkMethod(val value: String) {
    get("get"),
    post("post");

    override fun toString(): String = value

}
