package com.yandex.passport.common.resources

import androidx.annotation.StringRes

/**
 * A string resource id, typed so that it is not mixed up with other ints.
 */
@JvmInline
value class StringResource(@StringRes val id: Int)
