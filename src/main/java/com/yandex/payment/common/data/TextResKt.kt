/*
 * Top-level factories that build the two TextRes variants by their short names.
 */
package com.yandex.payment.common.data

fun IntRes(resId: Int): TextRes.IntRes {
    return TextRes.IntRes(resId)
}

fun StringText(text: String): TextRes.StringText {
    return TextRes.StringText(text)
}
