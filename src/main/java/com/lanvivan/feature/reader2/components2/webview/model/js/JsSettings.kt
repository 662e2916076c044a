/*
 * Holds reader display settings, which Gson serialises; three fields use hyphenated JSON keys
 * through SerializedName.
 */
package com.lanvivan.feature.reader2.components2.webview.model.js

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class JsSettings(
    val theme: String,
    @field:SerializedName("font-family")
    val fontFamily: Int,
    @field:SerializedName("font-size")
    val fontSize: Int,
    @field:SerializedName("line-height")
    val lineHeight: Int,
    val paddings: Map<Int, JsPadding>,
    val justify: Int,
    val hyphenation: Int,
    val columns: Int
) {
    /**
     * One padding set per key in paddings, with a single value shared by the left and right sides.
     */
    @Keep
    data class JsPadding(
        val top: Int,
        val leftAndRight: Int,
        val bottom: Int,
        val columnGap: Int
    )
}
