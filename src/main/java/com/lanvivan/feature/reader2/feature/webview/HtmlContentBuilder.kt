/*
 * Builds the HTML page that starts a JavaScript reader inside an Android WebView. buildHtml
 * gathers document metadata, reader settings, quotes, bookmarks and a starting position into
 * nested @Keep data classes. A single pretty-printing Gson turns those objects into window
 * globals, and font faces from app resources are inlined as CSS. buildNavigation and
 * buildTableOfContents both read metadata.tocEntries, and navigation links each nav entry to its
 * table-of-contents uuids. A feature flag, read on every call, picks which bundled asset script is
 * loaded after the inline globals.
 */
package com.lanvivan.feature.reader2.feature.webview

import model.Bookmark2
import model.Quote2

import document.DocumentMetadata

import mapper.toJsBookmark
import mapper.toJsQuote

import android.content.Context

import androidx.annotation.Keep

import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.reader2.feature.webview.model.js.JsBookmark
import com.lanvivan.feature.reader2.feature.webview.model.js.JsQuote
import com.lanvivan.feature.reader2.feature.webview.model.js.JsSettings
import com.google.gson.GsonBuilder

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Keeps no per-document state besides the Gson instance, so one instance can build pages for
 * different documents; the application context is used only for string lookups.
 */
