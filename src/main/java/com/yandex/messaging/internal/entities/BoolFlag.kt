/*
 * Encodes a tri-state flag as the integers 0, 1 and 2.
 */
package com.yandex.messaging.internal.entities

enum class BoolFlag(val value: Int) {
    UNKNOWN(0),
    SET(1),
    UNSET(2);

    companion object {
        /**
         * Maps true to 1 and false to 2; UNKNOWN is never returned here.
         */
        fun toFlagValue(value: Boolean): Int {
            return if (value) {
                SET
            } else {
                UNSET
            }.value
        }
    }
}
