package com.yandex.payment.sdk.core.data

/**
 * The bank that issued a payment card, as the payment screens show it; [UnknownBank] when it is not one of these.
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
