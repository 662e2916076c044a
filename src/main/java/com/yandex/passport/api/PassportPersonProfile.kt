package com.yandex.passport.api

/**
 * A person's profile as the public API names it. Written from its callers: they use only the
 * gender type, which the backend sends and receives as a short code.
 */
interface PassportPersonProfile {

    enum class PassportGender(private val code: String) {
        MALE("m"),
        FEMALE("f");

        /** The backend's code, so a profile map sends the gender back as it came. */
        override fun toString(): String = code

        companion object Factory {
            /** The gender for a backend code, or null for a code not listed here. */
            @JvmStatic
            fun from(code: String): PassportGender? = entries.firstOrNull { it.code == code }
        }
    }
}
