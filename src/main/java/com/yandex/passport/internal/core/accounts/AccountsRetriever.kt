package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountStore

/** The accounts of this device as they are stored now: every call reads them again. */
open class AccountsRetriever(private val immediateAccountsRetriever: AccountRecord) {
    open fun retrieve(): AccountStore = immediateAccountsRetriever.retrieve()
}
