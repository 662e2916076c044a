/*
 * Holds environment checks that Java callers can reach as static methods through @JvmStatic.
 */
package com.yandex.passport.internal

import com.yandex.passport.common.core.Environment

object EnvironmentUtils {
    /** True for the team (staff) environments. */
    @JvmStatic
    fun isTeamEnvironment(environment: Environment): Boolean =
        environment == Environment.TEAM_PRODUCTION || environment == Environment.TEAM_TESTING
}
