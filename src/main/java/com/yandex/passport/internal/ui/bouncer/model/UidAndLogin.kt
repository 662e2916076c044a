package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.core.Uid

/** An account of the account list by its uid and login (the list's profile row takes them). */
internal data class UidAndLogin(
    val uid: Uid,
    val login: String?,
)
