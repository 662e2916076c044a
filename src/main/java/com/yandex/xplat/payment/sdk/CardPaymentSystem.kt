package com.yandex.xplat.payment.sdk

/**
 * The payment system of a card, as told from its number; [UNKNOWN] when no system's rules match.
 */
enum class CardPaymentSystem {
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
    VISA,
    VISA_ELECTRON,
    UNKNOWN,
}
