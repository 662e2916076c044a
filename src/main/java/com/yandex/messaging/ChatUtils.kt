package com.yandex.messaging

/**
 * Environment rules of the messenger's links and features.
 */
object ChatUtils {
    /**
     * Team (corporate) environments serve the web messenger at the host's root, so their links
     * have no "/chat" segment.
     */
    @JvmStatic
    fun hasRootChatPath(env: MessengerEnvironment): Boolean = when (env) {
        MessengerEnvironment.PRODUCTION_TEAM,
        MessengerEnvironment.TESTING_TEAM,
        MessengerEnvironment.ALPHA_TEAM -> true
        else -> false
    }

    /** The production back-ends, ordinary and team (the network log stays off on them). */
    @JvmStatic
    fun isProduction(env: MessengerEnvironment): Boolean =
        env == MessengerEnvironment.PRODUCTION || env == MessengerEnvironment.PRODUCTION_TEAM

    /** The team (corporate) environments: the three *_TEAM ones. */
    @JvmStatic
    fun isTeamEnvironment(env: MessengerEnvironment): Boolean = hasRootChatPath(env)

    /** Calls are allowed in every environment: nothing in the code limits them to some. */
    @JvmStatic
    fun isCallAllowedInEnvironment(env: MessengerEnvironment): Boolean = true

    /** Limited: calls are not allowed there (VeltevanControllerModule leaves the meetings plugin out). */
    @JvmStatic
    fun isLimitedEnvironment(env: MessengerEnvironment): Boolean = !isCallAllowedInEnvironment(env)

    /** Threads are on in the team environments whatever the experiment says. */
    @JvmStatic
    fun isEnabledIn(env: MessengerEnvironment): Boolean = isTeamEnvironment(env)

    /** Outside the team environments a user is known by a passport uid, not by a work e-mail. */
    @JvmStatic
    fun isPuidNeeded(env: MessengerEnvironment): Boolean = !isTeamEnvironment(env)
}
