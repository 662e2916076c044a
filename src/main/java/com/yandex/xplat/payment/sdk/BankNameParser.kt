/*
 * Maps a bank name string to a BankName by comparing it with the toString of one entry at a time,
 * in a fixed order, and returning the first match.
 */
package com.yandex.xplat.payment.sdk

/**
 * Null, and any string equal to none of the thirteen checked entries, gives UnknownBank. The match
 * is exact and case-sensitive, so a lowercase or space-padded form of a name also falls through to
 * UnknownBank.
 */
fun fromName(name: kotlin.String?): com.yandex.xplat.payment.sdk.BankName {
    if (name == null) {
        return com.yandex.xplat.payment.sdk.BankName.UnknownBank
    }
    
    // bank is reassigned before each comparison. A new entry must get its own block before the
    // final return, or its name will never be matched.
    var bank = com.yandex.xplat.payment.sdk.BankName.AlfaBank
    if (name == bank.toString()) {
        return bank
    }
    
    bank = com.yandex.xplat.payment.sdk.BankName.SberBank
    if (name == bank.toString()) {
        return bank
    }
    
    bank = com.yandex.xplat.payment.sdk.BankName.Tinkoff
    if (name == bank.toString()) {
        return bank
    }
    
    bank = com.yandex.xplat.payment.sdk.BankName.Vtb
    if (name == bank.toString()) {
        return bank
    }
    
    bank = com.yandex.xplat.payment.sdk.BankName.GazpromBank
    if (name == bank.toString()) {
        return bank
    }
    
    bank = com.yandex.xplat.payment.sdk.BankName.BankOfMoscow
    if (name == bank.toString()) {
        return bank
    }
    
    bank = com.yandex.xplat.payment.sdk.BankName.OpenBank
    if (name == bank.toString()) {
        return bank
    }
    
    bank = com.yandex.xplat.payment.sdk.BankName.PromsvyazBank
    if (name == bank.toString()) {
        return bank
    }
    
    bank = com.yandex.xplat.payment.sdk.BankName.RosBank
    if (name == bank.toString()) {
        return bank
    }
    
    bank = com.yandex.xplat.payment.sdk.BankName.Qiwi
    if (name == bank.toString()) {
        return bank
    }
    
    bank = com.yandex.xplat.payment.sdk.BankName.CitiBank
    if (name == bank.toString()) {
        return bank
    }
    
    bank = com.yandex.xplat.payment.sdk.BankName.UnicreditBank
    if (name == bank.toString()) {
        return bank
    }
    
    bank = com.yandex.xplat.payment.sdk.BankName.RaiffeisenBank
    if (name == bank.toString()) {
        return bank
    }
    
    return com.yandex.xplat.payment.sdk.BankName.UnknownBank
}
