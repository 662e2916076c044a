/*
 * Builds a standalone HTML page that renders a footnote through the bundled footnote.js script.
 * Reader preferences are turned into a JsSettings value and combined with the footnote markup into
 * one object, and two flags go into a second object. Gson serialises both, and they are assigned
 * to window globals in an inline script that runs before footnote.js loads. Font-face rules map
 * several families to the app's font resources, so the page can use those typefaces.
 */
package com.lanvivan.feature.reader2.footnote

import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.webview.model.js.JsSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import javax.inject.Inject

import jssettings.JsSettingsBuilder
import theme.ThemeOverride

class HtmlFootnoteBuilder @Inject constructor(
    private val jsSettingsBuilder: JsSettingsBuilder,
    private val readerPreferences: ReaderPreferences,
) {

    /**
     * Pretty printing spreads the JSON over several lines, which is why each serialised string is
     * passed through indentContinuation.
     */
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    /**
     * Returns the page source itself, not a URL; FootnoteStateHolder stores this string as Shown
     * content. isRekap is only passed through to the script options.
     */
    fun buildHtml(footnoteHtml: String, isRekap: Boolean = false): String {
        // Settings are built with a custom theme override whose size and rect are both zero and
        // with false as the third argument. Then urlParams is replaced with an empty map, so the
        // footnote page receives no URL parameters.
        val jsSettings = jsSettingsBuilder.build(
            readerPreferences,
            ThemeOverride.Custom(IntSize.Zero, IntRect.Zero),
            false,
        ).copy(
            urlParams = emptyMap(),
        )
        //javascript footnote js initialization data
        val footnoteJSData = FootnoteJsData(settings = jsSettings, html = footnoteHtml)

        // isAndroid is always true here; isRekap comes from the caller and defaults to false.
        val footnoteJSOption = FootnoteJsOptions(
            isAndroid = true,
            isRekap = isRekap,
        )

        // The footnote HTML is embedded as a JSON string value, so Gson escapes its quotes and
        // newlines and it can sit inside a JavaScript assignment. Gson's default HTML escaping
        // also writes < and > as unicode escapes, so a closing script tag inside the footnote does
        // not end the inline script early.
        val footnoteJSDataStr = gson.toJson(footnoteJSData).indentContinuation()
        val footnoteJSOptionStr = gson.toJson(footnoteJSOption).indentContinuation()

        // The raw string is not trimmed, so its indentation goes into the page unchanged, which
        // HTML ignores. The inline script sets IS_READER_LIB and both data globals before the
        // footnote.js tag, so they already exist when that script runs. The font-face rules sit
        // inside a style element in the head.
        val result = """
        <html>
            <head>
                <meta charset="UTF-8" />
                <meta
                    name="viewport"
                    content="width=device-width, user-scalable=no, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0"
                />
                <style>
                    $GLOBAL_CSS_FONTFACES
                </style>
            </head>
            <body>
                <div id="page-root"></div>
            </body>
            <script>
                window.IS_READER_LIB = true;
                window.footnoteJSData = $footnoteJSDataStr;
                window.footnoteJSOptions = $footnoteJSOptionStr;
            </script>
            <script src="file:///android_asset/footnote.js"></script>
        </html>
        """

        return result
    }

    // Indents continuation lines of the serialized JSON inside the script block
    private fun String.indentContinuation() = this.replace("\n", "\n" + " ".repeat(22))

    /**
     * It is used only for gson serialization
     */
    private data class FootnoteJsData(
        val settings: JsSettings,
        val html: String,
    )

    /**
     * It is used only for gson serialization
     */
    private data class FootnoteJsOptions(
        val isAndroid: Boolean,
        val isRekap: Boolean,
    )

    companion object {

        private const val GLOBAL_CSS_FONTFACES = """
@font-face {
    font-family: CharterC;
    font-style: normal;
    font-weight: normal;
    src: url("file:///android_res/font/charter_c.otf");
}
@font-face {
    font-family: CharterC;
    font-style: italic;
    font-weight: normal;
    src: url("file:///android_res/font/charter_c_italic.otf");
}
@font-face {
    font-family: CharterC;
    font-style: normal;
    font-weight: bold;
    src: url("file:///android_res/font/charter_c_bold.otf");
}
@font-face {
    font-family: CharterC;
    font-style: italic;
    font-weight: bold;
    src: url("file:///android_res/font/charter_c_bold_italic.otf");
}

@font-face {
    font-family: NewBaskervilleC;
    font-style: normal;
    font-weight: normal;
    src: url("file:///android_res/font/new_baskerville_c.otf");
}
@font-face {
    font-family: NewBaskervilleC;
    font-style: italic;
    font-weight: normal;
    src: url("file:///android_res/font/new_baskerville_c_italic.otf");
}
@font-face {
    font-family: NewBaskervilleC;
    font-style: normal;
    font-weight: bold;
    src: url("file:///android_res/font/new_baskerville_c_bold.otf");
}
@font-face {
    font-family: NewBaskervilleC;
    font-style: italic;
    font-weight: bold;
    src: url("file:///android_res/font/new_baskerville_c_bold_italic.otf");
}

@font-face {
    font-family: Kazimir;
    font-style: normal;
    font-weight: 400;
    src: url("file:///android_res/font/kazimir_text_400.otf");
}
@font-face {
    font-family: Kazimir;
    font-style: italic;
    font-weight: 400;
    src: url("file:///android_res/font/kazimir_text_400_italic.otf");
}
@font-face {
    font-family: Kazimir;
    font-style: normal;
    font-weight: 600;
    src: url("file:///android_res/font/kazimir_text_600.otf");
}
@font-face {
    font-family: Kazimir;
    font-style: italic;
    font-weight: 600;
    src: url("file:///android_res/font/kazimir_text_600_italic.otf");
}

@font-face {
    font-family: PTS;
    font-style: normal;
    font-weight: normal;
    src: url("file:///android_res/font/pts.ttf");
}
@font-face {
    font-family: PTS;
    font-style: italic;
    font-weight: normal;
    src: url("file:///android_res/font/pts_italic.ttf");
}
@font-face {
    font-family: PTS;
    font-style: normal;
    font-weight: bold;
    src: url("file:///android_res/font/pts_bold.ttf");
}
@font-face {
    font-family: PTS;
    font-style: italic;
    font-weight: bold;
    src: url("file:///android_res/font/pts_bold_italic.ttf");
}
@font-face {
    font-family: Graphik;
    font-style: normal;
    font-weight: 400;
    src: url("file:///android_res/font/graphik_lc_400.ttf");
}
@font-face {
    font-family: Graphik;
    font-style: normal;
    font-weight: 500;
    src: url("file:///android_res/font/graphik_lc_500.ttf");
}
@font-face {
    font-family: Graphik;
    font-style: normal;
    font-weight: 600;
    src: url("file:///android_res/font/graphik_lc_600.ttf");
}
@font-face {
    font-family: Graphik;
    font-style: normal;
    font-weight: 700;
    src: url("file:///android_res/font/graphik_lc_700.ttf");
}
@font-face {
    font-family: "Noto Sans";
    font-style: normal;
    font-weight: 400;
    src: url("file:///android_res/font/noto_sans_regular.ttf");
}
@font-face {
    font-family: "Noto Sans";
    font-style: italic;
    font-weight: 400;
    src: url("file:///android_res/font/noto_sans_italic.ttf");
}
"""
    }
}
