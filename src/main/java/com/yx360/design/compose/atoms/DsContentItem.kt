package com.yx360.design.compose.atoms

import androidx.compose.runtime.Composable

/**
 * Content items: headings and list entries.
 */
sealed interface DsContentItem {

    /**
     * Section header with title and optional subtitle.
     *
     * @property align horizontal alignment of the heading content
     * @property size heading size
     * @property subtitle optional secondary text
     */
    data class Heading(
        val title: String,
        val size: DsHeading.Size = DsHeading.Size.Md,
        val align: DsHeading.Align = DsHeading.Align.Start,
        val subtitle: String? = null,
    ) : DsContentItem

    /**
     * Interactive list entry with text labels, slots for controls, and optional click handler.
     *
     * @property label the styled text displayed as the item title
     * @property startSlot slot displayed before the label
     * @property endSlot slot displayed after the label
     * @property description optional colored description text
     * @property enabled whether the item is interactive
     * @property middleSlot optional composable slot
     * @property bottomSlot optional composable slot
     * @property onClick optional handler for click interaction
     */
    data class ListItem(
        val label: TextBase.StyledText,
        val startSlot: StartSlot,
        val endSlot: ControlConfig,
        val description: TextBase.ColoredText? = null,
        val enabled: Boolean = true,
        val middleSlot: (@Composable () -> Unit)? = null,
        val bottomSlot: (@Composable () -> Unit)? = null,
        val onClick: (() -> Unit)? = null,
    ) : DsContentItem
}
