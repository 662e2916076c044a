/*
 * Turns MicroWidgetBackgroundSettings into an Android PaintDrawable and a ripple ColorStateList.
 * The drawable's fill comes from a ShaderFactory and its outline from a RoundRectShape. Each
 * background variant picks a builder, and each builder returns a small ShaderFactory subclass that
 * keeps the settings. That subclass builds the real Shader only when resize hands it the
 * drawable's width and height, so gradient geometry is worked out in pixels at that point.
 * Combined backgrounds wrap several such factories and stack their shaders, while corner radii
 * come from the shape settings and the height the caller passes in.
 */
package com.yandex.plus.plaquesdk.plaque.api.models.display

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable.ShaderFactory
import android.graphics.drawable.shapes.RoundRectShape
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.yandex.plus.core.android.extensions.DimensionValue
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background.Combined as CombinedBackground
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background.GradientBackground
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background.Linear as LinearGradient
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background.Radial as RadialGradient
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background.SimpleBackground
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background.Solid as SolidBackground
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background.Transparent as TransparentBackground
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.CornerRadius
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.CornerRadius.Fix as FixedCornerRadius
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.CornerRadius.HalfHeight as HalfHeightCornerRadius
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Shape
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Shape.RoundedRect
import kotlin.math.sqrt

internal object ShapeBackgroundFactory {

    /**
     * Создаёт [PaintDrawable] с фоновой заливкой и формой углов.
     * Если для фона не получается построить шейдер (например, [TransparentBackground]) — возвращает null.
     */
    fun createBackgroundDrawable(
        context: Context,
        backgroundSettings: MicroWidgetBackgroundSettings,
        heightPx: Int,
    ): PaintDrawable? {
        // Transparent backgrounds and builders that yield no factory both end in null. A builder
        // yields none for a gradient with no colour stops or a combination with nothing drawable,
        // so callers get no drawable rather than an empty one.
        val factory = when (val b = backgroundSettings.background) {
            is SolidBackground -> buildSolidFactory(b)
            is LinearGradient -> buildLinearFactory(b)
            is RadialGradient -> buildRadialFactory(b)
            is CombinedBackground -> buildCompositeFactory(b)
            is TransparentBackground -> return null
        } ?: return null

        return PaintDrawable().apply {
            // Only outer radii are given, so the shape has no inner cutout; heightPx matters only
            // for half-height corners.
            shape = RoundRectShape(createCornerRadii(context, backgroundSettings.shape, heightPx), null, null)
            // The factory is stored, not called here: the drawable asks it for a shader sized to
            // its current bounds.
            shaderFactory = factory
        }
    }

    // region Ripple / ColorStateList

    /**
     * Создаёт [ColorStateList] для ripple-эффекта.
     * Если ripple отключён или у фона нет единого цвета — возвращает прозрачный цвет.
     */
    fun createTintList(backgroundSettings: MicroWidgetBackgroundSettings): ColorStateList {
        if (!backgroundSettings.withRipple) return ColorStateList.valueOf(Color.TRANSPARENT)
        val solidColor = extractSolidColor(backgroundSettings.background)
            ?: return ColorStateList.valueOf(Color.TRANSPARENT)
        // inv() flips RGB and alpha, then the alpha is replaced by 25 (0.1 × 255 = 25.5,
        // truncated). A white 0xFFFFFFFF background therefore gives 0x19000000, a faint black
        // ripple.
        return ColorStateList.valueOf(ColorUtils.setAlphaComponent(solidColor.inv(), (MID_CONTRAST_ALPHA * 255).toInt()))
    }

    // endregion

    // region Corner radii

    fun createCornerRadii(
        context: Context,
        shape: Shape,
        heightPx: Int,
    ): FloatArray = when (shape) {
        is RoundedRect -> resolveCornerRadii(context, shape, heightPx)
    }

    // endregion

    // region Shader factories

