package com.lanvivan.core.ui.compose.components.text

import androidx.compose.ui.unit.TextUnit

enum class SuggestedFontSizesStatus {
    VALID,
    INVALID,
    UNKNOWN;

    companion object {
        // Keeps only sp sizes, sorted ascending; null when the input or the result is empty
        fun List<TextUnit>.validSuggestedFontSizes(): List<TextUnit>? =
            takeIf { it.isNotEmpty() }
                ?.filter { it.isSp }
                ?.takeIf { it.isNotEmpty() }
                ?.sortedBy { it.value }
    }
}
