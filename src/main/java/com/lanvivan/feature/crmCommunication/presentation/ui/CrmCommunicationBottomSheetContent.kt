/*
 * Renders a CRM communication bottom sheet and picks a content layout or an error layout from the
 * view state. The entry composable keeps one saved height. ValidBottomSheet writes that height
 * each time its column is measured, and ErrorBottomSheet reads it to fix its own height, so a
 * switch to the error state keeps the sheet's size. Both layouts share TopSegment for the drag
 * handle or tablet spacing, the title, the subtitle and the close button. The content layout also
 * adds an image and BottomSegment, and every click is forwarded to the caller's lambdas.
 */
package com.lanvivan.feature.crmCommunication.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.theme.Theme
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import app.ui.error.ErrorScreen
import app.ui.error.RefreshAction
import coil3.compose.AsyncImage
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.isComposePreview
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.takeIfPreview
import com.lanvivan.core.ui.compose.utils.toDp
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmCommunicationViewModel
import androidx.compose.ui.res.painterResource

/**
 * Only the state choice happens here; all text, buttons and callbacks are passed through unchanged
 * to the chosen layout.
 */
@Composable
internal fun CrmCommunicationBottomSheetContent(
    imageUrl: String,
    errorScreenCallbacks: RefreshAction,
    title: String = "",
    subtitle: String = "",
    bottomDescription: String = "",
    hasCloseButton: Boolean = false,
    topButton: CrmActionButton? = null,
    bottomButton: CrmActionButton? = null,
    viewState: CrmCommunicationViewModel.CrmViewState = CrmCommunicationViewModel.CrmViewState.ColoredViewState,
    onFirstButtonClick: () -> Unit = { },
    onSecondButtonClick: () -> Unit = { },
    onTextClick: (url: String) -> Unit = { },
    onCloseClick: () -> Unit = { },
) {
    // Zero means no content has been measured yet, which ErrorBottomSheet treats as wrap-content;
    // previews start at 1500 so the error layout still has a visible height without a prior
    // content pass.
    val initialHeight = if (isComposePreview) 1500 else 0
    // Last measured content height, reused to size the error state
    val delayedHeight = rememberSaveable { mutableIntStateOf(initialHeight) }

    when (viewState) {
        CrmCommunicationViewModel.CrmViewState.ColoredViewState -> {
            // The content layout receives the same state object that the error branch reads, so
            // its measurements feed the error sheet's height.
            ValidBottomSheet(
                delayedHeight = delayedHeight,
                title = title,
                subtitle = subtitle,
                hasCloseButton = hasCloseButton,
                viewState = viewState,
                onCloseClick = onCloseClick,
                imageUrl = imageUrl,
                topButton = topButton,
                bottomButton = bottomButton,
                onFirstButtonClick = onFirstButtonClick,
                onSecondButtonClick = onSecondButtonClick,
                bottomDescription = bottomDescription,
                onTextClick = onTextClick,
            )
        }

        is CrmCommunicationViewModel.CrmViewState.ErrorState -> {
            // viewState is smart-cast to ErrorState here, which gives ErrorBottomSheet access to
            // its error.
            ErrorBottomSheet(
                delayedHeight = delayedHeight,
                errorScreenState = viewState,
                hasCloseButton = hasCloseButton,
                onCloseClick = onCloseClick,
                refreshAction = errorScreenCallbacks,
            )
        }
    }
}

@Composable
private fun BottomSegment(
    topButton: CrmActionButton?,
    bottomButton: CrmActionButton?,
    onFirstButtonClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
    bottomDescription: String,
    onTextClick: (url: String) -> Unit,
) {
    // Everything is centered, stacked as first button, second button, then the description.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ActionButton(topButton, onFirstButtonClick)

        ActionButton(bottomButton, onSecondButtonClick)

        BottomDescription(text = bottomDescription, onTextClick = onTextClick, 16.dp)
    }
}

