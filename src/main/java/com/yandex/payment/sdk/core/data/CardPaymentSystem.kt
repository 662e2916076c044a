/*
 * Names thirteen card payment systems, including Unknown; the constants carry no data.
 */
package com.yandex.payment.sdk.core.data

public enum class CardPaymentSystem {
    AmericanExpress,
    DinersClub,
    DiscoverCard,
    JCB,
    HUMO,
    Maestro,
    MasterCard,
    MIR,
    UnionPay,
    Uzcard,
    Visa,
    VisaElectron,
    Unknown,
}
