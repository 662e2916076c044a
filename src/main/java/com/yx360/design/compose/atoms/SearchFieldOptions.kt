package com.yx360.design.compose.atoms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds a field's enabled state with optional text, a trailing slot (`tint`: the segmented control
 * draws it after the text, as its one caller puts a badge there) and an icon slot drawn inside a
 * row.
 */
public class SearchFieldOptions(
    public val enabled: Boolean,
    public val text: String? = null,
    public val tint: (@Composable () -> Unit)? = null,
    public val icon: @Composable (RowScope.() -> Unit)? = null,
)
