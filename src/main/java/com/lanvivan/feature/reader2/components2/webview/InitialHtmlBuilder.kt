/*
 * Builds the startup HTML page for the reader WebView as one string. buildHtml gathers the book
 * identity, saved position, settings and a navigation list built from the EPUB table-of-contents
 * points into a ReaderJSData tree. It serializes that tree and a fixed ReaderJSOptions with Gson.
 * It then places both JSON texts into an inline script as window globals, before a script tag that
 * loads index.js from the app assets.
 */
package com.lanvivan.feature.reader2.components2.webview

import androidx.annotation.Keep
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.reader2.components2.webview.model.js.JsSettings
import com.lanvivan.feature.reader2.data.EpubMetadata
import com.lanvivan.feature.reader2.utils.EpubPathUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject

class InitialHtmlBuilder @Inject constructor() {

    /**
     * Android's URL prefix for files under the assets folder; the page loads its script from here.
     */
    private val assetBaseUrl = "file:///android_asset"
    private val gson: Gson = GsonBuilder()
        .g()
        .create()

    @Keep
    data class ReaderJSData(
        val settings: JsSettings,
        val book: BookInfo,
        val quotes: List<Any>,
        val document: DocumentInfo
    ) {
        @Keep
        data class BookInfo(
            val id: String,
            val paper_pages: Int,
            val library_card: LibraryCardInfo,
            val uuid: String,
            val type: String,
        )

        @Keep
        data class LibraryCardInfo(
            val cfi: String?,
            val fragment: String?
        )

        @Keep
        data class DocumentInfo(
            val navigation: List<NavigationInfo>,
            val contentsRootPath: String,
            val uuid: String,
        )

        @Keep
        data class NavigationInfo(
            val index: Int,
            val id: String,
            val name: String,
            val chapters: List<String> = listOf(),
            val epubCFI: String = "",
            val size: Int,
            val totalSymbols: Int,
            val customURL: String
        )
    }

    @Keep
    data class ReaderJSOptions(
        val loadFilesFromNetwork: Boolean,
        val loadFilesFromURL: Boolean,
        val isAndroid: Boolean,
        val showDebugGUI: Boolean
    )

    private fun buildNavigation(metadata: EpubMetadata): List<ReaderJSData.NavigationInfo> {
        /**
         * Produces one entry per TOC point, in order, with index as the position in the list (0,
         * 1, 2…). Both name and customURL take the point's source. chapters is left empty. The CFI
         * is built from the book's base CFI plus the point's id.
         */
        return metadata.htmlTocPoints.mapIndexed { index, point ->
            ReaderJSData.NavigationInfo(
                index = index,
                id = point.id,
                name = point.source,
                epubCFI = EpubPathUtils.buildCfi(metadata.baseCfi, point.id).toString(),
                size = point.size.toInt(),
                totalSymbols = point.totalSymbols.toInt(),
                customURL = point.source
            )
        }
    }

    // Continuation lines always get 22 spaces; the indent argument is not used.
    private fun String.indentLines(indent: Int): String {
        val indentStr = " ".repeat(22)
        return replace("\n", "\n$indentStr")
    }

    fun buildHtml(
        bookUuid: String,
        paperPages: Int,
        cfi: Cfi?,
        metadata: EpubMetadata,
        settings: JsSettings
    ): String {
        // These flags are fixed for every page built here, whatever book is passed in.
        val options = ReaderJSOptions(
            loadFilesFromNetwork = false,
            loadFilesFromURL = true,
            isAndroid = true,
            showDebugGUI = false
        )
        // The book id and uuid are both the passed bookUuid, while the document uuid comes from
        // the metadata. The cfi stays null when no saved position is given. Quotes are always sent
        // empty.
        val data = ReaderJSData(
            book = ReaderJSData.BookInfo(
                id = bookUuid,
                paper_pages = paperPages,
                library_card = ReaderJSData.LibraryCardInfo(
                    cfi = cfi?.toString(),
                    fragment = null
                ),
                uuid = bookUuid,
                type = "book"
            ),
            settings = settings,
            quotes = emptyList(),
            document = ReaderJSData.DocumentInfo(
                navigation = buildNavigation(metadata),
                contentsRootPath = "OEBPS",
                uuid = metadata.uuid
            )
        )

        // If the JSON spans several lines, each continuation line gets 22 spaces. That is more
        // than the template's 16-space base, so trimIndent still removes only 16.
        val dataJson = gson.toJson(data).indentLines(24)
        val optionsJson = gson.toJson(options).indentLines(24)
        // trimIndent strips the common leading indentation of the template, so the page text
        // starts at column zero.
        return """
                <!DOCTYPE html>
                <html id="html"
                      lang="ru" class="mobile">
                <head>
                    <title>book</title>
                    <meta name="viewport" content="width=device-width, initial-scale=1">
                </head>
                <body>
                <div id="page-root"></div>
                </body>
                <script>
                    // выключает нативное выделение
                    document.addEventListener('touchend', function (e) {
                        e.preventDefault();
                    });

                    window.IS_DEBUG = false;
                    window.IS_READER_LIB = true;
                    window.readerJSData = $dataJson;
                    window.readerJSOptions = $optionsJson;
                </script>
                <script src="$assetBaseUrl/index.js"></script>
                </html>
            """.trimIndent()
    }
}
