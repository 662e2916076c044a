/*
 * A holder of three nullable strings, with a private all-null EMPTY instance.
 */
package com.yandex.xplat.payment.sdk

class StringTriple(val first: String?, val second: String?, val third: String?) {

    companion object Companion {
        private var EMPTY = StringTriple(null, null, null)
    }
}
