/*
 * Holds the display settings for the reader in one data class: font, text and theme values as
 * strings, view size in ints, and layout values per size.
 */
package com.lanvivan.feature.reader2.webview.model.js

data class JsSettings(
    val fontFamily: String,
    val fontSize: String,
    val hyphens: String,
    val lineHeight: String,
    val mapSizeConfigs: MutableMap<Int, JsSizeConfig>,
    val textAlign: String,
    val theme: String,
    val verticalScroll: String,
    val width: Int,
    val height: Int,
    val urlParams: Map<String, String> = emptyMap()
) {
    /**
     * Margins, column gap, maximum vertical column width and column count for one size, stored in
     * mapSizeConfigs under an Int key.
     */
    data class JsSizeConfig(
        val top: Int,
        val leftAndRight: Int,
        val bottom: Int,
        val columnGap: Int,
        val maxWidthVerticalColumn: Int,
        val columnCount: Int
    )
}