@Composable
private fun ErrorBottomSheet(
    delayedHeight: MutableIntState,
    errorScreenState: CrmCommunicationViewModel.CrmViewState.ErrorState,
    hasCloseButton: Boolean,
    onCloseClick: () -> Unit,
    refreshAction: RefreshAction,
) {
    // Sized from the height last measured by ValidBottomSheet, so switching to the error state
    // keeps the sheet from jumping; if no valid content was measured yet, the sheet wraps the
    // error content instead.
    val imageModifier = Modifier.width(414.dp).navigationBarsPadding()
        .then(if (delayedHeight.intValue > 0) Modifier.height(delayedHeight.intValue.toDp()) else Modifier)

    // Box stacks its children, so TopSegment, declared after ErrorScreen, is drawn over the error
    // content's top area.
    Box(
        modifier = imageModifier,
    ) {
        ErrorScreen(
            error = errorScreenState.error,
            analyticsParams = null,
            refreshAction = refreshAction,
        )
        // Blank title and subtitle leave only the handle or spacer and the close button; because
        // this state is ErrorState, the close button gets enabled = false.
        TopSegment("", "", hasCloseButton, errorScreenState, onCloseClick)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopSegment(
    title: String,
    subtitle: String,
    hasCloseButton: Boolean,
    viewState: CrmCommunicationViewModel.CrmViewState,
    onCloseClick: () -> Unit,
) {
    // The text column and the close button are layered in one Box, so the button sits over the
    // column's top-end corner rather than taking its own row.
    Box {
        Column(
            modifier = Modifier.padding(start = 16.dp),
        ) {
            // Tablets get plain top spacing; on other devices this slot shows the sheet's drag handle
            // centered at the top.
            if (isTablet) {
                VerticalSpacer(16.dp)
            } else {
                BottomSheetDefaults.DragHandle(modifier = Modifier.align(Alignment.CenterHorizontally))
            }

            if (title.isNotBlank()) {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 16.dp, end = if (hasCloseButton) 48.dp else 16.dp),
                    style = Theme.typography.headline,
                    color = Theme.colors.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                VerticalSpacer(8.dp)
            }

            // Blank or whitespace-only subtitles are skipped together with their 8 dp spacer, so
            // no gap is left behind.
            if (subtitle.isNotBlank()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(end = 16.dp),
                    style = Theme.typography.body,
                    color = Theme.colors.secondary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                VerticalSpacer(8.dp)
            }

            // With no text the column would wrap just the handle; this zero-height full-width
            // Spacer widens it to its constraints, so the centered drag handle is centered across
            // the sheet.
            if (title.isBlank() && subtitle.isBlank())
                Spacer(Modifier.fillMaxWidth())
        }

        CrmCloseButton(
            modifier = Modifier.align(Alignment.TopEnd),
            enabled = viewState is CrmCommunicationViewModel.CrmViewState.ColoredViewState,
            onClickAction = onCloseClick
        )
    }
}

@Composable
private fun ValidBottomSheet(
    delayedHeight: MutableState<Int>,
    title: String,
    subtitle: String,
    hasCloseButton: Boolean,
    viewState: CrmCommunicationViewModel.CrmViewState,
    onCloseClick: () -> Unit,
    imageUrl: String,
    topButton: CrmActionButton?,
    bottomButton: CrmActionButton?,
    onFirstButtonClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
    bottomDescription: String,
    onTextClick: (url: String) -> Unit,
) {
    // onSizeChanged sits inside the navigation-bar inset padding, so the stored height excludes
    // that inset. ErrorBottomSheet applies navigationBarsPadding before its height for the same
    // split. For example, a measured 900 px makes the error box's inner height 900 converted with
    // toDp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
            .onSizeChanged { intSize -> delayedHeight.value = intSize.height },
    ) {
        // The close button is enabled here because this layout is only used for ColoredViewState.
        TopSegment(title, subtitle, hasCloseButton, viewState, onCloseClick)

        // weight with fill = false lets the image shrink when the sheet has little room and keep
        // its natural size otherwise, never above 240 dp, so the top and bottom segments stay
        // visible.
        val bodyImageHeightModifier = Modifier
            .fillMaxWidth()
            .weight(1f, fill = false)
            .heightIn(max = 240.dp)

        val placeholderPainter =
            takeIfPreview(painterResource(UiResources.drawable.bubbleman_happy))

        // A null contentDescription leaves the image out of accessibility announcements.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = bodyImageHeightModifier,
            placeholder = placeholderPainter
        )

        VerticalSpacer(16.dp)

        // BottomSegment receives both button models as given, null included, each paired with its
        // own click lambda.
        BottomSegment(
            topButton = topButton,
            bottomButton = bottomButton,
            onFirstButtonClick = onFirstButtonClick,
            onSecondButtonClick = onSecondButtonClick,
            bottomDescription = bottomDescription,
            onTextClick = onTextClick
        )
    }
}
