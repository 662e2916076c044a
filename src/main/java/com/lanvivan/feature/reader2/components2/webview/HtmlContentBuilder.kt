/*
 * Builds a standalone HTML page that starts a JavaScript reader from the app assets. buildHtml
 * gathers the book identity, the optional start CFI, settings, quotes, per-spine navigation and
 * the table of contents into one ReaderJSData object. It serializes that object and
 * ReaderJSOptions with the shared Gson instance and inlines both as window globals ahead of the
 * index.js script tag. The nested data classes only define the shape of that JSON.
 */
package com.lanvivan.feature.reader2.components2.webview

import androidx.annotation.Keep
import be.ReadingPosition
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.reader2.components2.webview.model.js.JsQuote
import com.lanvivan.feature.reader2.components2.webview.model.js.JsSettings
import com.google.gson.GsonBuilder
import javax.inject.Inject

class HtmlContentBuilder @Inject constructor() {

    /**
     * Prefix for the index.js script tag at the end of the page.
     */
    private val assetBaseUrl = "file:///android_asset"
    private val gson = GsonBuilder()
        .g()
        .create()

    /**
     * Yields one entry per spine item, in spine order, and index is the item's position in
     * spineItems. chapters holds the uuids of the TOC entries whose href equals the spine href,
     * kept in TOC order because groupBy preserves order. For example, a spine item "ch1.xhtml"
     * with two matching TOC entries gets both uuids, and a spine item with no match gets an empty
     * list.
     */
    private fun buildNavigation(
        metadata: ReadingPosition,
    ): List<ReaderJSData.NavigationInfo> {
        // Группируем элементы оглавления по href главы
        val togglesByHref = metadata.tocEntries.groupBy { it.href }

        return metadata.spineItems.mapIndexed { index, spine ->
            val href = spine.href
            // TOC entries whose href matches no spine item are left out here, though they still
            // appear in toc.
            val chapters = togglesByHref[href]
                ?.map { it.uuid }
                ?: emptyList()

            // customURL repeats the spine name.
            ReaderJSData.NavigationInfo(
                index = index,
                id = href,
                name = spine.name,
                chapters = chapters,
                epubCFI = spine.cfi.toString(),
                size = spine.size.toInt(),
                totalSymbols = spine.totalSymbols.toInt(),
                customURL = spine.name,
                previewPercentage = spine.previewPercentage,
            )
        }
    }


    /**
     * Maps the TOC one entry to one entry, keeping its order.
     */
    private fun buildTableOfContents(metadata: ReadingPosition): List<ReaderJSData.TableOfContent> {
        return metadata.tocEntries.map {
            ReaderJSData.TableOfContent(
                indent = it.indent,
                label = it.label,
                src = it.src,
                uuid = it.uuid,
            )
        }
    }


    /**
     * Newlines inside JSON string values are escaped, so raw newlines come only from Gson
     * formatting and the padding leaves values unchanged. Padding each continuation line with 22
     * spaces keeps it deeper than the 16-space template margin, so trimIndent still strips the
     * same margin from every line.
     */
    private fun indentLines(s: String, indent: Int): String = s.replace("\n", "\n${" ".repeat(22)}")

    /**
     * bookUuid fills both the book id and uuid. A null cfi produces a null library_card cfi in the
     * JSON.
     */
    fun buildHtml(
        bookUuid: String,
        paperPages: Int,
        cfi: Cfi?,
        metadata: ReadingPosition,
        settings: JsSettings,
        quotes: List<JsQuote>,
        pageCounterMode: Boolean = false,
    ): String {
        val readerJSData = ReaderJSData(
            settings = settings,
            book = ReaderJSData.BookInfo(
                id = bookUuid,
                paper_pages = paperPages,
                library_card = ReaderJSData.LibraryCardInfo(cfi = cfi?.toString(), fragment = null),
                uuid = bookUuid,
                type = "book",
            ),
            quotes = quotes,
            document = ReaderJSData.DocumentInfo(
                navigation = buildNavigation(metadata),
                contentsRootPath = metadata.contentsRootPath,
                uuid = metadata.uuid,
            ),
            toc = buildTableOfContents(metadata),
        )

        // All flags are fixed except pageCounterMode.
        val readerJSOptions = ReaderJSOptions(
            loadFilesFromNetwork = false,
            loadFilesFromURL = true,
            isAndroid = true,
            showDebugGUI = false,
            pageCounterMode = pageCounterMode,
        )
        val readerJSDataJson = indentLines(gson.toJson(readerJSData), 24)
        val readerJSOptionsJson = indentLines(gson.toJson(readerJSOptions), 24)

        // The globals are assigned in an inline script placed before the index.js tag, so they
        // already exist when that script runs. trimIndent drops the blank first and last lines and
        // the shared leading whitespace.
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
                    window.readerJSTranslation = {
                        retryStub: {
                            message: "Упс! Что-то пошло не так",
                            submessageGlobal: "Попробуйте загрузить книгу снова",
                            submessageChapter: "Попробуйте загрузить главу снова",
                            retryButton: "Обновить",
                            supportLink: "Написать в поддержку"
                        }
                    };

                    window.IS_DEBUG = ${Preferences.newReaderDebugJs};
                    window.IS_READER_LIB = true;
                    window.readerJSData = $readerJSDataJson;
                    window.readerJSOptions = $readerJSOptionsJson;
                </script>
                <script src="$assetBaseUrl/index.js"></script>
                </html>
            """.trimIndent()
    }

    @Keep
    data class ReaderJSOptions(
        val loadFilesFromNetwork: Boolean,
        val loadFilesFromURL: Boolean,
        val isAndroid: Boolean,
        val showDebugGUI: Boolean,
        val pageCounterMode: Boolean,
    )

    /**
     * Becomes window.readerJSData as a whole.
     */
    @Keep
    data class ReaderJSData(
        val settings: JsSettings,
        val book: BookInfo,
        val quotes: List<JsQuote>,
        val document: DocumentInfo,
        val toc: List<TableOfContent>,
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
            val fragment: String?,
        )

        @Keep
        data class DocumentInfo(
            val navigation: List<NavigationInfo>,
            val contentsRootPath: String,
            val uuid: String,
        )

        /**
         * size and totalSymbols are narrowed with toInt from the spine item values.
         */
        @Keep
        data class NavigationInfo(
            val index: Int,
            val id: String,
            val name: String,
            val chapters: List<String>,
            val epubCFI: String,
            val size: Int,
            val totalSymbols: Int,
            val customURL: String,
            val previewPercentage: Double,
        )

        @Keep
        data class TableOfContent(
            val indent: Int,
            val label: String,
            val src: String,
            val uuid: String,
        )
    }
}