    /**
     * Типы в [bg] — это [SimpleBackground] (sealed), рекурсивной вложенности нет.
     */
    private fun buildCompositeFactory(bg: CombinedBackground): ShaderFactory? {
        // Transparent layers and stopless gradients drop out; the remaining factories keep their
        // order from simpleBackgrounds.
        val factories = bg.simpleBackgrounds.mapNotNull { simple ->
            when (simple) {
                is SolidBackground -> buildSolidFactory(simple)
                is LinearGradient -> buildLinearFactory(simple)
                is RadialGradient -> buildRadialFactory(simple)
                is TransparentBackground -> null
            }
        }
        // The non-empty check means ComposeShaderFactory's reduce always has at least one shader;
        // null propagates to createBackgroundDrawable.
        return if (factories.isNotEmpty()) ComposeShaderFactory(factories) else null
    }

    // region Private builders

    private class ComposeShaderFactory(
        private val factories: List<ShaderFactory>,
    ) : ShaderFactory() {
        /**
         * Every layer is sized to the same bounds. reduce passes the accumulated shader as
         * destination, and DST_OVER draws it over the next one, so the first background in the
         * list ends up on top. A single layer is returned unchanged.
         */
        override fun resize(width: Int, height: Int): Shader {
            val shaders = factories.map { it.resize(width, height) }
            return shaders.reduce { top, bottom -> ComposeShader(top, bottom, PorterDuff.Mode.DST_OVER) }
        }
    }

