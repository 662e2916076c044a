/*
 * Loads a message's image from a URL into an ImageView and styles the view by the outcome. The
 * view shows the placeholder until a load succeeds, then switches to a center-cropped image
 * clipped to a rounded, stroked outline. On error it drops back to the placeholder. The fields
 * carry state between calls: the running job, the rounded drawable (built once), and whether an
 * image is currently shown. reset() cancels the job and clears that state before the view is
 * reused.
 */
package com.yandex.messaging.internal.view.timeline

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.yandex.images.ImageManager
import com.yandex.messaging.R
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import dagger.Lazy
import app.ui.util.floatDpToPxFloat
import kotlinx.coroutines.Job
import theme.ThemeColors as ThemeUtils
import app.ui.util.DensityUtils
import app.imageloader.loadImageInto

class RoundedImageLoader(
    private val context: Context,
    private val button: ImageView,
    private val imageManagerProvider: Lazy<ImageManager>?,
) {
    /**
     * Job returned by loadImageInto; reset() cancels it so a late result cannot land in a recycled
     * view.
     */
    private var loadJob: Job? = null
    /**
     * Built on the first successful load and reused on later successes until reset() sets it back
     * to null.
     */
    private var background: GradientDrawable? = null
    private var isImageLoaded: Boolean = false

    fun loadImage(
        url: String?,
        placeholder: Int,
        showPlaceholdersInTimeline: Boolean,
    ) {
        // In any of these cases no request is made and loadJob is left as it is; only the static
        // placeholder is shown.
        if (!showPlaceholdersInTimeline || url.isNullOrEmpty() || imageManagerProvider == null) {
            button.setImageResource(placeholder)
            return
        }

        // Once an image is shown, a repeat call keeps it on screen while the new request runs,
        // instead of flashing the placeholder.
        if (!isImageLoaded) {
            resetBackground()
            button.setImageResource(placeholder)
        }

        val imageRef = MessengerImageUriHandler.createUri(url)
        val (targetWidth, targetHeight) = getTargetSize()

        val request = imageManagerProvider.get()
            .load(imageRef)
            .width(targetWidth)
            .height(targetHeight)
            .forceCache(true)

        loadJob = request.loadImageInto(
            button,
            onErrorAction = {
                isImageLoaded = false
                resetBackground()
                button.setImageResource(placeholder)
            },
            onSuccessAction = {
                isImageLoaded = true
                applyRoundedBackground()
            }
        )
    }

    fun reset() {
        background = null
        isImageLoaded = false
        loadJob?.cancel()
        loadJob = null
    }

    private fun applyRoundedBackground() {
        if (background == null) {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = floatDpToPxFloat(8f)
                setStroke(
                    floatDpToPxFloat(0.5f).toInt(),
                    ThemeUtils.resolveColor(
                        context,
                        R.attr.messagingCommonDividerColor
                    )
                )
            }
        }

        button.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            this.background = this@RoundedImageLoader.background
            clipToOutline = true
        }
    }

    fun resetBackground() {
        button.apply {
            scaleType = ImageView.ScaleType.CENTER
            background = null
            clipToOutline = false
        }
    }

    /**
     * Fixed layout sizes win, e.g. 48 by 48 px. WRAP_CONTENT or MATCH_PARENT are negative and fail
     * the check, so measured size is used next. A view that is not yet measured gets 36 dp square.
     */
    private fun getTargetSize(): Pair<Int, Int> = when {
        button.layoutParams?.run { width > 0 && height > 0 } == true ->
            Pair(button.layoutParams.width, button.layoutParams.height)

        button.measuredWidth > 0 && button.measuredHeight > 0 ->
            Pair(button.measuredWidth, button.measuredHeight)

        else -> Pair(DEFAULT_SIZE_PX, DEFAULT_SIZE_PX)
    }

    private companion object {
        private val DEFAULT_SIZE_PX = DensityUtils.intDpToPx(36)
    }
}
