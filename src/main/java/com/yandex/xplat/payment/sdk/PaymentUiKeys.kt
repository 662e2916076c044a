/*
 * Exposes two fixed string keys through companion getters, so callers read them without an
 * instance.
 */
package com.yandex.xplat.payment.sdk

open class PaymentUiKeys {
    
    companion object {
        private val NEW_TAB = "new_tab"
        private val VERSION_HEADER = "version_header"
        
        fun newTab(): kotlin.String {
            return NEW_TAB
        }
    
        fun versionHeader(): kotlin.String {
            return VERSION_HEADER
        }
    }
}
