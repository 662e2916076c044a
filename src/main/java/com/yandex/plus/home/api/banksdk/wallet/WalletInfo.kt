/*
 * Wallet information pairing a required WalletState with an optional WalletBalance.
 */
package com.yandex.plus.home.api.banksdk.wallet

import serialization.JsonName

internal data class WalletInfo(
    @JsonName("state")
    val state: WalletState,
    @JsonName("balance")
    val balance: WalletBalance?,
)
