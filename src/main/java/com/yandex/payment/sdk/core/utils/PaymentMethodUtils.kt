/*
 * Helpers that identify PaymentMethod variants by string id and filter or convert method lists.
 * getMethodId and getSubMethodIds together give every id a method answers to, which findMethodById
 * uses for lookup.
 */
package com.yandex.payment.sdk.core.utils

import android.os.Parcelable
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.xplat.payment.sdk.AuthorDecoration

/**
 * Fixed variants map to AuthorDecoration constants, Card to cardIdValue, YandexBank and SbpToken
 * to their id; null or any other variant, such as TinkoffCredit, gives an empty string.
 */
internal fun getMethodId(paymentMethod: PaymentMethod?): String {
    return when (paymentMethod) {
        is PaymentMethod.Cash -> AuthorDecoration.cashId
        is PaymentMethod.NewCard -> AuthorDecoration.newCardId
        is PaymentMethod.Sbp -> AuthorDecoration.sbpId
        is PaymentMethod.NewSbpToken -> AuthorDecoration.newSbpTokenId
        is PaymentMethod.GooglePay -> AuthorDecoration.googlePayId
        is PaymentMethod.Card -> paymentMethod.cardIdValue
        is PaymentMethod.YandexBank -> paymentMethod.id
        is PaymentMethod.SbpToken -> paymentMethod.id
        is PaymentMethod.ChallengePollingMethod -> AuthorDecoration.challengePollingId
        is PaymentMethod.Split -> AuthorDecoration.splitId
        else -> ""
     }
}

/**
 * Some methods may have sub-methods, we need to consider all ids
 */
internal fun PaymentMethod.getSubMethodIds(): List<String>? {
    // Only Card, YandexBank and SbpToken carry aliases; the object variants return null.
    return when (this) {
        is PaymentMethod.Card -> aliases
        is PaymentMethod.YandexBank -> aliases
        is PaymentMethod.SbpToken -> aliases
        PaymentMethod.Cash -> null
        PaymentMethod.NewCard -> null
        PaymentMethod.Sbp -> null
        PaymentMethod.TinkoffCredit -> null
        PaymentMethod.NewSbpToken -> null
        PaymentMethod.GooglePay -> null
        PaymentMethod.ChallengePollingMethod -> null
        PaymentMethod.Split -> null
    }
}

internal fun List<PaymentMethod>.findMethodById(
    id: String,
): PaymentMethod? {
    // Returns the first method whose primary id or any alias equals id, so with duplicates the
    // earlier list entry wins.
    return find { method ->
        getMethodId(method) == id ||
                method.getSubMethodIds()?.contains(id).orFalse()
    }
}

internal fun List<PaymentMethod>.filterSbpMethods(): List<PaymentMethod> {
    val hasSbpToken = any { paymentMethod ->
        paymentMethod is PaymentMethod.NewSbpToken
    }

    // Example: [Sbp, NewSbpToken, Cash] becomes [NewSbpToken, Cash]; without a NewSbpToken the
    // same list instance comes back unfiltered.
    if (!hasSbpToken) return this
    return filter { paymentMethod ->
        paymentMethod !is PaymentMethod.Sbp
    }
}

internal fun isChallengeOrSplit(paymentMethod: PaymentMethod?): Boolean {
    return paymentMethod in setOf(PaymentMethod.Split, PaymentMethod.ChallengePollingMethod)
}

internal fun isCash(paymentMethod: PaymentMethod?): Boolean {
    return paymentMethod is PaymentMethod.Cash
}

internal fun isNewCard(paymentMethod: PaymentMethod?): Boolean = paymentMethod is PaymentMethod.NewCard

internal fun hasNewCardId(paymentMethod: PaymentMethod?) = getMethodId(paymentMethod)   == AuthorDecoration.newCardId

internal fun isSplitOrChallenge(paymentMethod: PaymentMethod?): Boolean {
    return paymentMethod in setOf(PaymentMethod.Split, PaymentMethod.ChallengePollingMethod)
}

internal fun isYandexBankAvailable(paymentMethod: PaymentMethod?): Boolean {
    return paymentMethod is PaymentMethod.YandexBank && paymentMethod.isOwner
}

/**
 * Null input gives null; each element is cast to PaymentMethod, so a null or foreign element
 * throws, and NewCard is always appended last.
 */
internal fun Array<out Parcelable?>?.toPaymentMethodList(): List<PaymentMethod>? =
    this?.map { it as PaymentMethod }?.plus(PaymentMethod.NewCard)
