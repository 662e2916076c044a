package com.lanvivan.feature.reader2.webview.model.js

import Lj.b_2

/**
 * Every field is nullable, so callers must handle a missing type, rect or any string before use.
 */
data class RawJsTouchResult(
    val type: TouchType?,
    val html: String?,
    val id: String?,
    val src: String?,
    val rect: JsRect?,
    val href: String?,
) {
    /**
     * Each constant carries a lowercase or camelCase string that differs from its Kotlin name.
     */
    enum class TouchType {
        @b_2("footnote")
        Footnote,
        @b_2("quote")
        Quote,
        @b_2("image")
        Image,
        @b_2("link")
        Link,
        @b_2("handled")
        Handled,
        @b_2("supportLink")
        SupportLink,
    }
}