class HtmlContentBuilder @Inject constructor(
    @ApplicationContext private val context: Context,
    private val flagsManager: FlagsManager,
) {

    private val gson = GsonBuilder().setPrettyPrinting().create()

    /**
     * Only metadata, settings, quotes and bookmarks are required. With the defaults, the starting
     * progress has a null cfi and src and shouldBeCenter false, and the options object carries
     * pageCounterMode false.
     */
    fun buildHtml(
        metadata: DocumentMetadata,
        settings: JsSettings,
        quotes: List<Quote2>,
        bookmarks: List<Bookmark2>,
        cfi: Cfi? = null,
        src: String? = null,
        shouldBeCenter: Boolean = false,
        pageCounterMode: Boolean = false,
    ): String {
        // Quotes and bookmarks keep their input order after mapping, and empty lists serialize as
        // []. The cfi is turned into text here so the JSON holds a string, or null when no
        // position was given.
        val buildReaderJsData = ReaderJSData(
            settings = settings,
            initialProgress = ReaderJSData.InitialProgress(
                cfi = cfi?.toString(),
                src = src,
                shouldBeCenter = shouldBeCenter,
            ),
            quotes = quotes.map { it.toJsQuote() },
            bookmarks = bookmarks.map { it.toJsBookmark() },
            document = ReaderJSData.DocumentInfo(
                navigation = buildNavigation(metadata),
                contentsRootPath = metadata.contentsRootPath,
                uuid = metadata.uuid,
            ),
            toc = buildTableOfContents(metadata),
        )

        // The strings are looked up on every call through the application context, so the retry
        // text matches the resources resolved when the page is built.
        val buildReaderJsTranslation = ReaderJsTranslation(
            retryStub = ReaderJsTranslation.RetryStub(
                message = context.getString(R.string.something_went_wrong),
                submessageGlobal = context.getString(R.string.try_load_book_again),
                submessageChapter = context.getString(R.string.try_load_chapter_again),
                retryButton = context.getString(R.string.error_screen_refresh),
                supportLink = context.getString(R.string.report_error),
            ),
        )

        // The flag is read per call, so a page built after the flag changes loads the other
        // bundle: enabled gives index.js, and anything else gives index_428.js.
        val indexFileName = when {
            flagsManager.isEnabled(FlagsManager.Flag.JS_READER_V458_ENABLED) -> "index.js"
            else -> "index_428.js"
        }

        // gson.toJson() раскладывает объект по строкам; строки продолжения сдвигаются на 22 пробела.
        fun Any.indentContinuationLines(): String = gson.toJson(this).replace("\n", "\n" + " ".repeat(22))

        // The order inside the script matters. Translation, the debug flag, data and options are
        // assigned before the asset script tag, and browsers run scripts in document order, so the
        // bundle finds every window global already set when it starts. Each JSON blob is a valid
        // JavaScript object literal, and extra whitespace inside it does not change the parsed
        // value.
        return """
                <!DOCTYPE html>
                <html id="html"
                      lang="ru" class="mobile">
                <head>
                    <meta name="viewport" content="width=device-width, user-scalable=no, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, viewport-fit=cover">
                    <style>
                        ${FONT_FACES}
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
                    window.readerJSTranslation = ${buildReaderJsTranslation.indentContinuationLines()};

                    window.IS_DEBUG = ${Preferences.newReaderDebugJs};
                    window.IS_READER_LIB = true;
                    window.readerJSData = ${buildReaderJsData.indentContinuationLines()};
                    window.readerJSOptions = ${
            ReaderJSOptions(
                false,
                true,
                true,
                false,
                showDebugGUI = false,
                pageCounterMode = pageCounterMode,
            ).indentContinuationLines()
        };
                </script>
                <script src="file:///android_asset/$indexFileName"></script>
                </html>
            """.trimIndent()
    }

    private fun buildTableOfContents(
        metadata: DocumentMetadata,
    ): List<ReaderJSData.TableOfContent> {
        // Produces one entry per toc entry, in metadata order, with fields copied one to one.
        return metadata.tocEntries.map {
            ReaderJSData.TableOfContent(
                indent = it.indent,
                label = it.label,
                src = it.src,
                uuid = it.uuid,
            )
        }
    }

    private fun buildNavigation(
        metadata: DocumentMetadata,
    ): List<ReaderJSData.NavigationInfo> {
        val tocEntries = metadata.tocEntries
        // groupBy keeps toc order within each group. For example, toc entries A (nav n1), B (nav
        // n2) and C (nav n1) give n1 mapped to [A, C] and n2 mapped to [B].
        val tocIdToChapters = tocEntries.groupBy { it.navEntryId }

        // index is the nav entry's position in metadata.navEntries, starting at 0. A nav entry
        // with no toc entries gets an empty chapters list through orEmpty. Toc entries whose
        // navEntryId matches no nav entry appear in no chapters list but still reach the toc.
        // customURL repeats the name.
        return metadata.navEntries
            .mapIndexed { index, navEntry ->
                ReaderJSData.NavigationInfo(
                    index = index,
                    id = navEntry.id,
                    name = navEntry.name,
                    chapters = tocIdToChapters[navEntry.id]?.map { it.uuid }.orEmpty(),
                    epubCFI = navEntry.cfi.toString(),
                    size = navEntry.size.toInt(),
                    totalSymbols = navEntry.totalSymbols.toInt(),
                    customURL = navEntry.name,
                    previewPercentage = navEntry.previewPercentage,
                )
            }
    }

    @Keep
    data class ReaderJsTranslation(
        val retryStub: RetryStub,
    ) {
        @Keep
        data class RetryStub(
            val message: String,
            val submessageGlobal: String,
            val submessageChapter: String,
            val retryButton: String,
            val supportLink: String,
        )
    }

    /**
     * Serialized as window.readerJSData, so each property name here is a key in that object, and
     * renaming one changes what the script receives.
     */
    @Keep
    data class ReaderJSData(
        val settings: JsSettings,
        val initialProgress: InitialProgress,
        val quotes: List<JsQuote>,
        val bookmarks: List<JsBookmark>,
        val document: DocumentInfo,
        val toc: List<TableOfContent>,
    ) {
        /**
         * cfi and src are both nullable, and Gson leaves null fields out of its output by default.
         */
        @Keep
        data class InitialProgress(
            val cfi: String?,
            val src: String?,
            val shouldBeCenter: Boolean,
        )

        @Keep
        data class DocumentInfo(
            val navigation: List<NavigationInfo>,
            val contentsRootPath: String,
            val uuid: String,
        )

        /**
         * epubCFI holds the Cfi text form, and size and totalSymbols are narrowed with toInt
         * before serialization.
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

        @Keep
        data class LibraryCardInfo(
            val cfi: String?,
            val fragment: String?,
        )
    }

    /**
     * buildHtml passes the first four values by position (false, true, true, false). Reordering
     * these parameters would silently swap loadFilesFromNetwork, loadFilesFromURL, isAndroid and
     * shouldUseAutoResize.
     */
    @Keep
    data class ReaderJSOptions(
        val loadFilesFromNetwork: Boolean,
        val loadFilesFromURL: Boolean,
        val isAndroid: Boolean,
        val shouldUseAutoResize: Boolean,
        val showDebugGUI: Boolean,
        val pageCounterMode: Boolean,
    )

    companion object
}

// Шрифты читалки из android_res/font.
private const val FONT_FACES = """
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
"""
