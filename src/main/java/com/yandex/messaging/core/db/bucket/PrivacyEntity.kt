/*
 * Pairs a privacy field name with the integer value stored for it in the privacy table.
 */
package com.yandex.messaging.core.db.bucket

import com.yandex.messaging.core.net.entities.PrivacyBucket

data class PrivacyEntity(val fieldName: String, val value: Int) {
    companion object {
        /**
         * The field name comes from visiting the data with PrivacyFieldNameHandler; if the handler
         * returns anything other than a String, the cast throws ClassCastException.
         */
        fun fromPrivacyData(data: PrivacyBucket.PrivacyData): PrivacyEntity =
            PrivacyEntity(
                data.handle(PrivacyFieldNameHandler()) as String,
                data.value
            )
    }
}
