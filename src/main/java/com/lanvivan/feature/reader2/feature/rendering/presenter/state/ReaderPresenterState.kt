/*
 * Defines the abstract state a reader presenter holds: the current chunk, the rendering result and
 * the progress, each with an empty default. Subclasses supply the navigation mode, pagination and
 * whether another chunk follows.
 */
package com.lanvivan.feature.reader2.feature.rendering.presenter.state

import app.layout.model.Chunk
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.webview.model.result.RenderingResult

abstract class ReaderPresenterState constructor(
    open val currentChunk: Chunk = Chunk.EMPTY,
    open val renderingResult: RenderingResult = RenderingResult.empty,
    open val progress: Double = Double.NEGATIVE_INFINITY,
) {

    abstract val navigationMode: ReaderPreferences.NavigationMode

    abstract val isPaginated: Boolean

    abstract fun hasNextChunk(): Boolean

    enum class LoadingDirection {
        INITIAL,
        BACKWARD,
        FORWARD,
    }

    companion object
}
