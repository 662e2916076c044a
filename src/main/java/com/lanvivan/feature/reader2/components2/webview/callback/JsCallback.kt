/*
 * Bridges events from page scripts in a WebView into Kotlin flows that other code collects. Script
 * calls land on the JsInterface methods, which each pass their raw string and the matching private
 * MutableSharedFlow to dispatch, inherited from JsCallback2, which is built here with the name
 * "ReaderWebView". Each event type has one private mutable flow and one public read-only view of
 * it. The nested data classes are the payload types those flows carry, and the ViewModel scope
 * gives each ViewModel its own instance.
 */
package com.lanvivan.feature.reader2.components2.webview.callback

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.lanvivan.feature.reader2.components2.webview.model.js.JsCfiResult
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Keep
@ViewModelScoped
class JsCallback @Inject constructor() : JsCallback2("ReaderWebView") {
    @Keep
    inner class JsInterface {

        /**
         * The bound reference ::_onReadingCFI hands dispatch the flow itself, not its contents, so
         * dispatch decides how the string becomes a JsCfiResult and when it is emitted.
         */
        @JavascriptInterface
        fun onReadingCFI(data: String) = dispatch(::_onReadingCFI, data)

        @JavascriptInterface
        fun onViewProgressChanged(data: String) = dispatch(::_onViewProgressChanged, data)

        @JavascriptInterface
        fun onHorizontalOffsetChange(data: String) = dispatch(::_onHorizontalOffsetChange, data)

        @JavascriptInterface
        fun onBookEnd(data: String) = dispatch(::_onBookEnd, data)

        @JavascriptInterface
        fun onBookEndFreeFragment(data: String) = dispatch(::_onBookEndFreeFragment, data)

        @JavascriptInterface
        fun onFilePagesCount(data: String) = dispatch(::_onFilePagesCount, data)

        @JavascriptInterface
        fun onChapterId(data: String) = dispatch(::_onChapterId, data)

        @JavascriptInterface
        fun onChapterName(data: String) = dispatch(::_onChapterName, data)

        @JavascriptInterface
        fun onRenderStart(data: String) = dispatch(::_onRenderStart, data)

        @JavascriptInterface
        fun onRenderEnd(data: String) = dispatch(::_onRenderEnd, data)

        @JavascriptInterface
        fun onFileProgress(data: String) =  dispatch(::_onFileProgress, data)
    }

    /**
     * Built with no replay and no extra buffer, so events sent while nothing is collecting are
     * lost, and a late collector never sees earlier ones.
     */
    private val _onReadingCFI = MutableSharedFlow<JsCfiResult>()
    val onReadingCFI = _onReadingCFI.asSharedFlow()

    private val _onViewProgressChanged = MutableSharedFlow<ViewProgressResult>()
    val onViewProgressChanged = _onViewProgressChanged.asSharedFlow()

    private val _onHorizontalOffsetChange = MutableSharedFlow<HorizontalOffsetResult>()
    val onHorizontalOffsetChange = _onHorizontalOffsetChange.asSharedFlow()

    private val _onBookEnd = MutableSharedFlow<Unit>()
    val onBookEnd = _onBookEnd.asSharedFlow()

    private val _onBookEndFreeFragment = MutableSharedFlow<Unit>()
    val onBookEndFreeFragment = _onBookEndFreeFragment.asSharedFlow()

    private val _onFilePagesCount = MutableSharedFlow<FilePagesCountResult>()
    val onFilePagesCount = _onFilePagesCount.asSharedFlow()

    private val _onChapterId = MutableSharedFlow<ChapterIdResult>()
    val onChapterId = _onChapterId.asSharedFlow()

    private val _onChapterName = MutableSharedFlow<ChapterNameResult>()
    val onChapterName = _onChapterName.asSharedFlow()

    private val _onRenderStart = MutableSharedFlow<Unit>()
    /**
     * Overrides a member of JsCallback2, so code holding only the base type can still observe
     * render start and end.
     */
    override val onRenderStart = _onRenderStart.asSharedFlow()

    private val _onRenderEnd = MutableSharedFlow<Unit>()
    override val onRenderEnd = _onRenderEnd.asSharedFlow()

    private val _onFileProgress = MutableSharedFlow<FileProgressResult>()
    val onFileProgress = _onFileProgress.asSharedFlow()

    @Keep
    data class ViewProgressResult(
        val progress: String
    )

    @Keep
    data class FilePagesCountResult(
        val pages: List<Int>
    )

    @Keep
    data class HorizontalOffsetResult(
        val x: Float
    )

    @Keep
    data class ChapterIdResult(
        val id: String
    )

    @Keep
    data class ChapterNameResult(
        val name: String
    )

    @Keep
    data class FileProgressResult(
        val fileId: String,
        val fileIndex: Int
    )
}
