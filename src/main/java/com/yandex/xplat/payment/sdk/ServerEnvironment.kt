/*
 * Keeps a process-wide mutable environment name that starts as production; getSandbox returns the
 * sandbox name.
 */
package com.yandex.xplat.payment.sdk

internal open class ServerEnvironment {
    companion object {
        private val SANDBOX = "sandbox"
        private val PRODUCTION = "production"

        var current: String = ServerEnvironment.PRODUCTION
        fun getSandbox(): String {
            return SANDBOX
        }
    }
}
