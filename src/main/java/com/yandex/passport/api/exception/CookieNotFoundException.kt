package com.yandex.passport.api.exception

import com.yandex.passport.api.PassportUid
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.account.UidMapper

/**
 * Thrown if the cookie for the given uid and host is not found.
 */
public class CookieNotFoundException : PassportException {

    /**
     * Uses uid.value rather than the full uid, so environment is absent from the text.
     */
    internal constructor(uid: PassportUid, host: String) : super("Cookie for uid ${uid.value} for host $host not found.")
    internal constructor(uid: Uid, host: String) : this(UidMapper.toPassportUidImpl(uid), host)
}
