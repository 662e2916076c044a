package com.yandex.passport.api

/**
 * The back-ends an account can belong to, as Kotlin constants; [getInteger] is the stored number.
 */
public enum class KPassportEnvironment(private val integer: Int) : PassportEnvironment {
    PRODUCTION(1),
    TEAM_PRODUCTION(2),
    TESTING(3),
    TEAM_TESTING(4),
    RC(5);

    override fun getInteger(): Int = integer

    public companion object {

        /** An unknown number reads as production. */
        @JvmStatic
        public fun from(integer: Int): KPassportEnvironment = entries.firstOrNull { it.integer == integer } ?: PRODUCTION

        @JvmStatic
        public fun fromIntValue(value: IntValue): KPassportEnvironment = from(value.integer)
    }
}
