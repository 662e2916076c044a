/*
 * Bundles boolean snippet display options with defaults, so callers set only the flags they change
 * and use copy() to make variants.
 */
package com.lanvivan.core.ui.compose.components.snippets

data class BookSnippetParams(
    val showDownloadButton: Boolean = true,
    val showArrow: Boolean = false,
    val showFinishedAt: Boolean = false,
    val showMeta: Boolean = true,
    val preventClickIfBlocked: Boolean = true,
    val allowGradientOnItem: Boolean = false,
)
