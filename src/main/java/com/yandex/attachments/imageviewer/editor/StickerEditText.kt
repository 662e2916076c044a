/*
 * An EditText that can paint a rounded rectangle behind each non-blank line of its text before
 * drawing the text itself. Each rectangle is sized from the line's width, the padding and
 * cornerRadius, and placed by the view's text alignment. One Paint holds the background color,
 * which bgColor reads and writes. Releasing Back before the input method handles it hides the soft
 * keyboard and then calls backPressedCallback.
 */
package com.yandex.attachments.imageviewer.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.drawing2.endsWithNewline
import app.drawing2.isBlankLine

class StickerEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    EditText(context, attrs, defStyleAttr) {
    private val paint = Paint()

    private fun drawBackground(canvas: Canvas) {
        // dy walks down the lines. It starts at the top of the first line and grows by each line's
        // height, blank lines included.
        var dy = layout.getLineTop(0).toFloat()

        for (i in 0 until layout.lineCount) {
            // The width is truncated to a whole pixel, so 120.7 becomes 120.
            val textWidth = layout.getLineWidth(i).toInt().toFloat()
            // Centering offset. With a layout width of 200 and a text width of 120, dx is 40.
            val dx = ((layout.width.toFloat() - textWidth) / 2).toFloat()
            val lineHeight = layout.getLineBottom(i).toFloat() - layout.getLineTop(i)

            // Measured with the background paint's bold typeface and subtracted, so the rectangle
            // does not cover the width of a trailing newline.
            val newlineWidth = if (layout.endsWithNewline(i)) paint.measureText("\n") else 0f
            if (layout.isBlankLine(i)) {
                dy += lineHeight
                continue
            }
            when (textAlignment) {
                TEXT_ALIGNMENT_CENTER -> backgroundRect.set(dx,
                    dy + paddingTop - cornerRadius,
                    dx + textWidth + paddingRight.toFloat() * 2 - newlineWidth,
                    dy + lineHeight + paddingBottom + cornerRadius)
                TEXT_ALIGNMENT_TEXT_START -> backgroundRect.set(0f,
                    dy + paddingTop - cornerRadius,
                    textWidth + paddingRight.toFloat() + cornerRadius - newlineWidth,
                    dy + lineHeight + paddingBottom + cornerRadius)
                TEXT_ALIGNMENT_TEXT_END -> backgroundRect.set(layout.width.toFloat() - textWidth + newlineWidth,
                    dy + paddingTop - cornerRadius,
                    layout.width.toFloat() + paddingRight.toFloat() * 2,
                    dy + lineHeight + paddingBottom + cornerRadius)
                else -> 0
            }

            // The rectangle is stretched by cornerRadius above and below the line, so the rounded
            // ends reach past the line's own height.
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint)
            dy += lineHeight
        }
    }

    init {
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val backgroundRect = RectF()

    var isNeedBackground = false

    var cornerRadius = 0f

    var bgColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    /**
     * The background goes first so the text is painted on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        if (isNeedBackground) {
            drawBackground(canvas)
        }
        super.onDraw(canvas)
    }

    /**
     * Must be assigned before Back is released, or reading it throws.
     */
    lateinit var backPressedCallback: () -> Unit

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_UP) {
                //Hiding Keyboard when You hit Back Button
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
                backPressedCallback()
            }
            // Both the down and up Back events are consumed, so neither the input method nor the
            // window handles them.
            return true
        }
        // Other keys go on to the input method and the view as usual.
        return super.onKeyPreIme(keyCode, event)
    }
}
