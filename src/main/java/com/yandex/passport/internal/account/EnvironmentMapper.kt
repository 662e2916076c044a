/*
 * Converts environments between the public API forms (an IntValue, the PassportEnvironmentImpl
 * constants and KPassportEnvironment) and the internal Environment enum. Incoming values pass
 * through PassportEnvironmentImpl.from and then a match on its constants. Outgoing conversions
 * switch over each Environment entry. The object repeats the same conversions as static methods.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.api.IntValue
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.api.impl.PassportEnvironmentImpl.PRODUCTION
import com.yandex.passport.api.impl.PassportEnvironmentImpl.RC
import com.yandex.passport.api.impl.PassportEnvironmentImpl.TEAM_PRODUCTION
import com.yandex.passport.api.impl.PassportEnvironmentImpl.TEAM_TESTING
import com.yandex.passport.api.impl.PassportEnvironmentImpl.TESTING
import com.yandex.passport.common.core.Environment

/**
 * The result depends on which constant PassportEnvironmentImpl.from returns for this int, since
 * only those five constants map to anything but the default.
 */
public fun IntValue.toEnvironment(): Environment {
    return PassportEnvironmentImpl.from(this).implToEnvironment()
}

internal fun PassportEnvironmentImpl.implToEnvironment(): Environment = when (this) {
    PRODUCTION -> Environment.PRODUCTION
    TEAM_PRODUCTION -> Environment.TEAM_PRODUCTION
    TESTING -> Environment.TESTING
    TEAM_TESTING -> Environment.TEAM_TESTING
    RC -> Environment.RC
    // Unrecognized environments fall back to production
    else -> Environment.PRODUCTION
}

/**
 * There is no else branch, so this compiles only while the five cases cover Environment. A new
 * entry must be added here and in toPassportEnvironmentImpl.
 */
internal fun Environment.toKPassportEnvironment(): KPassportEnvironment = when (this) {
    Environment.PRODUCTION -> KPassportEnvironment.PRODUCTION
    Environment.TEAM_PRODUCTION -> KPassportEnvironment.TEAM_PRODUCTION
    Environment.TESTING -> KPassportEnvironment.TESTING
    Environment.TEAM_TESTING -> KPassportEnvironment.TEAM_TESTING
    Environment.RC -> KPassportEnvironment.RC
}

internal fun Environment.toPassportEnvironmentImpl(): PassportEnvironmentImpl = when (this) {
    Environment.PRODUCTION -> PRODUCTION
    Environment.TEAM_PRODUCTION -> TEAM_PRODUCTION
    Environment.TESTING -> TESTING
    Environment.TEAM_TESTING -> TEAM_TESTING
    Environment.RC -> RC
}

/**
 * The same conversions under one name, for callers that reach them through the mapper.
 */
internal object EnvironmentMapper {

    @JvmStatic
    fun toEnvironment(environment: IntValue): Environment = environment.toEnvironment()

    /**
     * Despite its name, this takes an IntValue and gives the same result as toEnvironment.
     */
    @JvmStatic
    fun implToEnvironment(environment: IntValue): Environment = environment.toEnvironment()

    @JvmStatic
    fun toKPassportEnvironment(environment: Environment): KPassportEnvironment = environment.toKPassportEnvironment()

    @JvmStatic
    fun toPassportEnvironmentImpl(environment: Environment): PassportEnvironmentImpl = environment.toPassportEnvironmentImpl()

    /**
     * This is the same conversion as toKPassportEnvironment.
     */
    @JvmStatic
    fun map(environment: Environment): KPassportEnvironment = environment.toKPassportEnvironment()
}
