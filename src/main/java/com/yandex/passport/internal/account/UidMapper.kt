/*
 * Converts between the internal Uid and the public PassportUid. The numeric value is kept as it
 * is, and the environment is converted with the EnvironmentMapper functions. The object exposes
 * the same conversions under several static names.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.common.core.Uid

/**
 * The environment is mapped by the exhaustive match in toPassportEnvironmentImpl.
 */
public fun Uid.toPassportUidImpl(): PassportUidImpl = PassportUidImpl(environment.toPassportEnvironmentImpl(), value)

public fun passportUidToUid(passportUid: PassportUid): Uid = passportUid.toUid()

public fun PassportUid.toUid(): Uid = Uid(
    environment = environment.toEnvironment(),
    value = value
)

/**
 * The same conversions under one name, for callers that reach them through the mapper.
 */
public object UidMapper {

    @JvmStatic
    public fun toUid(passportUid: PassportUid): Uid = passportUid.toUid()

    @JvmStatic
    public fun passportUidToUid(passportUid: PassportUid): Uid = passportUid.toUid()

    @JvmStatic
    public fun toPassportUidImpl(uid: Uid): PassportUidImpl = uid.toPassportUidImpl()

    // Returns the same PassportUidImpl, typed as the PassportUid interface.
    @JvmStatic
    public fun toPassportUid(uid: Uid): PassportUid = uid.toPassportUidImpl()

    @JvmStatic
    public fun map(uid: Uid): PassportUidImpl = uid.toPassportUidImpl()
}
