/*
 * Draws falling confetti on a full-size overlay view added to a container. ConfettiView keeps the
 * overlay from attachTo and passes start on to it once the overlay has a size. The overlay builds
 * its pieces, and a ValueAnimator calls step on each tick to move them and redraw. When the
 * animation ends, the overlay takes itself out of its parent. Piece shapes come from the
 * PathFactory, which create fills with a RandomPathFactory.
 */
package com.yandex.plus.pay.ui.api.confetti

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import confetti.BelveRenConfettiPreferences
import confetti.PathFactory
import confetti.RandomPathFactory
import kotlin.random.Random

/**
 * Confetti thrown from the top of a container: [attachTo] adds the drawing layer to the container,
 * [start] throws the pieces for the given time and removes the layer when it ends.
 */
class ConfettiView private constructor(private val pathFactory: PathFactory) {

    /**
     * The overlay added by the latest attachTo; start does nothing while it is null.
     */
    private var layer: ConfettiLayer? = null

    fun attachTo(container: ViewGroup) {
        val view = ConfettiLayer(container.context)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        layer = view
    }

    fun start(durationMs: Long, params: BelveRenConfettiPreferences) {
        val view = layer ?: return
        // The pieces need the container's size, so they are thrown once it is laid out.
        view.doOnLayout { view.start(durationMs, params) }
    }

    /**
     * One piece's top-left position and its rotation in degrees; both change in place on every
     * tick by the piece's fixed per-tick speeds.
     */
    private class Piece(
        var x: Float,
        var y: Float,
        val xSpeed: Float,
        val ySpeed: Float,
        val color: Int,
        val path: Path,
        var angle: Float,
    )

    private inner class ConfettiLayer(context: Context) : View(context) {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        private var pieces: List<Piece> = emptyList()
        private var params: BelveRenConfettiPreferences? = null

        fun start(durationMs: Long, params: BelveRenConfettiPreferences) {
            this.params = params
            // Each first piece starts up to one view height above the top edge, so the pieces come
            // in staggered: with height 1000 and a drawn 0.4, a piece of size 20 starts at y =
            // -420.
            pieces = List(params.count) { newPiece(params, Random.nextFloat() * height) }
            // The animated value is never read, so the animator only ticks for the given duration;
            // pieces move by their speed per tick, not scaled by elapsed time.
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = durationMs
                addUpdateListener { step() }
                addListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        (parent as? ViewGroup)?.removeView(this@ConfettiLayer)
                    }
                })
                start()
            }
        }

        /** A piece above the top edge ([fall] pixels up), with speeds drawn from the params' ranges. */
        private fun newPiece(params: BelveRenConfettiPreferences, fall: Float) = Piece(
            x = Random.nextFloat() * width,
            y = -fall - params.confettiSize,
            xSpeed = params.xSpeedRange.random() * (if (Random.nextBoolean()) 1f else -1f),
            ySpeed = params.ySpeedRange.random().toFloat(),
            color = params.availableColors.random(),
            path = pathFactory.createPath(params.confettiSize),
            angle = Random.nextFloat() * 360f,
        )

        private fun step() {
            val params = params ?: return
            pieces = pieces.mapNotNull { piece ->
                piece.x += piece.xSpeed
                piece.y += piece.ySpeed
                // Spin follows the sideways speed, so a piece drifting left turns the other way
                // from one drifting right.
                piece.angle += piece.xSpeed
                when {
                    piece.y <= height -> piece
                    // A piece that fell out is thrown again from the top, or dropped.
                    params.rethrowAfterFalling -> newPiece(params, 0f)
                    else -> null
                }
            }
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Rotation pivots on the centre of a confettiSize square at the piece's position;
            // before any params are set the pivot is its top-left corner.
            val half = (params?.confettiSize ?: 0) / 2f
            pieces.forEach { piece ->
                paint.color = piece.color
                // save and restore stop each piece's translate and rotate from adding up into the
                // next piece's.
                canvas.save()
                canvas.translate(piece.x, piece.y)
                canvas.rotate(piece.angle, half, half)
                canvas.drawPath(piece.path, paint)
                canvas.restore()
            }
        }
    }

    companion object {
        fun create(): ConfettiView = ConfettiView(RandomPathFactory())
    }
}
