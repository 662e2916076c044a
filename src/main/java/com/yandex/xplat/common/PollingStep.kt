/*
 * Two polling outcomes, retry or done, and toString prints the lowercase value.
 */
package com.yandex.xplat.common

enum class PollingStep(val value: String) {
    retry("retry"),
    done("done");

    override fun toString(): String = value

}
