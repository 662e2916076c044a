/*
 * Builds a card PaymentMethod from a new card, and masks card numbers with stars. The payment
 * system comes from the number's detected type, and an unknown type becomes an empty string.
 */
package com.yandex.xplat.payment.sdk

internal fun createPaymentMethod(id: String, card: NewCard): PaymentMethod {
    val paymentSystem = CardPaymentSystemDetector.instance().detect(card.cardNumber)
    val maskedPans =
        mutableListOf(id)
    val paySystemString = if (paymentSystem == CardPaymentSystem.UNKNOWN) "" else paymentSystem.toString()
    return PaymentMethod(
        id,
        maskedPans,
        maskCardNumber(card.cardNumber),
        paySystemString,
        true,
        BankName.UnknownBank,
        null, null, null,
        PaymentMethodType.Card,
        null, null, null, null, null, null
    )
}

/**
 * Keeps the last four characters and pads with '*' to the original length, so "4111111111111111"
 * becomes "************1111". Input of four characters or fewer comes back unchanged.
 */
fun maskCardNumber(cardNumber: String): String {
    return cardNumber.takeLast(4).padStart(cardNumber.length, '*')
}

/**
 * Needs at least six characters, or substring throws. A 16-character number keeps its
 * six-character prefix and last four, with ten stars between them. Numbers shorter than 14 keep
 * only the last two.
 */
fun maskCardNumberKeepBin(cardNumber: String): String {
    val binLength = 6
    val bin = cardNumber.substring(0, binLength)
    val tokenReplicaLength = if (cardNumber.length < 14) 2 else 4
    val tokenReplica = cardNumber.takeLast(tokenReplicaLength)
    val stars = cardNumber.length - bin.length
    return "$bin${tokenReplica.padStart(stars, '*')}"
}
