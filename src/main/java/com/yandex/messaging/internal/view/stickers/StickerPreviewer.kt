/*
 * Shows an enlarged sticker, with its emoji above it, in a full-screen translucent popup while the
 * user long-presses the stickers panel. show() needs stickersView set; it opens the popup,
 * positioned by updateLayoutPosition, and prepares a grow-and-fade-in animation that starts only
 * once the sticker image loads. preview() swaps the sticker and emoji without animating. hide()
 * cancels pending loads, runs the shrink-and-fade-out animation and dismisses the popup 150 ms
 * later. Every public entry point requires the main thread, and the emoji load is tracked by a
 * subscription that is closed before each new load.
 */
package com.yandex.messaging.internal.view.stickers

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.yandex.images.ImageLoadCallback
import com.yandex.images.ImageManager
import com.yandex.images.ImageResult
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.R
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yandex.messaging.internal.view.input.emojipanel.EmojiDrawableCache
import com.yandex.messaging.internal.view.input.emojipanel.EmojiView
import app.ui.util.intDpToPx
import subscriptions.Subscription2
import app.common.ThreadUtils
import app.platform2.ColorUtils
import app.platform2.resolveInt
import javax.inject.Inject
import kotlin.math.max

class StickerPreviewer @Inject constructor(
    private val context: Activity,
    private val imageManager: ImageManager,
    private val emojiLoader: EmojiDrawableCache
) {
    /**
     * Anchor for the popup; StickersView sets it when it is given this previewer.
     */
    lateinit var stickersView: StickersView
    private var popupWindow: PopupWindow? = null
    private var emojiLoadToken: Subscription2? = null
    private val previewImage: ImageView
    private val emojiView: EmojiView
    private val container: LinearLayout
    private val emojiViewSize = context.resources.getDimension(R.dimen.emoji_view_size).toInt()
    /**
     * Mutable: updateLayoutPosition may shrink it to fit the screen, and the reduced value
     * persists for later shows.
     */
    private var maxStickerSize = context.resources.getDimensionPixelSize(R.dimen.max_sticker_size)
    private val minStickerSize = context.resources.getDimensionPixelSize(R.dimen.min_sticker_size)
    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null

    init {
        // Starts at the minimum size; the show animator grows it to maxStickerSize.
        previewImage = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                minStickerSize,
                minStickerSize
            )
        }
        emojiView = EmojiView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                emojiViewSize,
                emojiViewSize
            )
        }
        container = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Alpha 127 makes the backdrop about half transparent.
            setBackgroundColor(ColorUtils.colorWithAlpha(this.context.resolveInt(R.attr.messagingViewerBackgroundColor), 127))
            // Bottom gravity lets the bottom padding set in updateLayoutPosition lift the emoji
            // and sticker to the chosen height.
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            orientation = LinearLayout.VERTICAL

            addView(emojiView)
            addView(previewImage)
        }
    }

    private fun createShowAnimator(): AnimatorSet {
        return AnimatorSet().apply {
            play(createSizeAnimator(previewImage, minStickerSize, maxStickerSize))
                .with(createAlphaAnimator(previewImage, 0f, 1f))
        }
    }

    /**
     * Must run before createShowAnimator, because the layout pass may lower maxStickerSize, which
     * the animator reads.
     */
    private fun showPopup() {
        updateLayoutPosition()
        popupWindow = PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).also {
            it.showAtLocation(
                stickersView,
                Gravity.CENTER, 0, 0
            )
        }
    }

    private fun createHideAnimator(): AnimatorSet {
        return AnimatorSet().apply {
            // Shrinks from the current rendered height, so a half-finished grow reverses smoothly.
            play(createSizeAnimator(previewImage, previewImage.height, minStickerSize))
                .with(createAlphaAnimator(previewImage, 1f, 0f))
        }
    }

    private fun dismissPreview() {
        previewImage.setImageResource(0)
        popupWindow?.dismiss()
        popupWindow = null
        hideAnimator?.cancel()
        hideAnimator = null
    }

    // Puts the preview above the stickers panel when it fits, otherwise centers it,
    // and as a last resort shrinks the maximum sticker size to the screen height.
    private fun updateLayoutPosition() {
        // Example: a 2000 px screen with an 800 px panel leaves 1200 px. With 60 px padding, 48 px
        // margin, a 100 px emoji and a 600 px sticker, 808 < 1200, so the bottom padding is 860
        // and the preview sits above the panel.
        val freeSpace = context.resources.displayMetrics.heightPixels - stickersView.height
        val padding = intDpToPx(20)
        val emojiMargin = intDpToPx(16)
        if (padding + emojiViewSize + emojiMargin + maxStickerSize < freeSpace) {
            container.setPadding(0, 0, 0, stickersView.height + padding)
            (previewImage.layoutParams as LinearLayout.LayoutParams).topMargin = emojiMargin
            return
        }
        // Example: a 1500 px panel leaves only 500 px, so the preview is centered instead. The
        // padding is (2000 - 100 - 48 - 600) / 2 = 626.
        if (emojiViewSize + emojiMargin + maxStickerSize < context.resources.displayMetrics.heightPixels) {
            val mPadding = (context.resources.displayMetrics.heightPixels - emojiViewSize - emojiMargin - maxStickerSize) / 2
            container.setPadding(0, 0, 0, mPadding)
            (previewImage.layoutParams as LinearLayout.LayoutParams).topMargin = emojiMargin
            return
        }
        val smallPadding = intDpToPx(12)
        val smallMargin = intDpToPx(12)
        container.setPadding(0, 0, 0, smallPadding)
        if (smallPadding + emojiViewSize + smallMargin + maxStickerSize < context.resources.displayMetrics.heightPixels) {
            (previewImage.layoutParams as LinearLayout.LayoutParams).topMargin = smallMargin
            return
        }
        // Nothing fits, so the sticker is capped to the space left after the small padding and
        // margin, but never below minStickerSize.
        maxStickerSize =
            max(
                minStickerSize, context.resources.displayMetrics.heightPixels
                        - smallPadding - emojiViewSize - smallMargin
            )
    }

    private fun loadSticker(stickerId: String, emoji: String, animate: Boolean) {
        val uri = MessengerImageUriHandler.createUri(stickerId)
        val byUri = imageManager.load(uri)
            .errorResId(maxStickerSize)
            .fallbackResId(maxStickerSize)
            .scaleMode(ScaleMode.FIT_CENTER)
        // Closing the previous token keeps a slower, stale emoji load from overwriting the new
        // one.
        emojiLoadToken?.close()
        emojiLoadToken = null
        emojiLoadToken = emojiLoader.loadDrawable(
            {
                emojiView.setData(it)
            }, emoji, emojiViewSize
        )
        if (animate) {
            val callback = object : ImageLoadCallback() {
                // The grow animation waits for the bitmap, so it never animates an empty view.
                override fun onSuccess(cachedBitmap: ImageResult) {
                    showAnimator?.start()
                }
            }
            byUri.getUriForViewAndRequest(previewImage, callback)
        } else {
            // Without a callback the image simply replaces the current one at the current size.
            byUri.getUriForView(previewImage)
        }
    }

    fun preview(stickerId: String, emoji: String) {
        ThreadUtils.requireMainThread()
        loadSticker(stickerId, emoji, animate = false)
    }

    fun hide() {
        ThreadUtils.requireMainThread()
        imageManager.cancelFor(previewImage)
        // Stops a grow that is still running, so it does not fight the shrink.
        showAnimator?.cancel()
        showAnimator = null
        hideAnimator = createHideAnimator()
        hideAnimator?.start()
        emojiLoadToken?.close()
        emojiLoadToken = null
        // The delay matches the 150 ms animation duration, so the popup closes after the shrink
        // ends.
        previewImage.postDelayed({dismissPreview()}, 150)
    }

    fun show(stickerId: String, emoji: String) {
        ThreadUtils.requireMainThread()
        // The popup needs an anchor view and a panel height to position itself.
        if (!::stickersView.isInitialized) {
            throw IllegalStateException("to use preview stickersView should be initialized")
        }
        showPopup()
        showAnimator = createShowAnimator()
        loadSticker(stickerId, emoji, animate = true)
    }

    companion object {
        fun getStickerId(view: View): String? {
            return view.getTag(R.id.tag_sticker_id) as? String
        }

        fun getStickerText(view: View): String {
            // Returns an empty string when the tag is missing or is not a String.
            return view.getTag(R.id.tag_sticker_text) as? String ?: ""
        }

        fun setStickerTags(view: View, stickerId: String, stickerText: String) {
            view.setTag(R.id.tag_sticker_id, stickerId)
            view.setTag(R.id.tag_sticker_text, stickerText)
        }

        private fun createAlphaAnimator(view: View, start: Float, end: Float): ValueAnimator {
            return ValueAnimator.ofFloat(start, end).apply {
                duration = 150
                addUpdateListener {
                    view.alpha = it.animatedValue as Float
                }
                // Fading out accelerates and fading in decelerates.
                interpolator = if (start > end) {
                    AccelerateInterpolator()
                } else {
                    DecelerateInterpolator()
                }
            }
        }

        private fun createSizeAnimator(view: View, start: Int, end: Int): ValueAnimator {
            return ValueAnimator.ofInt(start, end).apply {
                duration = 150
                addUpdateListener {
                    val value = it.animatedValue as Int
                    val layoutParams = view.layoutParams
                    layoutParams.width = value
                    layoutParams.height = value
                    // Reassigning the layout params makes the view lay out again at the new size.
                    view.layoutParams = layoutParams
                }
                interpolator = if (start > end) {
                    AccelerateInterpolator()
                } else {
                    DecelerateInterpolator()
                }
            }
        }
    }
}
