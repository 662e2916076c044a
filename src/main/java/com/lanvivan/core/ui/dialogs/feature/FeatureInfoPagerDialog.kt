/*
 * Shows a list of feature-info pages as a swipeable pager inside a Compose dialog.
 * showFeatureInfoPagerDialog opens the dialog and hosts FeatureInfoPagerScreen, passing it the
 * dialog's popup flag and dismiss action. The screen's button moves to the next page through
 * goToNextPage; on the final page it reports the last-page click and then dismisses. A local flag
 * in the dialog function records that last-page click and is passed to the caller's onDismiss. The
 * close button dismisses without setting that flag.
 */
package com.lanvivan.core.ui.dialogs.feature

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Divider
import app.ui.pager.PagerDots
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.getMaxWidth
import com.lanvivan.common.android.isTablet
import com.lanvivan.core.ui.dialogs.base.showComposeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.buttons.topic.CloseButton
import app.ui.components3.FeatureInfoBottomSheetContent

@Composable
fun FeatureInfoPagerScreen(
    featureInfo: List<FeatureInfo>,
    colors: FeatureInfoColors,
    onDismiss: () -> Unit,
    isPopup: Boolean,
    onShown: (String) -> Unit = {},
    onLastPageClick: () -> Unit = {}
) {
    // The page count is read from the list's size through the lambda, so the pager has one page
    // per FeatureInfo entry.
    val pagerState = rememberPagerState(pageCount = { featureInfo.count() })
    val coroutineScope = rememberCoroutineScope()

    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The divider is drawn only in the non-popup layout.
            if (!isPopup) {
                Divider(color = colors.handle)
            }
            // Every page is kept composed beyond the viewport.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = featureInfo.size
            ) { page ->
                val info = featureInfo[page]
                FeatureInfoBottomSheetContent(
                    titleRes = info.titleRes,
                    subtitleRes = info.subtitleRes,
                    iconRes = info.imageRes,
                    titleColor = colors.textPrimary,
                    subtitleColor = colors.textSecondary,
                )
                // onShown fires once each time this page becomes the current page. Missing title or
                // subtitle becomes empty; with both missing the text is empty after trim.
                val shownText =
                    ("${info.titleRes?.let { stringResource(id = it) } ?: ""} " +
                            (info.subtitleRes?.let { stringResource(id = it) } ?: "")).trim()
                // The effect sits inside this branch, so it leaves composition when the page stops
                // being current, and it runs again when the page returns. For example, a title
                // "Intro" with no subtitle gives "Intro " before trim, so onShown receives
                // "Intro".
                if (pagerState.currentPage == page) {
                    LaunchedEffect(page) {
                        onShown(shownText)
                    }
                }
            }

            // Pager dots
            PagerDots(
                pagesCount = pagerState.pageCount,
                selectedIndex = pagerState.currentPage,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 18.dp, bottom = 2.dp)
            )

            // The label is taken from the current page's entry, so it changes as the pager moves
            // between pages.
            RoundedButton(
                text = stringResource(id = featureInfo[pagerState.currentPage].buttonTextRes),
                onClick = {
                    goToNextPage(pagerState, coroutineScope) {
                        // The last-page callback runs before dismissal, so anything that reads its
                        // result while dismissing already sees it.
                        onLastPageClick()
                        onDismiss()
                    }
                },
                modifier = Modifier
                    .width(getMaxWidth())
                    .padding(
                        start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp
                    ),
                colors = colors.roundedButtonColors
            )
        }

        // Closing here skips onLastPageClick, so the dialog reports false even when the user is on
        // the final page.
        CloseButton(
            iconColor = colors.textPrimary,
            backgroundColor = colors.closeButtonBg,
            onClickAction = { onDismiss() },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
        )
    }
}

/**
 * With 3 pages and currentPage 2, 2 + 1 == 3 takes the last-page branch. With currentPage 0, it
 * animates to page 1 in a coroutine, because animateScrollToPage suspends.
 */
private fun goToNextPage(
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    onLastPageClick: () -> Unit
) {
    if (pagerState.currentPage + 1 == pagerState.pageCount) {
        onLastPageClick()
    } else {
        coroutineScope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }
}

fun Context.showFeatureInfoPagerDialog(
    featureInfo: List<FeatureInfo>,
    getColors: @Composable () -> FeatureInfoColors = { defaultFeatureInfoColors() },
    onDismiss: (wasLastPageDismissed: Boolean) -> Unit = {},
    onShown: (String) -> Unit = {}
) {
    // Both dialog lambdas capture this flag. It becomes true only through the screen's last-page
    // button.
    var wasLastPageDismissed = false
    // The dialog is cancelable only when isTablet() is true. getColors is called separately for
    // the background and for the screen content.
    showComposeDialog(
        cancelable = isTablet(),
        onDismiss = {
            onDismiss(wasLastPageDismissed)
        },
        getBackgroundColor = { getColors().background },
    ) {
        FeatureInfoPagerScreen(
            featureInfo = featureInfo,
            colors = getColors(),
            isPopup = this.isPopup,
            onDismiss = this.dismissAction,
            onShown = onShown,
            onLastPageClick = { wasLastPageDismissed = true }
        )
    }
}
