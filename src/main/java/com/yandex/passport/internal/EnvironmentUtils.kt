package com.yandex.passport.internal

import com.yandex.passport.common.core.Environment

/**
 * Only these two environments count as team environments; all others are non-team.
 */
internal val Environment.isTeamEnvironment: Boolean
    get() = this == Environment.TEAM_PRODUCTION || this == Environment.TEAM_TESTING
