package com.yandex.messaging.auth

/**
 * The sign-in back-end an account belongs to; [integer] is the sign-in library's number for it
 * (as stored in the preferences under "passport_user_env").
 */
enum class AuthEnvironment(val integer: Int) {
    Production(1),
    TeamProduction(2),
    Testing(3),
    TeamTesting(4),
    Rc(5);

    /** Whether this is one of the team (internal) back-ends. */
    fun isTeam(): Boolean = this == TeamProduction || this == TeamTesting

    companion object {
        /** An unknown number (such as -1 for nothing stored) reads as production. */
        @JvmStatic
        fun fromInteger(integer: Int): AuthEnvironment = entries.firstOrNull { it.integer == integer } ?: Production
    }
}
