package com.yandex.plus.core.gradient.api

import android.graphics.Canvas
import android.graphics.ComposeShader
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader

/**
 * Composite [Drawable]-like object that provides
 * access to set all of drawables and their shaders
 */
internal class CompositeDrawable(private val drawables: List<PlusDrawable>) : PlusDrawable() {

    /**
     * Draws all of passed drawables to the [canvas]
     */
    override fun draw(canvas: Canvas) =
        drawables.forEach { it.draw(canvas) }

    /**
     * Composes the shaders of all drawables
     */
    override val currentShader: Shader?
        get() {
            // A single drawable's shader is returned as is, with no wrapping in ComposeShader.
            if (drawables.size == 1) {
                return drawables[0].currentShader
            }

            // Drawables without a shader are skipped. Each later shader is drawn over the
            // accumulated one in list order, so the last drawable ends up on top.
            drawables.map { it.currentShader }
                .filterNotNull()
                .let { shaders ->
                    if (shaders.isEmpty()) {
                        return null
                    }

                    var result = shaders[0]
                    for (i in 1 until shaders.size) {
                        val shader = shaders[i]
                        result = ComposeShader(result, shader, PorterDuff.Mode.SRC_OVER)
                    }

                    return result
                }
        }

    /**
     * Applies current [bounds] to all of passed drawables
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // Children receive the same bounds, and setting them triggers each child's onBoundsChange.
        drawables.forEach { it.bounds = bounds }
    }
}

/** The drawables drawn one over another, in list order, as one drawable. */
fun List<PlusDrawable>.toGradientsSet(): PlusDrawable = CompositeDrawable(this)
