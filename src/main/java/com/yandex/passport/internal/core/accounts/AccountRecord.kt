package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountStore
import com.yandex.passport.internal.network.mappers.ResponseMapper

/** Reads the stored accounts at once, each call anew, into an [AccountStore]. */
open class AccountRecord(
    private val accountManagerHelper: AccountManagerHelper,
    private val accountMapper: ResponseMapper,
) {
    open fun retrieve(): AccountStore = AccountStore(accountManagerHelper.getAccountRows(), accountMapper)
}
