/*
 * Implements the Compose ImageLoader by turning a model into a Painter that follows an image load.
 * rememberImageState runs a produceState keyed on the model. For String models, it takes the image
 * manager from the profile component, sizes the request to 48 dp, and moves the state through
 * Loading to Success or Error via callbacks. rememberImagePainter then maps the state to a
 * painter: nothing while Empty, the given placeholders while loading or failed, and the bitmap on
 * success, crossfaded from the placeholder unless it came from memory.
 */
package app.di.avatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import com.yandex.images.ImageError
import com.yandex.images.ImageLoadCallback
import com.yandex.images.ImageManager
import com.yandex.images.ImageRequestBuilder
import com.yandex.images.ImageResult
import com.yandex.messaging.profile.ProfileHolder
import density.DensityUtils
import imageloader2.ImageLoader
import javax.inject.Inject
import ui.common.CrossfadePainter

class ImageLoaderImpl @Inject constructor(
    private val profileHolder: ProfileHolder,
) : ImageLoader {
    /**
     * Applied to each request builder before it is resolved; by default it sets the 48 dp size
     * through configureImage.
     */
    private var imageConfigurator: (ImageRequestBuilder) -> Unit = {
        configureImage(it)
    }

    @Composable
    private fun createPainter(
        state: ImageState.Success,
        placeholder: (@Composable () -> Painter)?,
    ): Painter {
        // Only results not served from memory get the crossfade; a memory hit is returned as the
        // plain bitmap painter.
        val crossFade = state.drawable.from != ImageManager.From.MEMORY
        // Keyed on state so the BitmapPainter is rebuilt only when a new result arrives, not on
        // every recomposition.
        val targetPainter = remember(state) {
            BitmapPainter(state.drawable.bitmap.asImageBitmap())
        }
        return when {
            crossFade -> {
                val currentPainter = rememberProvidedPainter(placeholder)
                remember(currentPainter, targetPainter) {
                    CrossfadePainter(
                        start = currentPainter,
                        end = targetPainter
                    )
                }
            }

            else -> targetPainter
        }
    }

    private fun configureImage(builder: ImageRequestBuilder) {
        builder.apply {
            // Both width and height are given a pixel size derived from 48 dp.
            width(DensityUtils.getDpToPx(48))
            height(DensityUtils.getDpToPx(48))
        }
    }

    @Composable
    private fun rememberImageState(model: Any): ImageState {
        return produceState<ImageState>(initialValue = ImageState.Empty, model) {
            //Load image
            if (model !is String) {
                value = ImageState.Loading
                return@produceState
            }
            // Suspends until the profile component is available. Because produceState is keyed on
            // model, a new model cancels this coroutine and starts a fresh request.
            val imageRequestBuilder = profileHolder.awaitProfileComponent().imageManager().load(model)
            imageConfigurator(imageRequestBuilder)
            val imageLoadCallback = object : ImageLoadCallback() {
                override fun onStart() {
                    value = ImageState.Loading
                }

                override fun onError(imageError: ImageError) {
                    super.onError(imageError)
                    value = ImageState.Error
                }

                override fun onSuccess(cachedBitmap: ImageResult) {
                    value = ImageState.Success(cachedBitmap)
                }
            }
            imageRequestBuilder.resolveUri(imageLoadCallback)
            // Keeps the producer alive while it stays in composition. When it leaves, or the model
            // changes, the request is cancelled.
            awaitDispose {
                //Cancel loading
                cancelImage(imageRequestBuilder)
            }
        }.value
    }

    private fun cancelImage(builder: ImageRequestBuilder) {
        builder.cancel()
    }

    /**
     * Draws nothing and reports Size.Unspecified, meaning it has no intrinsic size of its own.
     */
    private class EmptyPainter : Painter() {

        companion object {
            val EMPTY = EmptyPainter()
            private val emptyColor = Size.Unspecified
        }

        override val intrinsicSize: Size
            get() = emptyColor

        override fun DrawScope.onDraw() {
            // no-op
        }
    }

    @Composable
    private fun rememberProvidedPainter(placeholder: (@Composable () -> Painter)?): Painter {
        // State is keyed on the placeholder lambda, so the placeholder composable is invoked once
        // per distinct lambda and its painter reused afterwards. A null lambda falls back to
        // EmptyPainter.
        val painterState = remember(placeholder) { mutableStateOf<Painter?>(null) }
        if (painterState.value == null) {
            painterState.value = placeholder?.invoke() ?: EmptyPainter.EMPTY
        }
        return painterState.value ?: EmptyPainter.EMPTY
    }

    @Composable
    override fun rememberImagePainter(
        model: Any,
        placeholder: (@Composable () -> Painter)?,
        loadingPlaceholder: (@Composable () -> Painter)?
    ): Painter {
        return when (val state = rememberImageState(model)) {
            is ImageState.Success -> {
                createPainter(state, placeholder)
            }
            // Empty is the initial value shown before the producer has set anything.
            ImageState.Empty -> EmptyPainter.EMPTY
            ImageState.Loading -> rememberProvidedPainter(loadingPlaceholder)
            ImageState.Error -> rememberProvidedPainter(placeholder)
        }
    }

    private sealed class ImageState {
        /**
         * Pending
         */
        object Empty : ImageState()

        /**
         * Loading
         */
        object Loading : ImageState()

        /**
         * Failure
         */
        object Error : ImageState()

        /**
         * Success
         */
        data class Success(val drawable: ImageResult) : ImageState()
    }
}
