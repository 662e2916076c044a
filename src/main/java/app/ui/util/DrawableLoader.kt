package app.ui.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import resources.DrawableResources

/**
 * Loads the [Drawable] items from the resources.
 */
object DrawableLoader {

    @JvmStatic
    fun loadDrawable(context: Context, @DrawableRes drawableId: Int): Drawable? {
        // If needed on background thread use ContextCompat to load a drawable.
        if (MainExecutors.isMainThread()) {
            // Main thread only loading path.
            return DrawableResources.getDrawable(context, drawableId).also { drawable ->
                if (drawable == null) {
                    // A null from the main-thread path is reported but still returned to the
                    // caller.
                    reportException(
                        Resources.NotFoundException("This should never happen $drawableId")
                    )
                }
            }
        } else {
            // Off the main thread, a null or missing drawable is thrown so that the vector
            // fallback below handles both cases in the same way.
            try {
                // Background thread loading path; falls back to a vector drawable on failure.
                return ContextCompat.getDrawable(context, drawableId).also {
                    if (it == null) {
                        val exception = Resources.NotFoundException("ContextCompat returned null $drawableId")
                        // Logged here as well as thrown, because the catch below does not log the
                        // first failure.
                        logException(exception, false)
                        throw exception
                    }
                }
            } catch (e: Resources.NotFoundException) {
                try {
                    // The context's theme is passed so that themed attributes in the vector
                    // resolve as they would on screen.
                    return VectorDrawableCompat.create(context.resources, drawableId, context.theme).also { drawable ->
                        if (drawable == null) {
                            // A null vector result is reported and returned as null, without
                            // falling through to the final return.
                            reportException(
                                Resources.NotFoundException("This should never happen $drawableId")
                            )
                        }
                    }
                } catch (e: Resources.NotFoundException) {
                    // Just log the exception and continue the execution with fail safe approach
                    reportException(
                        Resources.NotFoundException("Get resource as vector fallback failed $drawableId")
                    )
                }
            }
        }
        // Returns a null reference with fail safe approach.
        return null
    }
}
