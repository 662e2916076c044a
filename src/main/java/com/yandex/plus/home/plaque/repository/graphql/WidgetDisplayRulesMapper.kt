/*
 * Converts cached widget display-rule DTOs into the SDK's WidgetDisplaySettings: paddings, a
 * layered background, a rounded-rect shape, a ripple flag, a width mode, a fixed Fit height and an
 * Android gravity. mapWidgetDisplayRules is the only non-private entry point. It passes indent,
 * the background list and the shape to buildDisplayModel, which calls mapBackground for each layer
 * (and through it mapColorStop and mapPoint) and mapSizeValue for each of the four corners. The
 * class keeps no state, so its calls need no particular order.
 */
package com.yandex.plus.home.plaque.repository.graphql

import android.graphics.Color
import android.graphics.PointF
import android.view.Gravity
import app.ui.spans.ColorFallbacks
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.core.android.extensions.DimensionValue
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ColorSettingsDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ColorSettingsDto.ColorDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ColorSettingsDto.LinearGradientDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ColorSettingsDto.PointDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ColorSettingsDto.RadialGradientDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ColorSettingsDto.TransparentDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.DisplayRulesDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.DisplayRulesDto.HorizontalRuleDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.DisplayRulesDto.VerticalRuleDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.DisplayRulesDto.WidthTypeDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.DisplayRulesDto.WidthTypeDto.WidthTypeFill
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.DisplayRulesDto.WidthTypeDto.WidthTypeFit
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.DisplayRulesDto.WidthTypeDto.WidthTypeFix
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.IndentDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ShapeSettingsDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ShapeSettingsDto.CornerDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ShapeSettingsDto.CornerDto.FixCornerDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ShapeSettingsDto.CornerDto.HalfHeightCornerDto
import com.yandex.plus.plaquesdk.plaque.api.models.display.DisplaySettings
import com.yandex.plus.plaquesdk.plaque.api.models.display.DisplaySettings.PaddingsSettings
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background.CombinedBackground
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background.LinearGradient2
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background.RadialGradient2
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background.SimpleBackground
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Background.TransparentBackground
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.ColorStop
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.CornerRadius
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetBackgroundSettings.Shape
import logging.logError
import app.widget.display.WidgetDisplaySettings
import app.widget.display.WidgetDisplaySettings.WidgetSizeType.Fill
import app.widget.display.WidgetDisplaySettings.WidgetSizeType.Fit
import app.widget.display.WidgetDisplaySettings.WidgetSizeType.Fix

internal class WidgetDisplayRulesMapper {

    /**
     * Both a missing corner (null) and a half-height corner map to HalfHeightCornerRadius. Only
     * FixCornerDto carries a numeric radius, which is wrapped with DimensionValue.of.
     */
    private fun mapSizeValue(corner: CornerDto?): CornerRadius {
        return when (corner) {
            is FixCornerDto -> CornerRadius.FixedCornerRadius(
                DimensionValue.of(corner.value)
            )
            is HalfHeightCornerDto, null -> CornerRadius.HalfHeightCornerRadius
        }
    }

    /**
     * The DTO's opacity becomes the stop's position, not an alpha, so a DTO with opacity 0.5
     * yields a stop at position 0.5f.
     */
    private fun mapColorStop(color: ColorDto): ColorStop {
        val colorCode = ColorFallbacks.parseColor(color.color)
        // When parsing fails, the stop keeps its position but uses Color.TRANSPARENT. The gradient
        // therefore keeps its stop count, and one bad colour does not drop the whole background.
        if (colorCode == null) {
            // The parse failure is logged under the SDK tag, and mapping continues without
            // throwing.
            logError(PlusLogTag.SDK, "Error with parse color=${color.color}")
            return ColorStop(Color.TRANSPARENT, color.opacity.toFloat())
        }
        return ColorStop(
            colorRes = colorCode,
            position = color.opacity.toFloat(),
        )
    }

    /**
     * Coordinates are only converted to floats, with no scaling, so they keep whatever units the
     * DTO uses.
     */
    private fun mapPoint(point: PointDto) = PointF(point.x.toFloat(), point.y.toFloat())

    /**
     * The return type is SimpleBackground so that several results can be collected into a
     * CombinedBackground. Gradient stops keep the order of the DTO colour list.
     */
    private fun mapBackground(background: ColorSettingsDto?): SimpleBackground {
        return when (background) {
            is LinearGradientDto -> LinearGradient2(
                colorStops = background.colors.map(::mapColorStop),
                startPoint = mapPoint(background.startPoint),
                endPoint = mapPoint(background.endPoint)
            )

            is RadialGradientDto -> RadialGradient2(
                colorStops = background.colors.map(::mapColorStop),
                center = mapPoint(background.centralPoint)
            )

            // TransparentDto is matched as a single object, and a null setting is treated the same
            // way.
            TransparentDto, null -> TransparentBackground
        }
    }

