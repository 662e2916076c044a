/*
 * Animates the pager straight to the given page.
 */
package com.lanvivan.feature.reader2.settings.impl.ui

import androidx.compose.foundation.pager.PagerState

suspend fun PagerState.scrollToPage(page: Int) {
    animateScrollToPage(page)
}
