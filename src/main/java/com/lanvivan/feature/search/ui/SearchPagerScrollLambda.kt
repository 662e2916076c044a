/*
 * Binds a pager and a target page into a suspend call that animates the pager to that page.
 */
package com.lanvivan.feature.search.ui

import androidx.compose.foundation.pager.PagerState

internal class SearchPagerScrollLambda(
    private val pagerState: PagerState,
    private val page: Int
) {

    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
