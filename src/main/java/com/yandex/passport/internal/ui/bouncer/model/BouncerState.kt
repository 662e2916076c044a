package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.MemberAccount
import com.yandex.passport.internal.properties.LoginProperties

/**
 * What the bouncer knows once the accounts are loaded: the request, the account list, each master
 * account's members (by account name), the account the request points at and the one a phone is
 * to be bound to.
 */
internal data class BouncerState(
    val loginProperties: LoginProperties,
    val accounts: List<BouncerItems>,
    val childrenMap: Map<String, List<MemberAccount>>,
    val currentAccount: ModernAccount?,
    val phoneBindAccount: ModernAccount?,
    val hasHint: Boolean,
    val accountsLoaded: Boolean,
) {

    /**
     * The uid of the account the request points at, if it is on the device.
     */
    val uid: Uid?
        get() = currentAccount?.uid
}
