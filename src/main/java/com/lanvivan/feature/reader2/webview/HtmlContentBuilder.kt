/*
 * Builds one self-contained HTML page as a string for the reader WebView. buildHtml gathers the
 * book layout, reading position, quotes, bookmarks, fixed options and localized error texts into
 * data classes and serializes each with Gson. It then writes them into an inline script as window
 * globals, ahead of a script tag that loads the reader JavaScript from the app assets. The page
 * also carries @font-face rules for the bundled fonts. The JSON key names come from the data class
 * property names, so they must match what the loaded script reads.
 */
package com.lanvivan.feature.reader2.webview

import android.content.Context
import app.book.model.ReaderQuote
import app.book.model.UserBookmark
import app.reader.book.ParsedBookMetadata
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.reader2.webview.model.js.JsBookmark
import com.lanvivan.feature.reader2.webview.model.js.JsQuote
import com.lanvivan.feature.reader2.webview.model.js.JsSettings
import com.google.gson.GsonBuilder
import dagger.hilt.android.qualifiers.ApplicationContext
import mapper.toJsBookmark
import mapper.toJsQuote
import javax.inject.Inject

/**
 * Injected with the application context, so the string lookups in buildHtml resolve against
 * app-wide resources rather than an activity.
 */
internal class HtmlContentBuilder @Inject constructor(
    @ApplicationContext private val context: Context,
    private val flagsManager: FlagsManager
) {
    private val gson = GsonBuilder()
        .setPrettyPrinting()
        .create()

    /**
     * Lazy, so the flag is read once, on first access, and the chosen asset name then stays fixed
     * for this instance even if the flag changes later.
     */
    val scriptName by lazy {
        if (flagsManager.isEnabled(FlagsManager.Flag.JS_READER_BOOK_END_FIX_ENABLED)) {
            "reader_book_end_fix.js"
        } else {
            JS_SCRIPT_NAME
        }
    }

    /**
     * Returns the whole page in one string and does no I/O apart from resource string lookups.
     * cfi, src and shouldBeCenter become the initial reading position, and pageCounterMode is the
     * only option a caller can change.
     */
    fun buildHtml(
        metadata: ParsedBookMetadata,
        settings: JsSettings,
        quotes: List<ReaderQuote>,
        bookmarks: List<UserBookmark>,
        cfi: Cfi? = null,
        src: String? = null,
        shouldBeCenter: Boolean = false,
        pageCounterMode: Boolean = false
    ): String {
        // Every option except pageCounterMode is a constant. Files are loaded by URL rather than
        // over the network, and auto resize and the debug GUI are both off.
        val jsOptions = ReaderJSOptions(
            loadFilesFromNetwork = false,
            loadFilesFromURL = true,
            isAndroid = true,
            shouldUseAutoResize = false,
            showDebugGUI = false,
            pageCounterMode = pageCounterMode
        )

        // When cfi or src is null, Gson's default settings leave that key out of the JSON instead
        // of writing null. The toc and navigation lists follow the order of metadata.chapters and
        // metadata.items.
        val data = ReaderJSData(
            settings = settings,
            initialProgress = ReaderJSData.InitialProgress(
                cfi = cfi?.toString(),
                src = src,
                shouldBeCenter = shouldBeCenter
            ),
            quotes = quotes.map { it.toJsQuote() }, // mapper
            bookmarks = bookmarks.map { it.toJsBookmark() }, // mapper
            document = ReaderJSData.DocumentInfo(
                navigation = buildNavigation(metadata),
                contentsRootPath = metadata.rootPath,
                uuid = metadata.documentUuid
            ),
            toc = buildTableOfContents(metadata)
        )
        // Looked up on every call, so the texts follow the current resource configuration. The
        // script reads them from window.readerJSTranslation to fill its retry screen.
        val translation = ReaderJsTranslation(
            retryStub = ReaderJsTranslation.RetryStub(
                message = context.getString(R.string.something_went_wrong),
                submessageGlobal = context.getString(R.string.try_load_book_again),
                submessageChapter = context.getString(R.string.try_load_chapter_again),
                retryButton = context.getString(R.string.error_screen_refresh),
                supportLink = context.getString(R.string.report_error)
            )
        )

        // language=html 
        return """
                <!DOCTYPE html>
                <html id="html"
                      lang="ru" class="mobile">
                <head>
                    <meta name="viewport" content="width=device-width, user-scalable=no, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, viewport-fit=cover">
                    <style>
                        $FONTS
                    </style>
                </head>
                <body>
                <div id="page-root"></div>
                </body>
                <script>
                    // выключает нативное выделение
                    document.addEventListener('touchend', function (e) {
                        e.preventDefault();
                    });
                    window.readerJSTranslation = ${gson.toJson(translation).toPrettyJson()};

                    window.IS_DEBUG = ${Preferences.newReaderDebugJs};
                    window.IS_READER_LIB = true;
                    window.readerJSData = ${gson.toJson(data).toPrettyJson()};
                    window.readerJSOptions = ${gson.toJson(jsOptions).toPrettyJson()};
                </script>
                <script src="file:///android_asset/$scriptName"></script>
                </html>
            """.trimIndent()
    }

    /**
     * Gives one entry per spine item, in item order, each listing the ids of the chapters that
     * belong to that item. For example, with items a and b and chapters c1(a), c2(a), c3(b), a
     * gets [c1, c2] and b gets [c3].
     */
    private fun buildNavigation(
        metadata: ParsedBookMetadata
    ): List<ReaderJSData.NavigationInfo> {
        // Create index of chapters by item id
        val chaptersByItem = metadata.chapters
            .groupBy { it.itemId }

        // index is the item's position in metadata.items. An item that no chapter points to still
        // gets an entry, with an empty chapter list.
        return metadata.items.mapIndexed { index, item ->
            val chapterIds = chaptersByItem[item.id]?.map { it.id } ?: emptyList()

            // name and customURL both take sourceFileName, and size and totalSymbols are converted
            // with toInt before serialization.
            ReaderJSData.NavigationInfo(
                index = index,
                id = item.id,
                name = item.sourceFileName,
                chapters = chapterIds,
                customURL = item.sourceFileName,
                epubCFI = item.cfiItem.toString(),
                size = item.size.toInt(),
                totalSymbols = item.totalSymbols.toInt(),
                previewPercentage = item.previewPercent,
            )
        }
    }

    /**
     * Maps the chapters one to one and in the same order, copying depth into indent so the script
     * can nest the table of contents.
     */
    private fun buildTableOfContents(
        metadata: ParsedBookMetadata
    ): List<ReaderJSData.TableOfContent> {
        return metadata.chapters.map { chapter ->
            ReaderJSData.TableOfContent(
                indent = chapter.depth,
                label = chapter.title,
                src = chapter.src,
                uuid = chapter.id
            )
        }
    }

    /**
     * Gson writes line breaks inside string values as the escape \n, so this replace only touches
     * the line breaks that pretty printing adds. It adds 22 spaces after each break so the
     * continuation lines sit under their window assignment in the template.
     */
    private fun String.toPrettyJson(): String = this.replace("\n", "\n" + " ".repeat(22))

    /**
     * Serialized as window.readerJSOptions, and each property name is the key the script reads, so
     * renaming a property changes the page's contract.
     */
    data class ReaderJSOptions(
        val loadFilesFromNetwork: Boolean,
        val loadFilesFromURL: Boolean,
        val isAndroid: Boolean,
        val shouldUseAutoResize: Boolean,
        val showDebugGUI: Boolean,
        val pageCounterMode: Boolean
    )

    /**
     * Serialized as window.readerJSData. Quotes and bookmarks are already mapped to their JS
     * models, and document and toc are derived from the parsed book metadata.
     */
    data class ReaderJSData(
        val settings: JsSettings,
        val initialProgress: InitialProgress,
        val quotes: List<JsQuote>,
        val bookmarks: List<JsBookmark>,
        val document: DocumentInfo,
        val toc: List<TableOfContent>,
    ) {
        // Only cfi and src are nullable, and Gson drops either one from the JSON when it is null.
        data class InitialProgress(
            val cfi: String?,
            val src: String?,
            val shouldBeCenter: Boolean
        )

        // contentsRootPath and uuid come straight from the metadata, next to the per-item
        // navigation list.
        data class DocumentInfo(
            val navigation: List<NavigationInfo>,
            val contentsRootPath: String,
            val uuid: String
        )

        data class TableOfContent(
            val indent: Int,
            val label: String,
            val src: String,
            val uuid: String
        )

        // The field order here has no effect on the JSON. What matters is the property names, and
        // buildNavigation sets every field by name.
        data class NavigationInfo(
            val index: Int,
            val id: String,
            val name: String,
            val chapters: List<String>,
            val epubCFI: String,
            val size: Int,
            val totalSymbols: Int,
            val customURL: String,
            val previewPercentage: Double
        )
    }

    /**
     * Serialized as window.readerJSTranslation, and only the retry screen texts are included.
     */
    data class ReaderJsTranslation(
        val retryStub: RetryStub
    ) {
        data class RetryStub(
            val message: String,
            val submessageGlobal: String,
            val submessageChapter: String,
            val retryButton: String,
            val supportLink: String
        )
    }

    companion object {
        /**
         * Used when the book-end flag is off; when it is on, scriptName picks the other asset
         * instead.
         */
        private const val JS_SCRIPT_NAME = "index_9.js"

        private const val FONTS = """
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
