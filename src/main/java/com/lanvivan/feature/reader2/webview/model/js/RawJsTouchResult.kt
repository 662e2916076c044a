/*
 * Holds the result of a touch, read from JSON through Gson annotations; every field is nullable,
 * so any key may be absent.
 */
package com.lanvivan.feature.reader2.webview.model.js

import com.google.gson.annotations.SerializedName

data class RawJsTouchResult(
    val type: TouchType?,
    val html: String?,
    val id: String?,
    val src: String?,
    val rect: JsRect?,
    val href: String?,
) {
    /**
     * SerializedName sets the JSON string for each constant; for example, "supportLink" maps to
     * SupportLink and "footnote" maps to Footnote.
     */
    enum class TouchType {
        @SerializedName("footnote")
        Footnote,
        @SerializedName("quote")
        Quote,
        @SerializedName("image")
        Image,
        @SerializedName("link")
        Link,
        @SerializedName("handled")
        Handled,
        @SerializedName("supportLink")
        SupportLink,
    }
}
