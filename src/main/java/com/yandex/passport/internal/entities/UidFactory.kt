/*
 * Builds Uid values from an environment and a number. createOrNull returns null instead of a Uid
 * when the number is null.
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid

object UidFactory {
    fun create(environment: Environment, value: Long) : Uid {
        return Uid(environment, value)
    }

    fun createOrNull(environment: Environment, value: Long?) : Uid? {
        return value?.let { Uid(environment, it) }
    }

}
