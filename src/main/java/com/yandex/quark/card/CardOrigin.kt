/*
 * Declares two card origin values, Response and RequestAnnotation, with no data.
 */
package com.yandex.quark.card

enum class CardOrigin {
    Response, RequestAnnotation
}
