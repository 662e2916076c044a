package com.yandex.passport.api.exception

import com.yandex.passport.api.PassportUid
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.account.UidMapper

/**
 * Thrown if there is no account with the given uid
 * or search parameter in the Passport SDK.
 */
public class AccountNotFoundException : PassportException {
    /**
     * The uid appears through its own string form, unlike the search-parameter constructor.
     */
    internal constructor(uid: PassportUid) : super("There is no account with uid $uid")

    /**
     * Both name and value go into the message verbatim, so an empty value leaves nothing after the
     * equals sign.
     */
    public constructor(searchParamName: String, searchParamValue: String)
        : super("There is no account with $searchParamName = $searchParamValue")

    /**
     * Maps the common Uid to the API uid type so both paths share one message format.
     */
    public constructor(uid: Uid) : this(
        UidMapper.toPassportUidImpl(
            uid
        )
    )
}
