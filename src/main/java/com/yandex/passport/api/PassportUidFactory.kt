/*
 * Builds a PassportUid from a KPassportEnvironment, converting it with
 * PassportEnvironmentImpl.from just as Factory.create does.
 */
package com.yandex.passport.api

import com.yandex.passport.api.impl.PassportEnvironmentImpl

public fun createPassportUid(environment: KPassportEnvironment, value: Long): PassportUid =
    PassportUidImpl(PassportEnvironmentImpl.from(environment), value)
