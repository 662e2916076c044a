package com.yandex.plus.core.gradient.impl

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Shader
import com.yandex.plus.core.gradient.api.PlusDrawable
import com.yandex.plus.core.gradient.api.ShaderController

/**
 * Base drawable that [draw]s [boundsF] with
 * provided [shaderController].
 */
internal class ShaderGradientDrawable(private val shaderController: ShaderController) : PlusDrawable() {

    override val currentShader: Shader
        get() = shaderController.shader

    /**
     * Assigns current shader to drawing paint
     */
    override fun draw(canvas: Canvas) {
        // The shader is reread on every draw, so changes from setRadius or setScale on the
        // controller appear without a bounds change.
        paint.shader = shaderController.shader
        canvas.drawRect(boundsF, paint)
    }

    /**
     * Applies current [bounds] as frame to [shaderController]
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // The controller receives the absolute bounds rectangle, including the left and top
        // offset.
        shaderController.applyBounds(bounds)
    }
}
