/*
 * Tells contacts from other addressees. reportName is each value's string form, and fromArgs maps
 * true to CONTACT.
 */
package com.yandex.messaging.internal.entities

enum class AddresseeType(val reportName: String) {
    CONTACT("contact"),
    OTHER("other");

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromArgs(isContact: Boolean) = if (isContact) CONTACT else OTHER
    }
}
