/*
 * Wallet balance holding an optional WalletMoney under the JSON name money.
 */
package com.yandex.plus.home.api.banksdk.wallet

import serialization.JsonName

internal data class WalletBalance(
    @JsonName("money")
    val money: WalletMoney?,
)
