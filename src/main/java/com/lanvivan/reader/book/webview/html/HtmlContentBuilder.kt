/*
 * Builds one HTML page for a web view from the book's blocks and footnotes, then adds an inline
 * readerJS object that holds the settings, the opening position, the notch insets and the
 * item–chapter pairs, and finally loads the reader script from assets. build turns the settings
 * into fields and hands them to buildWithBasicSettings, which uses the same fields both as html
 * class names and as a script object. Head, body, chapter list and notch JSON are lazy, so each is
 * computed once per instance and reused by later builds. Each OpenAt subclass fixes the fields
 * that tell the script where to open.
 */
package com.lanvivan.reader.book.webview.html

import app.layout.model.Item2
import app.toc.Chapter
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.Footnote
import com.google.gson.Gson
import notch.NotchManager

internal open class HtmlContentBuilder(
    override val language: String?,
    private val settings: HtmlBuilder.HtmlContentSettings,
    private val notchInfo: NotchManager.NotchInfo,
    private val blocks: List<Block>,
    private val footnotes: List<Footnote>,
    private val chapters: List<Chapter>,
    private val items: List<Item2>,
    private val openAt: OpenAt,
) : HtmlBuilder(language) {

    override fun build(): String {
        return buildWithBasicSettings(settings.build())
    }

    fun buildWithBasicSettings(
        basicSettings: Array<HtmlField<*>>,
    ): String {
        // The spread operator passes the array into createClassSettings' vararg parameter.
        val classSettings = createClassSettings(*basicSettings)
        val jsSettings = mapKeyValue(basicSettings)
        val jsOpenAt = mapKeyValue(openAt.fields)

        // The inline script comes before the asset script tag, so readerJS already exists when
        // reader.lite.js runs. The raw string is not trimmed, so its indentation stays in the
        // page.
        return """
            <!DOCTYPE html>
            <html id="item-content" class="$classSettings" lang="$language">
            <head>
                $headContent
            </head>
            <body>
                $bodyContent
                <script>
                    var readerJS = {
                        settings: $jsSettings,
                        openAt: $jsOpenAt,
                        notchInfo: ${notchInfoString},
                        chapters: $chaptersInfoList
                    }
                </script>
                <script src="file:///android_asset/$READER_JS_FILE_NAME" charset="utf-8"></script>
            </body>
            </html>
        """
    }

    /**
     * This is open so a subclass can replace the head markup.
     */
    protected open val headContent: String by lazy {
        """
        <meta charset="UTF-8">
        <title>$READER_JS_FILE_NAME</title>
        <meta name="viewport" content="width=device-width, user-scalable=no, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0">
        <link rel="stylesheet" href="file:///android_asset/epub.build.css" charset="utf-8">
        """.trimIndent()
    }

    /**
     * The paragraphs of every block are joined in order with no separator, and the footnote markup
     * follows them.
     */
    private val bodyContent by lazy {
        buildString {
            blocks.flatMap { block -> block.paragraphs }.joinToString("")
                .let(::append)
            append(footnotes.toHtml())
        }
    }

    /**
     * Items A, A and B, with chapters c1 and c2 in A and none in B, give [{itemuuid:A,
     * chapteruuid:c1}, {itemuuid:A, chapteruuid:c2}, {itemuuid:B, chapteruuid:""}]. distinct lists
     * each item once, in order of first appearance.
     */
    private val chaptersInfoList by lazy {
        items.asSequence()
            .map { it.id }
            .distinct()
            .flatMap { itemId ->
                chapters.asSequence()
                    .filter { it.itemId == itemId }
                    .map { itemId to it.tag }
                    .ifEmpty { sequenceOf(itemId to "") } // items without chapters are listed with an empty chapter id
            }
            .joinToString(prefix = "[", postfix = "]", separator = ", ") { (itemId, chapterTag) ->
                "{ ${ITEM_ID_KEY.toJsKey()}:${itemId.toJsValue()}, ${CHAPTER_ID_KEY.toJsKey()}:${chapterTag.toJsValue()} }"
            }
    }

    /**
     * The shared Gson instance serializes the converted notch info into a JSON literal.
     */
    private val notchInfoString by lazy {
        gson.toJson(notchInfo.toJsNotchInfo())
    }

    /**
     * Progress, Chapter and ItemProgress set scrollToTop to false. CFI sets it to true unless
     * openCentered is set.
     */
    sealed class OpenAt(vararg val fields: HtmlBuilder.HtmlField<*>) {
        class Progress(val progress: Double) : OpenAt(
            HtmlBuilder.HtmlField.DoubleHtmlField("progress", progress),
            HtmlBuilder.HtmlField.BooleanHtmlField("scrollToTop", false),
        )

        class Chapter(itemId: String, id: String?) : OpenAt(
            HtmlBuilder.HtmlField.StringHtmlField(ITEM_ID_KEY, itemId),
            HtmlBuilder.HtmlField.StringHtmlField("chapterId", id),
            HtmlBuilder.HtmlField.BooleanHtmlField("scrollToTop", false),
        )

        class ItemProgress(itemId: String, itemProgress: Double) : OpenAt(
            HtmlBuilder.HtmlField.DoubleHtmlField("itemProgress", itemProgress),
            HtmlBuilder.HtmlField.StringHtmlField(ITEM_ID_KEY, itemId),
            HtmlBuilder.HtmlField.BooleanHtmlField("scrollToTop", false),
        )

        class CFI(
            cfi: String,
            openCentered: Boolean = false,
            cfiText: String? = null
        ) : OpenAt(
            HtmlBuilder.HtmlField.StringHtmlField("markerCFI", cfi),
            HtmlBuilder.HtmlField.BooleanHtmlField("scrollToTop", !openCentered),
            HtmlBuilder.HtmlField.StringHtmlField("cfiText", cfiText?.escape()),
        ) {
            private companion object {
                // JSON-escapes the string and strips the surrounding quotes
                private fun String.escape(): String {
                    val json = gson.toJson(this)
                    // Gson writes a String as a quoted literal, so cutting the first and last
                    // characters leaves only the escaped body.
                    return json.substring(1, json.length - 1)
                }
            }
        }

        /**
         * The fields are joined with newlines, one per line.
         */
        override fun toString(): String {
            return "OpenAt(${fields.joinToString(separator = "\n")})"
        }
    }

    private companion object {

        /**
         * A single Gson is shared by the notch serialization and the CFI escaping.
         */
        private val gson = Gson()

        /**
         * OpenAt fields and the chapter list use the same key names.
         */
        private const val ITEM_ID_KEY = "itemuuid"
        private const val CHAPTER_ID_KEY = "chapteruuid"

        private const val READER_JS_FILE_NAME = "reader.lite.js"
    }
}
