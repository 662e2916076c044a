package com.yandex.messaging.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * A row of round avatars, each one overlapping the one before it and ringed in the border color
 * (the bubble's background, so the overlap reads as a cut). Written from PollRecentVotersBrick:
 * [setCount] sets how many slots show, [setAvatar] fills one, [setAvatarBorderColor] the ring.
 */
class AvatarStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val avatars = arrayOfNulls<Drawable>(STACK_SIZE)
    private var count = 0
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderWidth = resources.displayMetrics.density * 1.5f

    /** Shows [count] slots, at most [STACK_SIZE]; slots beyond it lose their avatars. */
    fun setCount(count: Int) {
        this.count = count.coerceIn(0, STACK_SIZE)
        for (i in this.count until STACK_SIZE) {
            avatars[i] = null
        }
        requestLayout()
        invalidate()
    }

    /** Puts [avatar] in slot [index]; an index outside the shown slots is ignored. */
    fun setAvatar(avatar: Drawable?, index: Int) {
        if (index !in 0 until count) return
        avatars[index] = avatar
        invalidate()
    }

    fun setAvatarBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(heightMeasureSpec)
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            (resources.displayMetrics.density * 20).toInt()
        } else {
            size
        }
        val width = if (count == 0) 0 else height + ((count - 1) * height * (1 - OVERLAP)).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        val size = height
        val step = size * (1 - OVERLAP)
        // Drawn from the last to the first, so each avatar lies over the one after it.
        for (i in count - 1 downTo 0) {
            val left = i * step
            val radius = size / 2f
            canvas.drawCircle(left + radius, radius, radius, borderPaint)
            avatars[i]?.let {
                val inset = borderWidth.toInt()
                it.setBounds(left.toInt() + inset, inset, (left + size).toInt() - inset, size - inset)
                it.draw(canvas)
            }
        }
    }

    private companion object {
        const val STACK_SIZE = 3
        const val OVERLAP = 0.3f
    }
}
