/*
 * Adapts Coil to the app's ImageLoader interface. load returns a request wrapper around a mutable
 * builder; placeholder and disableCrossfade configure that builder, and into, await or enqueue
 * then consume it. Loads into an ImageTarget go through a Coil Target callback, and their
 * Disposable is kept in a weak map keyed by target so that dispose can cancel them. Loads into an
 * ImageView are cancelled through CoilUtils instead.
 */
package imageloading

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.target.Target
import coil.util.CoilUtils
import java.util.WeakHashMap
import images.ImageLoadRequest
import images.ImageLoader
import images.ImageTarget

class CoilImageLoader(
    private val context: Context
) : ImageLoader {

    private val imageLoader: coil.ImageLoader = coil.ImageLoader.Builder(context).build()
    /**
     * Weak keys let an entry disappear once its target is otherwise unreferenced. A second enqueue
     * for the same target overwrites the stored Disposable.
     */
    private val disposables = WeakHashMap<ImageTarget, Disposable>()

    override fun clearImage(target: ImageView) {
        CoilUtils.dispose(target)
    }

    override fun dispose(target: ImageTarget) {
        disposables.remove(target)?.dispose()
    }

    override fun load(url: String): ImageLoadRequest {
        return CoilImageRequest(
            ImageRequest.Builder(context)
                .data(url)
        )
    }

    private inner class CoilImageRequest(
        private val builder: ImageRequest.Builder
    ) : ImageLoadRequest {

        override fun into(target: ImageView) {
            builder.target(target)
            val request = builder.build()
            imageLoader.enqueue(request)
        }

        override suspend fun await(): Drawable {
            // An error result still yields its error drawable when one was configured. The
            // throwable is rethrown only when that drawable is null.
            return when (val result: ImageResult = imageLoader.execute(builder.build())) {
                is SuccessResult -> result.drawable
                is ErrorResult -> result.drawable ?: throw result.throwable
            }
        }

        override fun enqueue(target: ImageTarget) {
            builder.target(object : Target {
                // The load is still running at this point, so the map entry stays in place. The
                // drawable here may be null.
                override fun onStart(drawable: Drawable?) {
                    target.setDrawable(drawable)
                }

                override fun onError(drawable: Drawable?) {
                    setDrawableAndRemove(target, this@CoilImageLoader, drawable)
                }

                override fun onSuccess(drawable: Drawable) {
                    setDrawableAndRemove(target, this@CoilImageLoader, drawable)
                }
            })
            val request = builder.build()
            // The returned Disposable is what dispose later uses to cancel this load.
            val disposable = imageLoader.enqueue(request)
            disposables[target] = disposable
        }

        override fun disableCrossfade(): ImageLoadRequest {
            builder.crossfade(false)
            return this
        }

        override fun placeholder(drawable: Drawable): ImageLoadRequest {
            builder.placeholder(drawable)
            return this
        }

        private fun setDrawableAndRemove(
            target: ImageTarget,
            loader: CoilImageLoader, drawable: Drawable?
        ) {
            target.setDrawable(drawable)
            // The finishing callback removes the entry, so a later dispose for this target
            // becomes a no-op.
            loader.disposables.remove(target)
        }
    }
}
