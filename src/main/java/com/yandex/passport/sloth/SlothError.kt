/*
 * Wraps an error code string. It offers checks for two known error kinds and parses
 * comma-separated codes into a list, with equality and hashing based on the code alone.
 */
package com.yandex.passport.sloth

class SlothError(
    val value: String
) {
    val isWrongWay: Boolean
        get() = value.lowercase() in WRONG_WAY_ERRORS

    val isConnectionLost: Boolean
        get() = value == "lost_connection"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlothError) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "SlothError(value=$value)"
    }

    companion object {

        private val WRONG_WAY_ERRORS = setOf(
            "2fa.ya_team_wrong_way"
        )

        /**
         * Each comma-separated piece is trimmed, so "a, b" gives two errors with values "a" and
         * "b".
         */
        fun parseList(value: String): List<SlothError> {
            return value
                .split(",")
                .map { SlothError(it.trim()) }
        }
    }
}
