/*
 * Models the reader presenter's lifecycle as a closed set of states: Empty, then Initial once a
 * request is known, then Loading, Loaded or Error. Each later state is built from a previous one,
 * so request info, progress, chunk and rendering result carry forward unless the constructor
 * replaces them. Flags such as isRendered, navigationMode and isLoaded are computed from these
 * shared fields rather than stored. PageInfo describes a reading position either as a page with an
 * offset or as scroll progress.
 */
package com.lanvivan.reader.book.feature.rendering.presenter.state

import app.layout.model.Chunk
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import reader.loading.BookChunkPresenter

sealed class WebViewReaderPresenterState(
    private val name: String,
    val initialRequestInfo: BookChunkPresenter.InitialRequestInfo,
    open val lastRequestPageInfo: PageInfo,
    initialRequestProgress: Double,
    currentChunk: Chunk,
    renderingResult: RenderingResult,
) : ReaderPresenterState(currentChunk, renderingResult, initialRequestProgress) {

    /**
     * True only when all three fields differ from their sentinels; for example, a LoadingState
     * built on InitialState still carries NEGATIVE_INFINITY progress, so it reports false.
     */
    override val isRendered: Boolean
        get() = !currentChunk.isEmpty()
            && renderingResult != RenderingResult.EMPTY
            && initialRequestProgress != Double.NEGATIVE_INFINITY

    /**
     * A mode is chosen only when exactly one of scroll and pages is set; both null or both
     * non-null yield null.
     */
    override val navigationMode: ReaderPreferences.NavigationMode?
        get() = when {
            renderingResult.scroll != null && renderingResult.pages == null -> ReaderPreferences.NavigationMode.SCROLL
            renderingResult.scroll == null && renderingResult.pages != null -> ReaderPreferences.NavigationMode.PAGING
            else -> null
        }

    override val isLoaded: Boolean
        get() = this is LoadedState

    /**
     * Cards are swapped for an empty list in a copy, so the string omits them and the stored
     * result is left as it is.
     */
    final override fun toString(): String {
        return "WebViewReaderPresenterState(name='$name', " +
            "initialRequestInfo=$initialRequestInfo, " +
            "lastRequestPageInfo=$lastRequestPageInfo,"+
            "renderingResultInfo = ${renderingResult.copy(
                cards = emptyList()
            )})"
    }

    /**
     * Holds every sentinel value; InitialState copies its fields as its own starting values.
     */
    object EmptyState : WebViewReaderPresenterState(
        name = "Empty",
        initialRequestInfo = BookChunkPresenter.InitialRequestInfo.Empty,
        lastRequestPageInfo = PageInfo.INVALID,
        initialRequestProgress = Double.NEGATIVE_INFINITY,
        currentChunk = Chunk.EMPTY,
        renderingResult = RenderingResult.EMPTY,
    )

    /**
     * Leaving EmptyState needs a real request: the init block rejects InitialRequestInfo.Empty.
     */
    class InitialState(
        initialRequestInfo: BookChunkPresenter.InitialRequestInfo,
    ) : WebViewReaderPresenterState(
        name = "Initial",
        initialRequestInfo = initialRequestInfo,
        lastRequestPageInfo = EmptyState.lastRequestPageInfo,
        initialRequestProgress = EmptyState.initialRequestProgress,
        currentChunk = EmptyState.currentChunk,
        renderingResult = EmptyState.renderingResult,
    ) {
        init {
            require(initialRequestInfo != BookChunkPresenter.InitialRequestInfo.Empty) {
                "initialRequestInfo should be initialized! initialRequestInfo = $initialRequestInfo"
            }
        }
    }

    /**
     * The overriding properties are what callers read, so currentChunk and renderingResult come
     * from the constructor, defaulting to previousState's values; request info and progress are
     * always inherited from previousState.
     */
    data class LoadingState(
        val direction: ReaderPresenterState.LoadingDirection,
        val previousState: WebViewReaderPresenterState,
        override val lastRequestPageInfo: PageInfo,
        override val renderingResult: RenderingResult = previousState.renderingResult,
        override val currentChunk: Chunk = previousState.currentChunk,
    ) : WebViewReaderPresenterState(
        name = "Loading",
        initialRequestInfo = previousState.initialRequestInfo,
        lastRequestPageInfo = lastRequestPageInfo,
        initialRequestProgress = previousState.initialRequestProgress,
        currentChunk = previousState.currentChunk,
        renderingResult = renderingResult,
    ) {
        /**
         * A load must target a concrete position; PageInfo.ZERO passes, while PageInfo.INVALID
         * throws IllegalArgumentException.
         */
        init {
            require(lastRequestPageInfo != PageInfo.INVALID)
        }
    }

    /**
     * Keeps request info, page info, progress and chunk from previousState; a null renderingResult
     * keeps the previous state's result.
     */
    class ErrorState(
        val throwable: Throwable,
        previousState: WebViewReaderPresenterState,
        renderingResult: RenderingResult? = null
    ) : WebViewReaderPresenterState(
        name = "Error",
        initialRequestInfo = previousState.initialRequestInfo,
        lastRequestPageInfo = previousState.lastRequestPageInfo,
        initialRequestProgress = previousState.initialRequestProgress,
        currentChunk = previousState.currentChunk,
        renderingResult = renderingResult ?: previousState.renderingResult,
    ) {
        /**
         * Swaps in a new rendering result while reusing the same throwable, with the old error
         * state as the previous state.
         */
        constructor(state: ErrorState, renderingResult: RenderingResult) : this(state.throwable, state, renderingResult)
    }

    /**
     * The only state for which isLoaded is true; request and page info come from previousState.
     */
    data class LoadedState(
        val previousState: WebViewReaderPresenterState,
        override val currentChunk: Chunk,
        override val renderingResult: RenderingResult,
        override val initialRequestProgress: Double = previousState.initialRequestProgress,
    ) : WebViewReaderPresenterState(
        name = "Loaded",
        initialRequestInfo = previousState.initialRequestInfo,
        lastRequestPageInfo = previousState.lastRequestPageInfo,
        initialRequestProgress = initialRequestProgress,
        currentChunk = currentChunk,
        renderingResult = renderingResult,

    ) {
        /**
         * Only the chunk and result are checked, so progress may still be NEGATIVE_INFINITY and
         * isRendered can be false here.
         */
        init {
            require(
                value = currentChunk != Chunk.EMPTY
                    && renderingResult != RenderingResult.EMPTY
            ) {
                "previousState = $previousState, " +
                    "currentChunk = $currentChunk, " +
                    "renderingResult = $renderingResult, " +
                    "initialRequestProgress = $initialRequestProgress"
            }
        }
    }


    /**
     * Номер страницы (если выставлен режим навигации "PAGING") и оффсет внутри нее либо,
     * если выставлен режим навигации "SCROLL", соответствующий ему прогресс
     */
    data class PageInfo(
        val page: Int,
        val offset: Offset,
        val progress: Double,
    ) {
        /**
         * INVALID marks an unknown position with Int.MIN_VALUE and NEGATIVE_INFINITY; ZERO is page
         * 0 at progress 0.0.
         */
        companion object {
            val INVALID = PageInfo(
                page = Int.MIN_VALUE,
                offset = Offset(0, 0),
                progress = Double.NEGATIVE_INFINITY
            )

            val ZERO = PageInfo(
                page = 0,
                offset = Offset(0, 0),
                progress = 0.0
            )
        }

        /**
         * Offset within the page given by the enclosing PageInfo.
         */
        data class Offset(
            val x: Int,
            val y: Int,
        )
    }
}
