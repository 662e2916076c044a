/*
 * Builds a standalone HTML page for one footnote's content. It uses the reader stylesheet and
 * class names taken from ReaderPreferences at build time, then loads the footnote script from
 * assets.
 */
package com.lanvivan.reader.book.webview.html

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.webview.model.result.Element

internal class HtmlFootnoteBuilder(
    private val footnote: Element.Footnote,
) : HtmlBuilder() {

    private companion object {
        private const val FOOTNOTE_JS_FILE_NAME = "footnote-resources.js"

        /**
         * This is always sent as the columns value, whatever the reader's own column setting.
         */
        private const val COLUMN_SCROLL_MODE = 0
    }

    override fun build(): String {
        // The preferences are read on every build call, so the page reflects their current values.
        val pref = ReaderPreferences
        return """<!DOCTYPE html>
                    <html class="${
            createClassSettings(
                HtmlField.IntHtmlField("theme", pref.theme.value),
                HtmlField.IntHtmlField("font-family", pref.fontFamily.value),
                HtmlField.IntHtmlField("font-size", pref.fontSize),
                HtmlField.IntHtmlField("page-numbering", pref.pageNumberingType.isEnabled.toJsBoolean()),
                HtmlField.StringHtmlField("line-height", pref.lineHeight.toString()),
                HtmlField.BooleanHtmlField("justify", pref.justify),
                HtmlField.BooleanHtmlField("hyphenation", pref.hyphenation),
                HtmlField.IntHtmlField("columns", COLUMN_SCROLL_MODE),
            )
        } footnote-body" lang="${language}">
                      <head>
                        <meta charset="UTF-8">
                        <meta name="viewport" content="width=device-width, user-scalable=no, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0">
                        <link rel="stylesheet" href="file:///android_asset/epub.build.css" charset="utf-8">
                      </head>
                      <body>
                        <div id="footnote-content" class="footnote-container">${footnote.content}</div>
                        <script src="file:///android_asset/${FOOTNOTE_JS_FILE_NAME}" charset="utf-8"></script>
                      </body>
                    </html>
                    """
    }
}
