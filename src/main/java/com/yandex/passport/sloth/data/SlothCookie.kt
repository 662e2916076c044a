/*
 * Groups an environment, a return URL and an optional cookie string.
 */
package com.yandex.passport.sloth.data

import com.yandex.passport.common.core.Environment

internal data class SlothCookie(
    val environment: Environment,
    val returnUrl: String,
    val cookies: String?
)
