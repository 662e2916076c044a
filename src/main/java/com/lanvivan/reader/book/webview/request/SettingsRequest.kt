/*
 * Turns a set of reader display options into a JavaScript call request named applySettings. The
 * constructor copies each field of RequestParams into the shared builder under its own key, so
 * asString yields one call carrying all eight values, with columnsCount sent under the key
 * columns.
 */
package com.lanvivan.reader.book.webview.request

class SettingsRequest(requestParams: RequestParams) : SimpleJsRequest("applySettings") {
    override fun toString(): String {
        return "SettingsRequest"
    }

    init {
        with(builder) {
            put("theme", requestParams.theme)
            put("fontFamily", requestParams.fontFamily)
            put("fontSize", requestParams.fontSize)
            put("lineHeight", requestParams.lineHeight)
            put("padding", requestParams.padding)
            put("justify", requestParams.justify)
            put("hyphenation", requestParams.hyphenation)
            put("columns", requestParams.columnsCount)
        }
    }

    data class RequestParams(
        val theme: Int,
        val fontFamily: Int,
        val fontSize: Int,
        val lineHeight: Int,
        val padding: Int,
        val justify: Boolean,
        val hyphenation: Boolean,
        val columnsCount: Int
    )
}
