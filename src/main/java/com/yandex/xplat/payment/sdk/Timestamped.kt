/*
 * Pairs an optional Long value with a required Long timestamp.
 */
package com.yandex.xplat.payment.sdk

class Timestamped(val value: Long?, val timestamp: Long) {
    companion object {
    }
}
