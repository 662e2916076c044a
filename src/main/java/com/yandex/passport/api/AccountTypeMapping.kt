/*
 * Converts between the public PassportAccountType and the internal AccountType, one constant to
 * the constant of the same name in each direction, so the two functions undo each other.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.entities.AccountType

/**
 * The when has no else branch, so a constant added to PassportAccountType without a case here
 * stops compilation instead of slipping through.
 */
public fun PassportAccountType.toAccountType(): AccountType = when (this) {
    PassportAccountType.PORTAL -> AccountType.PORTAL
    PassportAccountType.LITE -> AccountType.LITE
    PassportAccountType.SOCIAL -> AccountType.SOCIAL
    PassportAccountType.PDD -> AccountType.PDD
    PassportAccountType.PHONISH -> AccountType.PHONISH
    PassportAccountType.MAILISH -> AccountType.MAILISH
    PassportAccountType.MUSIC_PHONISH -> AccountType.MUSIC_PHONISH
    PassportAccountType.CHILDISH -> AccountType.CHILDISH
    PassportAccountType.UNDEFINED -> AccountType.UNDEFINED
}

/**
 * Mirror of toAccountType: a round trip through both functions gives back the starting constant.
 */
public fun AccountType.toPassportAccountType(): PassportAccountType = when (this) {
    AccountType.PORTAL -> PassportAccountType.PORTAL
    AccountType.LITE -> PassportAccountType.LITE
    AccountType.SOCIAL -> PassportAccountType.SOCIAL
    AccountType.PDD -> PassportAccountType.PDD
    AccountType.PHONISH -> PassportAccountType.PHONISH
    AccountType.MAILISH -> PassportAccountType.MAILISH
    AccountType.MUSIC_PHONISH -> PassportAccountType.MUSIC_PHONISH
    AccountType.CHILDISH -> PassportAccountType.CHILDISH
    AccountType.UNDEFINED -> PassportAccountType.UNDEFINED
}