    private fun buildDisplayModel(
        indent: IndentDto,
        backgrounds: List<ColorSettingsDto>,
        shape: ShapeSettingsDto,
        withRipple: Boolean,
    ): DisplaySettings {
        // The result depends on how many background layers the DTO lists.
        val background = when (backgrounds.size) {
            0 -> TransparentBackground
            // A single layer is returned as mapped, even when it is transparent, without going
            // through the filter below.
            1 -> mapBackground(backgrounds[0])
            else -> {
                // Transparent layers are removed by equality with the TransparentBackground
                // object. For example, [linear, transparent, radial] becomes a CombinedBackground
                // of two layers, while [transparent, linear] becomes just the linear gradient.
                val visibleBackgrounds =
                    backgrounds.map { mapBackground(it) }.filterNot { it == TransparentBackground }
                // A single remaining layer is used directly instead of being wrapped
                when (visibleBackgrounds.size) {
                    // Every listed layer was transparent, so the whole background is transparent.
                    0 -> TransparentBackground
                    1 -> visibleBackgrounds[0]
                    else -> CombinedBackground(visibleBackgrounds)
                }
            }
        }

        // Left and right indents become start and end paddings. The corners are passed from
        // left-top round to left-bottom, each resolved by mapSizeValue.
        return DisplaySettings(
            paddingsSettings = PaddingsSettings(
                paddingStart = DimensionValue.of(indent.indentLeft),
                paddingTop = DimensionValue.of(indent.indentTop),
                paddingEnd = DimensionValue.of(indent.indentRight),
                paddingBottom = DimensionValue.of(indent.indentBottom)
            ),
            backgroundSettings = MicroWidgetBackgroundSettings(
                background = background,
                shape = Shape.RoundedRect(
                    leftTop = mapSizeValue(shape.leftTopCorner),
                    rightTop = mapSizeValue(shape.rightTopCorner),
                    rightBottom = mapSizeValue(shape.rightBottomCorner),
                    leftBottom = mapSizeValue(shape.leftBottomCorner),
                ),
                isEnableRipple = withRipple,
            )
        )
    }

    /**
     * The when has no else branch, so a new WidthTypeDto subtype will not compile until it is
     * handled here. Only Fix carries a dimension.
     */
    private fun mapWidthMode(widthType: WidthTypeDto) = when (widthType) {
        is WidthTypeFill -> Fill
        is WidthTypeFit -> Fit
        is WidthTypeFix -> Fix(DimensionValue.of(widthType.value))
    }

    /**
     * The two axes are combined with a bitwise OR into one Gravity int. Because NO_GRAVITY is 0, a
     * missing axis adds no bits. For example, LEFT with BOTTOM gives Gravity.LEFT or
     * Gravity.BOTTOM, CENTER with null gives CENTER_HORIZONTAL alone, and null with null gives
     * NO_GRAVITY.
     */
    private fun mapGravity(
        horizontalRule: HorizontalRuleDto?,
        verticalRule: VerticalRuleDto?
    ): Int {
        val horizontalGravity = when (horizontalRule) {
            null -> Gravity.NO_GRAVITY
            HorizontalRuleDto.LEFT -> Gravity.LEFT
            HorizontalRuleDto.RIGHT -> Gravity.RIGHT
            HorizontalRuleDto.CENTER -> Gravity.CENTER_HORIZONTAL
        }
        val verticalGravity = when (verticalRule) {
            null -> Gravity.NO_GRAVITY
            VerticalRuleDto.TOP -> Gravity.TOP
            VerticalRuleDto.BOTTOM -> Gravity.BOTTOM
            VerticalRuleDto.CENTER -> Gravity.CENTER_VERTICAL
        }
        return horizontalGravity or verticalGravity
    }

    /**
     * Height is always Fit whatever the DTO holds, and only the width comes from the rules. The
     * ripple flag is supplied by the caller rather than read from the DTO.
     */
    fun mapWidgetDisplayRules(
        widgetDisplayRules: DisplayRulesDto,
        withRipple: Boolean
    ): WidgetDisplaySettings {
        return WidgetDisplaySettings(
            displaySettings = buildDisplayModel(
                indent = widgetDisplayRules.indent,
                backgrounds = widgetDisplayRules.backgroundColorSettings,
                shape = widgetDisplayRules.backgroundShapeSettings,
                withRipple = withRipple,
            ),
            widthMode = mapWidthMode(widgetDisplayRules.widthType),
            heightMode = Fit,
            gravity = mapGravity(widgetDisplayRules.horizontalRule, widgetDisplayRules.verticalRule),
        )
    }
}
