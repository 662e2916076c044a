package com.yandex.messaging.internal.view.timeline.overlay

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import java.io.Closeable
import javax.inject.Inject

/**
 * The pictures of message reactions for the reactions label. A reaction is its emoji's code point;
 * its picture is that emoji drawn to fit its bounds. A view subscribes while attached: the handle
 * keeps the pictures it retained until it is closed, and the view's callback runs when a picture
 * changes (drawn emoji are ready at once, so it is never needed for them).
 */
class ReactionDrawables @Inject constructor() {

    fun subscribe(onChanged: () -> Unit): Handle = Handle(onChanged)

    inner class Handle internal constructor(private var onChanged: (() -> Unit)?) : Closeable {
        private val retained = HashMap<Int, Drawable>()

        /** Keeps [reaction]'s picture while this handle is open. */
        fun retain(reaction: Int) {
            if (onChanged != null) retained.getOrPut(reaction) { EmojiDrawable(reaction) }
        }

        /** The picture of [reaction]: the retained one, else a new one. */
        fun getDrawable(reaction: Int): Drawable = retained[reaction] ?: EmojiDrawable(reaction)

        override fun close() {
            retained.clear()
            onChanged = null
        }
    }

    /** One emoji, centred in its bounds, its text as tall as the bounds. */
    private class EmojiDrawable(codePoint: Int) : Drawable() {
        private val text = String(Character.toChars(codePoint))
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

        override fun draw(canvas: Canvas) {
            val b = bounds
            if (b.isEmpty) return
            paint.textSize = b.height().toFloat()
            val baseline = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(text, b.exactCenterX(), baseline, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
