package com.yandex.xplat.payment.sdk

/**
 * The bank that issued a payment card, by the name the payment backend gives it; [UnknownBank] when it is not one of these.
 */
enum class BankName {
    AlfaBank,
    SberBank,
    Tinkoff,
    Vtb,
    GazpromBank,
    BankOfMoscow,
    OpenBank,
    PromsvyazBank,
    RosBank,
    Qiwi,
    CitiBank,
    UnicreditBank,
    RaiffeisenBank,
    UnknownBank,
}
