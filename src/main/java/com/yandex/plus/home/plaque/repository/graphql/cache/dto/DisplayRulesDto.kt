/*
 * Nested values are written by constant names and @SerialName tags, so renaming either leaves
 * entries cached earlier undecodable.
 */
package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Written from its callers: a cached widget's display rules (paddings, background layers, corners, opacity,
 * alignment and width), as WidgetDisplayRulesMapper reads them.
 */
@Serializable
internal data class DisplayRulesDto(
    val indent: IndentDto,
    val backgroundColorSettings: List<ColorSettingsDto>,
    val backgroundShapeSettings: ShapeSettingsDto,
    val intrinsicOpacity: Int?,
    val horizontalRule: HorizontalRuleDto?,
    val verticalRule: VerticalRuleDto?,
    val widthType: WidthTypeDto,
) {
    /**
     * Unlike HORIZONTAL_RULE, there is no UNKNOWN__ constant here, so only these three names can
     * be stored.
     */
    @Serializable
    enum class HorizontalRuleDto { CENTER, LEFT, RIGHT }

    @Serializable
    enum class VerticalRuleDto { CENTER, TOP, BOTTOM }

    @Serializable
    sealed interface WidthTypeDto {
        @Serializable
        @SerialName("Fill")
        data object WidthTypeFill : WidthTypeDto

        @Serializable
        @SerialName("Fit")
        data object WidthTypeFit : WidthTypeDto

        @Serializable
        @SerialName("Fix")
        data class WidthTypeFix(val value: Int) : WidthTypeDto
    }
}
