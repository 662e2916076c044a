package com.yx360.design.compose.atoms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * Holds a field's enabled state with optional text, tint painter and an icon slot drawn inside a
 * row.
 */
public class SearchFieldOptions(
    public val enabled: Boolean,
    public val text: String? = null,
    public val tint: Painter? = null,
    public val icon: @Composable (RowScope.() -> Unit)? = null,
)
