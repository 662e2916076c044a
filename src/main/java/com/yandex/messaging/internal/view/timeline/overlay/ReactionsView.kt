/*
 * Draws a compact badge with up to three overlapping reaction icons and a formatted total count.
 * initialize must run before the view is attached, because attaching subscribes to the reaction
 * drawables it supplies. setReactions stores the reaction ids and count text, retains their
 * drawables, and requests a new layout. onMeasure sizes the badge from the icon count and text
 * width, onLayout computes the text and icon anchors, and onDraw draws the count and then steps
 * the icons toward the start edge, mirroring for right-to-left layouts.
 */
package com.yandex.messaging.internal.view.timeline.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import app.common.TextFormatUtils
import app.fonts2.FontProvider
import app.ui.util.DensityUtils
import app.support.isRtl
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.MessageReactions
import theme.ThemeColors

class ReactionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * A value of zero means no reaction in this slot. Only setReactions changes these ids.
     */
    internal var firstReaction = 0
        private set

    internal var secondReaction = 0
        private set

    internal var thirdReaction = 0
        private set

    internal var countString = ""
        private set

    private lateinit var reactionDrawables: ReactionDrawables
    /**
     * Exists only between attach and detach. onDraw fetches the icon drawables through it.
     */
    private var reactionDrawablesHandle: ReactionDrawables.Handle? = null

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textBaselineY = 0F

    private var textX = 0F
    private var backgroundTop = 0
    private var backgroundBottom = 0

    /**
     * The end edge of the first icon slot drawn, which is the third reaction. onLayout computes it
     * next to the count text.
     */
    private var currentX = 0
    private var overlap = 0
    private var iconWidth = 0
    private var boxWidth = 0

    private lateinit var imageBackgroundDrawable: Drawable

    private lateinit var typefaceProvider: FontProvider

    private var lastLayoutTime = 0L

    fun initialize(typefaceProvider: FontProvider, reactionDrawables: ReactionDrawables) {
        this.typefaceProvider = typefaceProvider
        this.reactionDrawables = reactionDrawables
        elevation = DensityUtils.intDpToPxFloat(2)

        val backgroundShape = ShapeDrawable()
        // Eight values give an x and y radius of 9dp for each of the four corners.
        val radii = FloatArray(8)
        for (i in 0..7) {
            radii[i] = DensityUtils.intDpToPxFloat(9)
        }
        backgroundShape.shape = RoundRectShape(radii, null, null)
        backgroundShape.paint.color = ThemeColors.resolveColor(context, R.attr.messagingChatMessageOverlayColor)
        backgroundShape.paint.style = Paint.Style.FILL
        imageBackgroundDrawable = backgroundShape

        with(textPaint) {
            textSize = DensityUtils.intSpToPxFloat(12)
            color = ThemeColors.resolveColor(context, R.attr.messagingCommonTextSecondaryColor)
            isAntiAlias = true
            // With right alignment, the x passed to drawText is the text's right edge.
            textAlign = Paint.Align.RIGHT
            typeface = typefaceProvider.bold
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Redraw whenever the reaction drawables change
        reactionDrawablesHandle = reactionDrawables.subscribe { invalidate() }
        // Reactions set before attaching had no handle to retain through, so they are retained
        // here.
        retainReactionDrawables()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reactionDrawablesHandle?.close()
        reactionDrawablesHandle = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Icons are drawn from third to first, so the first reaction lands nearest the start edge
        // and on top.
        var x = currentX
        canvas.drawText(countString, textX, textBaselineY, textPaint)

        // The box is 20dp against a 16dp icon, so it extends 2dp past the icon on each side.
        val boxOffset = (boxWidth - iconWidth) / 2
        if (thirdReaction > 0) {
            x = drawReaction(reactionDrawablesHandle!!.getDrawable(thirdReaction), x, canvas)
            // The box is placed in the next icon's slot, behind the icon drawn next. It covers the
            // edge of the icon just drawn, which separates the overlapping icons.
            drawBackground(x, boxOffset, canvas)
        }
        if (secondReaction > 0) {
            x = drawReaction(reactionDrawablesHandle!!.getDrawable(secondReaction), x, canvas)
            drawBackground(x, boxOffset, canvas)
        }
        if (firstReaction > 0) {
            drawReaction(reactionDrawablesHandle!!.getDrawable(firstReaction), x, canvas)
        }
    }

    /**
     * Places the icon so that `end` is its end edge in LTR or its start edge in RTL. Returns the
     * next slot's edge, which is 14dp further toward the start because neighbouring icons overlap
     * by 2dp.
     */
    private fun drawReaction(drawable: Drawable, end: Int, canvas: Canvas): Int {
        val isRtl: Boolean = isRtl()
        if (!isRtl) {
            drawable.setBounds(end - iconWidth, backgroundTop, end, backgroundBottom)
        } else {
            drawable.setBounds(end, backgroundTop, iconWidth + end, backgroundBottom)
        }
        drawable.draw(canvas)
        return if (!isRtl) end - (iconWidth - overlap) else end + (iconWidth - overlap)
    }

    private fun drawBackground(end: Int, adjust: Int, canvas: Canvas) {
        val isRtl: Boolean = isRtl()
        if (!isRtl) {
            imageBackgroundDrawable.setBounds(
                end - iconWidth - adjust,
                backgroundTop - adjust,
                end + adjust,
                backgroundBottom + adjust
            )
        } else {
            imageBackgroundDrawable.setBounds(
                end - adjust,
                backgroundTop - adjust,
                end + iconWidth + adjust,
                backgroundBottom + adjust
            )
        }
        imageBackgroundDrawable.draw(canvas)
    }

    /**
     * A reaction is retained only when every earlier slot is filled. For example, if first is 0,
     * the second and third reactions are not retained even when they are set.
     */
    private fun retainReactionDrawables() {
        reactionDrawablesHandle?.let {
            if (firstReaction > 0) {
                it.retain(firstReaction)
                if (secondReaction > 0) {
                    it.retain(secondReaction)
                    if (thirdReaction > 0) {
                        it.retain(thirdReaction)
                    }
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = right - left
        val height = bottom - top

        val countWidth = textPaint.measureText(countString).toInt()

        val isRtl: Boolean = isRtl()
        // In RTL the right-aligned text spans from 7dp to countWidth + 7dp.
        textX = if (!isRtl) {
            width - DensityUtils.intDpToPxFloat(7)
        } else {
            countWidth + DensityUtils.intDpToPxFloat(7)
        }

        // Worked LTR example with three icons: the width is 58dp + countWidth, so textX is 51dp +
        // countWidth and currentX is 47dp. The icons then span 31–47dp, 17–33dp and 3–19dp.
        currentX = if (!isRtl) {
            textX.toInt() - countWidth - DensityUtils.intDpToPx(4)
        } else {
            countWidth + DensityUtils.intDpToPx(7) + DensityUtils.intDpToPx(4)
        }
        textBaselineY = DensityUtils.intDpToPxFloat(16)
        backgroundTop = DensityUtils.intDpToPx(4)
        // With the 24dp height from onMeasure, the icons span 4–20dp vertically.
        backgroundBottom = height - DensityUtils.intDpToPx(4)

        overlap = DensityUtils.intDpToPx(2)
        iconWidth = DensityUtils.intDpToPx(16)
        boxWidth = DensityUtils.intDpToPx(20)

        lastLayoutTime = SystemClock.elapsedRealtimeNanos()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val countWidth = textPaint.measureText(countString).toInt()
        // Counts the icons after the first. The first icon is covered by the fixed 16dp term
        // below.
        val reactionCount =
            if (thirdReaction > 0) 2
            else if (secondReaction > 0) 1
            else 0
        // Each extra icon adds its 16dp width minus the 2dp overlap.
        val reactionsWidth = reactionCount * (DensityUtils.intDpToPx(16) - DensityUtils.intDpToPx(2))

        // The measure specs are ignored. With one reaction the width is 30dp + countWidth, and
        // each extra icon adds 14dp.
        setMeasuredDimension(
            DensityUtils.intDpToPx(4) +
                DensityUtils.intDpToPx(16) +
                reactionsWidth +
                DensityUtils.intDpToPx(4) +
                countWidth +
                DensityUtils.intDpToPx(6),
            DensityUtils.intDpToPx(24)
        )
    }

    fun setReactions(reactions: MessageReactions) {
        countString = TextFormatUtils.formatCount(reactions.sumCount)
        firstReaction = reactions.first
        secondReaction = reactions.second
        thirdReaction = reactions.third
        retainReactionDrawables()
        // The width depends on the count text and the number of icons, so the view is measured and
        // laid out again.
        forceLayout()
        requestLayout()
    }
}
