/*
 * Converts an IntValue to PassportEnvironmentImpl through PassportEnvironmentImpl.from.
 */
package com.yandex.passport.api.impl

import com.yandex.passport.api.IntValue

internal fun IntValue.toPassportEnvironment(): PassportEnvironmentImpl = PassportEnvironmentImpl.from(this)
