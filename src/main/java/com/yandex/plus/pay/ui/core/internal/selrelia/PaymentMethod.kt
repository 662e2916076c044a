/*
 * Enumerates two payment methods: card and Google Play.
 */
package com.yandex.plus.pay.ui.core.internal.selrelia

enum class PaymentMethod {
    CARD,
    GOOGLE_PLAY
}
