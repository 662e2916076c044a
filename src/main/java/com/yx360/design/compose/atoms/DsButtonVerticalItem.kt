/*
 * Holds one button's settings for DsButtonVerticalGroup, which passes each field to
 * DsButtonVertical, with loadingIndicator going to isLoading and labelLineLimit to maxLines, whose
 * Int.MAX_VALUE default leaves the label unlimited.
 */
package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.painter.Painter

/**
 * Item for a vertical button group.
 */
data class DsButtonVerticalItem(
    val label: String,
    val icon: Painter,
    val onClick: () -> Unit,
    val variant: DsButtonVertical.Variant = DsButtonVertical.Variant.Neutral,
    val enabled: Boolean = true,
    val loadingIndicator: Boolean = false,
    val labelLineLimit: Int = Int.MAX_VALUE,
    val contentDescription: String? = null,
) {
    /**
     * Replaces the generated toString under an "Item(" prefix, so any new field must be added here
     * by hand to show up.
     */
    override fun toString(): String =
        "Item(label=$label, icon=$icon, onClick=$onClick, variant=$variant, enabled=$enabled, " +
            "loadingIndicator=$loadingIndicator, labelLineLimit=$labelLineLimit, " +
            "contentDescription=$contentDescription)"
}
