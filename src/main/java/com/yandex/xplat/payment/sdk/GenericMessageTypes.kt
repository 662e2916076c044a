/*
 * Holds the string type names for generic messages. Only the info and error values are readable
 * from outside, through read-only companion properties.
 */
package com.yandex.xplat.payment.sdk

internal open class GenericMessageTypes {
    companion object {
        val genericInfo: String
            get() {
                return GENERIC_INFO
            }

        val genericError: String
            get() {
                return GENERIC_ERROR
            }

        private val GENERIC_INFO = "generic_info"
        private val GENERIC_WARN = "generic_warn"
        private val GENERIC_ERROR = "generic_error"
    }
}
