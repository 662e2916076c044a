/*
 * Decides how a finished image request reaches a DrawableTarget. Factory2.create sends non-success
 * results and memory-cache hits to the default dispatcher factory, and wraps every other success
 * in a CrossfadeTransition. dispatch then builds a Coil CrossfadeDrawable from the target's
 * current drawable and the result's drawable, and hands it to the target. Factory2 compares equal
 * to another factory with the same duration and size setting.
 */
package app.imageloader2

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

internal class CrossfadeTransition(
    private val target: DrawableTarget,
    private val result: ImageResult,
    @androidx.annotation.IntRange(from = 0)
    val durationMillis: Int,
    val isPreferExactIntrinsicSize: Boolean,
) : Dispatcher {

    init {
        // A zero duration throws IllegalArgumentException here, so only values of 1 or more
        // construct.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun dispatch() {
        // The fade runs from whatever the target shows now (drawable2) to the new result's
        // drawable, using the request's scale.
        val crossfadeDrawable = CrossfadeDrawable(
            start = target.drawable2,
            end = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize = isPreferExactIntrinsicSize,
        )
        // Any ImageResult other than these two subtypes leaves the target untouched.
        when (result) {
            is SuccessResult -> target.onLoadStarted(crossfadeDrawable)
            is ErrorResult -> target.onResourceReady(crossfadeDrawable)
        }
    }

    class Factory2 @JvmOverloads constructor(
        @androidx.annotation.IntRange(from = 0)
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false,
    ) : Dispatcher.DispatcherFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: DrawableTarget, result: ImageResult): Dispatcher {
            // Results served from the memory cache are shown without a crossfade
            return when {
                // Errors and other non-success results never crossfade.
                result !is SuccessResult -> Dispatcher.DispatcherFactory.defaultFactory.create(target, result)
                result.dataSource == DataSource.MEMORY_CACHE -> Dispatcher.DispatcherFactory.defaultFactory.create(target, result)
                else -> CrossfadeTransition(
                    target = target,
                    result = result,
                    durationMillis = durationMillis,
                    isPreferExactIntrinsicSize = preferExactIntrinsicSize,
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Factory2) return false

            if (durationMillis != other.durationMillis) return false
            if (preferExactIntrinsicSize != other.preferExactIntrinsicSize) return false

            return true
        }

        /**
         * Combines both fields with the usual multiplier 31, matching the fields compared in
         * equals.
         */
        override fun hashCode(): Int {
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
