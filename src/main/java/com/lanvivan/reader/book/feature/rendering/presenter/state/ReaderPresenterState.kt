package com.lanvivan.reader.book.feature.rendering.presenter.state

import app.layout.model.Chunk
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.webview.model.result.RenderingResult

/**
 * Base for reader presenter states. The defaults mark "nothing yet": an empty chunk, an empty
 * rendering result and a progress of negative infinity, which subclasses test against to tell
 * whether rendering happened.
 */
abstract class ReaderPresenterState(
    open val currentChunk: Chunk = Chunk.EMPTY,
    open val renderingResult: RenderingResult = RenderingResult.EMPTY,
    open val initialRequestProgress: Double = Double.NEGATIVE_INFINITY,
) {
    companion object {}

    /**
     * Есть ли загруженная глава, результат рендеринга и известный прогресс
     */
    abstract val isRendered: Boolean

    /**
     * Режим навигации по тексту
     *
     * null значит, что режим навигации еще не определен
     */
    abstract val navigationMode: ReaderPreferences.NavigationMode?

    abstract val isLoaded: Boolean

    enum class LoadingDirection {
        INITIAL,
        BACKWARD,
        FORWARD
    }
}