    /**
     * Paints one colour as a flat shader at whatever size resize receives.
     */
    private class SolidShaderFactory(
        private val bg: SolidBackground,
    ) : ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader =
            buildSolidShader(width, height, bg.color)
    }

    private class LinearShaderFactory(
        private val bg: LinearGradient,
    ) : ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader {
            // Start and end points are fractions of the size, and computeGradientBounds turns them
            // into pixel endpoints spanning the full width. The RectF only carries the two points
            // (left, top) and (right, bottom), so left may exceed right.
            val rect = computeGradientBounds(width.toFloat(), height.toFloat(), bg)
            // Colours and positions pair by index; CLAMP repeats the end colours past the
            // endpoints.
            return android.graphics.LinearGradient(
                rect.left, rect.top, rect.right, rect.bottom,
                bg.colors.map { it.color }.toIntArray(),
                bg.colors.map { it.position }.toFloatArray(),
                Shader.TileMode.CLAMP,
            )
        }
    }

    private class RadialShaderFactory(
        private val bg: RadialGradient,
    ) : ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader {
            val w = width.toFloat()
            val h = height.toFloat()
            val cx = w * bg.centralPoint.x
            val cy = h * bg.centralPoint.y
            // The radius is the distance from the centre to the farthest corner, so the last stop
            // reaches every corner. For a 200×100 area with centre (0.5, 0.5), cx = 100, cy = 50
            // and each corner is √(10000 + 2500) ≈ 111.8 px away. A zero radius falls back to a
            // flat first colour, since RadialGradient rejects a non-positive radius.
            val radius = listOf(
                sqrtSum(squaredDiff(cx, 0f), squaredDiff(cy, 0f)),
                sqrtSum(squaredDiff(cx, 0f), squaredDiff(cy, h)),
                sqrtSum(squaredDiff(cx, w), squaredDiff(cy, 0f)),
                sqrtSum(squaredDiff(cx, w), squaredDiff(cy, h)),
            ).maxOrNull()
                ?.takeIf { it > 0f }
                ?: return buildSolidShader(width, height, bg.colors.firstOrNull()?.color ?: Color.TRANSPARENT)

            return android.graphics.RadialGradient(
                cx, cy, radius,
                bg.colors.map { it.color }.toIntArray(),
                bg.colors.map { it.position }.toFloatArray(),
                Shader.TileMode.CLAMP,
            )
        }
    }

    // endregion

    private fun buildSolidFactory(bg: SolidBackground): ShaderFactory? =
        SolidShaderFactory(bg)

    /**
     * Android's LinearGradient needs at least two colours, so a single stop becomes a solid fill
     * and no stops give no layer.
     */
    private fun buildLinearFactory(bg: LinearGradient): ShaderFactory? = when {
        bg.colors.isEmpty() -> null
        bg.colors.size == 1 -> buildSolidFactory(SolidBackground(color = bg.colors.first().color))
        else -> LinearShaderFactory(bg)
    }

    /**
     * Same reduction as for linear gradients, since RadialGradient also needs at least two
     * colours.
     */
    private fun buildRadialFactory(bg: RadialGradient): ShaderFactory? = when {
        bg.colors.isEmpty() -> null
        bg.colors.size == 1 -> buildSolidFactory(SolidBackground(color = bg.colors.first().color))
        else -> RadialShaderFactory(bg)
    }

    /**
     * Two equal stops give a uniform colour over the bounds, and CLAMP fills everything outside
     * them with the same colour.
     */
    private fun buildSolidShader(width: Int, height: Int, @ColorInt color: Int): Shader =
        android.graphics.LinearGradient(
            0f, 0f, width.toFloat(), height.toFloat(),
            intArrayOf(color, color), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP,
        )

    /**
     * A gradient counts as one colour only when every stop matches the first stop's colour.
     * Anything neither solid nor a GradientBackground gives null, which means a transparent ripple
     * tint.
     */
    private fun extractSolidColor(background: Background): Int? = when (background) {
        is GradientBackground -> {
            val colors = background.colors
            when {
                colors.isEmpty() -> null
                colors.all { it.color == colors.first().color } -> colors.first().color
                else -> null
            }
        }
        is SolidBackground -> background.color
        else -> null
    }

    // endregion

    // region Corner radii helpers

    private fun resolveCornerRadii(
        context: Context,
        shape: RoundedRect,
        heightPx: Int,
    ): FloatArray {
        // Each corner is resolved on its own and used for both its x and y radius, so corners are
        // circular arcs.
        val topRight = resolveRadius(context, shape.rightTop, heightPx)
        val bottomLeft = resolveRadius(context, shape.leftBottom, heightPx)
        val bottomRight = resolveRadius(context, shape.rightBottom, heightPx)
        val topLeft = resolveRadius(context, shape.leftTop, heightPx)
        // The pairs here go topLeft, topRight, bottomRight, bottomLeft, matching the fixed corner
        // order that RoundRectShape reads.
        return floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft,
        )
    }

    /**
     * Half-height gives pill-shaped ends: heightPx = 48 makes each radius 24f. Fixed radii are
     * converted to pixels using the context.
     */
    private fun resolveRadius(
        context: Context,
        radius: CornerRadius,
        heightPx: Int,
    ): Float = when (radius) {
        is FixedCornerRadius -> with(DimensionValue) { radius.value.toPx(context).toFloat() }
        is HalfHeightCornerRadius -> heightPx / 2f
    }

    // endregion

    // region Shared math / drawing helpers ────────────

    private fun computeGradientBounds(
        width: Float,
        height: Float,
        bg: LinearGradient,
    ): RectF {
        // a and b are the pixel deltas from end to start; c is the end point's distance from the
        // left edge and d the start point's distance from the right edge.
        val a = (bg.startPoint.x - bg.endPoint.x) * width
        val b = (bg.startPoint.y - bg.endPoint.y) * height
        val c = bg.endPoint.x * width
        val d = (1f - bg.startPoint.x) * width
        val e = bg.endPoint.y * height
        val f = bg.startPoint.y * height

        // A vertical gradient line runs along the full height, from startPoint's side to endPoint's side.
        if (a == 0f && b != 0f) return if (b > 0f) RectF(0f, height, 0f, 0f) else RectF(0f, 0f, 0f, height)
        // A gradient line with no extent at all needs no vertical extension.
        val top = e - if (a == 0f) 0f else c * b / a
        // top is where the line through both points meets x = 0, and bottom is where it meets x =
        // width, using slope b / a. For example, start (0,0) and end (1,1) at 100×50 give a = −100
        // and b = −50. Then top = 50 − 100·0.5 = 0 and bottom = 0 + 100·0.5 = 50, hence RectF(0,
        // 0, 100, 50).
        val bottom = f + if (a == 0f) 0f else d * b / a

        // A startPoint to the right of endPoint runs the gradient from right to left.
        return if (a > 0f) RectF(width, bottom, 0f, top) else RectF(0f, top, width, bottom)
    }

    /**
     * Squared distance along one axis, fed into sqrtSum for the corner distances.
     */
    private fun squaredDiff(v1: Float, v2: Float): Float = (v1 - v2) * (v1 - v2)

    /**
     * Combines two squared components into a distance, returning 0 when neither is positive.
     */
    private fun sqrtSum(a: Float, b: Float): Float =
        if (a > 0f || b > 0f) sqrt(a + b) else 0f

    // endregion

    private const val MID_CONTRAST_ALPHA = 0.1f
}
