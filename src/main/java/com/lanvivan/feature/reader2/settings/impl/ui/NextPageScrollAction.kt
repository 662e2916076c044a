/*
 * Animates a pager one page forward, wrapping around.
 */
package com.lanvivan.feature.reader2.settings.impl.ui

import androidx.compose.foundation.pager.PagerState

suspend fun PagerState.scrollToNextPage(pageCount: Int) {
    // With pageCount 5, page 4 wraps to 0; pageCount must be nonzero.
    val nextPage = (currentPage + 1) % pageCount
    animateScrollToPage(nextPage)
}
