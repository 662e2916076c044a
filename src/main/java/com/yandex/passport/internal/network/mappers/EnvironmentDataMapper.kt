package com.yandex.passport.internal.network.mappers

import com.yandex.passport.common.core.Environment
import javax.inject.Inject

/**
 * Maps an account's environment to the one the back-end requests take; both layers name
 * environments with the same type, so an environment maps to itself.
 */
class EnvironmentDataMapper @Inject constructor() {

    fun map(environment: Environment): Environment = environment
}
