/*
 * Enumerates three gradient cases; the constants carry no data or behavior.
 */
package com.lanvivan.core.ui.compose.components.snippets.gradient

enum class HexagonGradientCase {
    IBook,
    BookSnippet,
    SectionRating,
}
