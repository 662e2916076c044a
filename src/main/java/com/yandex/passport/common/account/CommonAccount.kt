package com.yandex.passport.common.account

import com.yandex.passport.common.core.Uid

/** What every kind of stored account gives: its uid and its master token. */
interface CommonAccount {

    val uid: Uid

    val masterToken: MasterToken
}
