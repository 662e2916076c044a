/*
 * Relays events from a reader web page into Kotlin flows. The page calls methods on JsInterface,
 * and each one hands its raw string and the matching internal MutableSharedFlow to bind from
 * BaseJsCallback. Other code then collects the public read-only views of those flows. Two of them,
 * errors and sequence timings, are also collected here from init and passed to the events logger
 * for as long as the injected scope lives. With Hilt's ViewModel scope, one instance serves all
 * collectors within a ViewModel.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.lanvivan.feature.reader2.feature.webview.model.js.JsCfiRange
import com.lanvivan.feature.reader2.webview.model.js.RawJsTouchResult
import com.google.gson.JsonObject
import coroutines.CoroutineScope
import dagger.hilt.android.scopes.ViewModelScoped
import kotlinx.coroutines.flow.launchIn
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach
import reader.tracking.api.ReaderEventsLogger

@Keep
@ViewModelScoped
class JsCallback @Inject constructor(
    readerEventsLogger: ReaderEventsLogger,
    private val coroutineScope: CoroutineScope,
) : BaseJsCallback(
    "ReaderWebView",
    readerEventsLogger
) {

    /**
     * Each event has a pair: an internal MutableSharedFlow that JsInterface passes to bind, and a
     * read-only view for collectors. All are built with default arguments, so they have no replay
     * and no extra buffer. A collector that subscribes after a value was sent never sees that
     * value.
     */
    internal val _onReadingCFI = MutableSharedFlow<JsCfiRange>()
    val onReadingCFI = _onReadingCFI.asSharedFlow()
    internal val _onViewProgressChanged = MutableSharedFlow<ViewProgressResult>()
    val onViewProgressChanged = _onViewProgressChanged.asSharedFlow()
    internal val _onHorizontalOffsetChange = MutableSharedFlow<HorizontalOffsetResult>()
    val onHorizontalOffsetChange = _onHorizontalOffsetChange.asSharedFlow()
    internal val _onBookEnd = MutableSharedFlow<Unit>()
    val onBookEnd = _onBookEnd.asSharedFlow()
    internal val _onBookEndFreeFragment = MutableSharedFlow<Unit>()
    val onBookEndFreeFragment = _onBookEndFreeFragment.asSharedFlow()
    internal val _onFilePagesCount = MutableSharedFlow<FilePagesCountResult>()
    val onFilePagesCount =
        _onFilePagesCount.asSharedFlow()
    internal val _onChapterId = MutableSharedFlow<ChapterIdResult>()
    val onChapterId =
        _onChapterId.asSharedFlow()
    internal val _onChapterName = MutableSharedFlow<ChapterNameResult>()
    val onChapterName =
        _onChapterName.asSharedFlow()
    internal val _onRenderStart = MutableSharedFlow<Unit>()
    /**
     * Overrides a member of BaseJsCallback, so code that holds only the base type can still
     * observe render start and end.
     */
    override val onRenderStart = _onRenderStart.asSharedFlow()
    internal val _onRenderEnd = MutableSharedFlow<RenderEndResult>()
    override val onRenderEnd = _onRenderEnd.asSharedFlow()
    internal val _onFileProgress = MutableSharedFlow<FileProgressResult>()
    val onFileProgress = _onFileProgress.asSharedFlow()
    internal val _onBookmarkActive = MutableSharedFlow<ActiveBookmarkResult>()
    val onBookmarkActive =
        _onBookmarkActive.asSharedFlow()
    internal val _onHistoryNavigationHandlersActive = MutableSharedFlow<HistoryNavigationResult>()
    val onHistoryNavigationHandlersActive =
        _onHistoryNavigationHandlersActive.asSharedFlow()
    internal val _onShowSpinner = MutableSharedFlow<Unit>()
    val onShowSpinner = _onShowSpinner.asSharedFlow()
    internal val _onHideSpinner = MutableSharedFlow<Unit>()
    val onHideSpinner = _onHideSpinner.asSharedFlow()
    internal val _onError = MutableSharedFlow<ErrorResult>()
    val onError: SharedFlow<ErrorResult> =
        _onError.asSharedFlow()
    internal val _onVersion = MutableSharedFlow<VersionResult>()
    val onVersion =
        _onVersion.asSharedFlow()

    internal val _onSequencePerformance = MutableSharedFlow<String>()
    val onSequencePerformance =
        _onSequencePerformance.asSharedFlow()

    internal val _onScreenReaderClick = MutableSharedFlow<RawJsTouchResult>()
    val onScreenReaderClick =
        _onScreenReaderClick.asSharedFlow()

    /**
     * Runs after the property initializers above it. If this block were moved above onError or
     * onSequencePerformance, it would read them before they are set and fail with a null
     * reference.
     */
    init {
        observeJsErrors()
        observeJsPerformance()
    }

    // Passes errors reported by the web page on to the events logger
    private fun observeJsErrors() {
        // Starts a collector in coroutineScope that lasts until that scope is cancelled. Because
        // options is a JsonObject, toString gives its JSON text for the logger.
        onError
            .onEach { readerEventsLogger.onJsError(it.error, it.options.toString()) }
            .launchIn(coroutineScope)
    }

    // Passes timings of javascript sequences on to the events logger
    private fun observeJsPerformance() {
        onSequencePerformance
            .onEach { readerEventsLogger.onJsSequencePerformance(it) }
            .launchIn(coroutineScope)
    }

    @Keep
    inner class JsInterface {

    /**
     * Every method here takes the page's payload as one String and passes it unchanged, with its
     * target flow, to bind. The page calls methods by name, so renaming one breaks that call.
     * Adding an event needs a new flow pair plus a method here.
     */
    @JavascriptInterface
    fun onFileProgress(data: String) =
        bind(this@JsCallback::_onFileProgress, data)

    @JavascriptInterface
    fun onChapterId(data: String) = bind(
        this@JsCallback::_onChapterId,
        data
    )

    @JavascriptInterface
    fun onChapterName(data: String) = bind(
        this@JsCallback::_onChapterName,
        data
    )

    @JavascriptInterface
    fun onBookEndFreeFragment(data: String) = bind(this@JsCallback::_onBookEndFreeFragment, data)

    @JavascriptInterface
    fun onBookmarkActive(data: String) =
        bind(this@JsCallback::_onBookmarkActive, data)

    @JavascriptInterface
    fun onHistoryNavigationHandlersActive(data: String) =
        bind(this@JsCallback::_onHistoryNavigationHandlersActive, data)

    @JavascriptInterface
    fun onRenderStart(data: String) = bind(this@JsCallback::_onRenderStart, data)

    @JavascriptInterface
    fun onFilePagesCount(data: String) =
        bind(this@JsCallback::_onFilePagesCount, data)

    @JavascriptInterface
    fun onBookEnd(data: String) = bind(this@JsCallback::_onBookEnd, data)

    @JavascriptInterface
    fun onRenderEnd(data: String) = bind(this@JsCallback::_onRenderEnd, data)

    @JavascriptInterface
    fun onVersion(data: String) =
        bind(this@JsCallback::_onVersion, data)

    @JavascriptInterface
    fun onReadingCFI(data: String) = bind(this@JsCallback::_onReadingCFI, data)

    @JavascriptInterface
    fun onHideSpinner(data: String) = bind(this@JsCallback::_onHideSpinner, data)

    /**
     * Feeds _onError, whose collector started in observeJsErrors forwards each report to the
     * events logger.
     */
    @JavascriptInterface
    fun onError(data: String) = bind(this@JsCallback::_onError, data)

    /**
     * Feeds _onSequencePerformance as a plain String, which observeJsPerformance hands to the
     * logger as is.
     */
    @JavascriptInterface
    fun onSequencePerformance(data: String) = bind(this@JsCallback::_onSequencePerformance, data)

    @JavascriptInterface
    fun onShowSpinner(data: String) = bind(this@JsCallback::_onShowSpinner, data)

    @JavascriptInterface
    fun onScreenReaderClick(data: String) = bind(this@JsCallback::_onScreenReaderClick, data)

    @JavascriptInterface
    fun onViewProgressChanged(data: String) = bind(this@JsCallback::_onViewProgressChanged, data)

    @JavascriptInterface
    fun onHorizontalOffsetChange(data: String) = bind(this@JsCallback::_onHorizontalOffsetChange, data)
    }

    @Keep
    data class FileProgressResult(
        val fileId: String,
        val fileIndex: Int,
    )

    @Keep
    data class ChapterIdResult(
        val id: String,
    )

    /**
     * name is nullable, so collectors of onChapterName must handle a chapter that arrives without
     * a name.
     */
    @Keep
    data class ChapterNameResult(
        val name: String?,
    )

    /**
     * The flag and the list of bookmark UUIDs are separate fields, and nothing here ties isActive
     * to the list being non-empty.
     */
    @Keep
    data class ActiveBookmarkResult(
        val isActive: Boolean,
        val activeBookmarkUUIDs: List<String>,
    )

    @Keep
    data class HistoryNavigationResult(
        val isUndoActive: Boolean,
        val isRedoActive: Boolean,
    )

    @Keep
    data class FilePagesCountResult(
        val chapterPages: List<Int>,
    )

    @Keep
    data class VersionResult(
        val version: String,
    )

    /**
     * options stays a raw JsonObject instead of a typed class, so whatever keys the page sends
     * reach the logger as text.
     */
    @Keep
    data class ErrorResult(
        val error: String,
        val options: JsonObject,
    )

    /**
     * Both values are Doubles, and nothing in this class checks their range.
     */
    @Keep
    data class ViewProgressResult(
        val progress: Double,
        val progressInBytes: Double,
    )

    @Keep
    data class HorizontalOffsetResult(
            val x: Float,
    )
}
