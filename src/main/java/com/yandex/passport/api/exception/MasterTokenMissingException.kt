package com.yandex.passport.api.exception

import com.yandex.passport.common.core.Uid

/**
 * Thrown if the account with the given uid does not have a master token at the call moment.
 */
public class MasterTokenMissingException : PassportException {

    private val uidValue: Long
    private val environmentId: Int

    /**
     * Without a uid both fields stay zero, so a zero uid here means no uid was given.
     */
    constructor() : super("This account does not have a master token right now, it is possible the account was signed out.") {
        uidValue = 0
        environmentId = 0
    }

    /**
     * Only the uid's value and environment integer are kept, not the Uid itself.
     */
    public constructor(uid: Uid) : super("Account $uid does not have a master token right now, it is possible the account was signed out.") {
        this.uidValue = uid.value
        this.environmentId = uid.environment.integer
    }
}
