/*
 * Draws a full-screen CRM payment message in Compose, showing either the content layout or an
 * error layout depending on the view model's state. The view-model overload collects the button,
 * description and view-state flows, reads the remaining fields from the communication, builds the
 * click lambdas and passes everything to the stateless overload. That overload remembers one
 * height value that the bottom segment writes through onSizeChanged and the gradient modifier
 * reads, so the dark gradient depends on the segment's last measured size. Both layouts place a
 * close button at the top end.
 */
package com.lanvivan.feature.crmCommunication.presentation.ui

import app.theme.Theme
import app.ui.error.RefreshAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.toDp
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.fullScreen.PaymentFullScreenCommunication
import com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmCommunicationViewModel

/**
 * Error layout: the shared error screen with the refresh callbacks, plus a close button that,
 * unlike the one in the content layout, is given enabled = false.
 */
@Composable
private fun BoxScope.ErrorScreen(
    state: CrmCommunicationViewModel.CrmViewState.ErrorState,
    useCases: RefreshAction,
    onBack: () -> Unit,
) {
    // The package name is written out because this private function has the same simple name.
    app.ui.error.ErrorScreen(
        error = state.error,
        analyticsParams = null,
        refreshAction = useCases,
    )
    // Placed after the error screen so it is drawn on top; align is available because the function
    // extends BoxScope.
    CrmCloseButton(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .systemBarsPadding(),
        enabled = false,
        onClickAction = onBack
    )
}

@Composable
private fun BoxScope.ValidFullScreen(
    backgroundImage: String,
    fullScreenHeight: MutableIntState,
    title: String,
    subtitle: String,
    primaryAction: CrmActionButton?,
    secondaryAction: CrmActionButton?,
    primaryClick: () -> Unit,
    secondaryClick: () -> Unit,
    description: String,
    onURLClick: (String) -> Unit,
    showCloseButton: Boolean,
    onCloseClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImage(
            model = backgroundImage,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // The gradient comes before systemBarsPadding, so it covers the area under the system bars
        // as well. On first composition the height is 0, so no gradient is drawn until
        // onSizeChanged writes a real height and the read of intValue here recomposes.
        Column(
            modifier = Modifier
                .gradientBackground(fullScreenHeight.intValue.toDp())
                .systemBarsPadding()
                .fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The weighted spacer takes all free space, pushing the bottom segment to the bottom
            // of the screen.
            Spacer(modifier = Modifier.weight(1f))
            BottomSegment(
                title = title,
                subtitle = subtitle,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction,
                primaryClick = primaryClick,
                secondaryClick = secondaryClick,
                description = description,
                onURLClick = onURLClick,
                modifier = Modifier.onSizeChanged {
                    // Stores the segment height in pixels; it is converted with toDp before it is
                    // compared with a dp value.
                    fullScreenHeight.intValue = it.height
                }
            )
        }
    }

    // Added after the inner Box so the button sits above the image and the gradient.
    if (showCloseButton) {
        CrmCloseButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .systemBarsPadding(),
            enabled = true,
            onClickAction = onCloseClick
        )
    }
}

// Darkens the background only when the bottom segment is taller than half of the screen.
private fun Modifier.gradientBackground(fullScreenHeight: Dp) = composed {
    // Despite its name, this holds half the screen height. For example, an 800dp screen gives
    // 400dp, so a segment measured at 414dp turns the gradient on. Because BottomSegment is capped
    // at 414dp, the gradient never appears on screens 828dp tall or more.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp / 2
    val heightMoreThanHalfScreen = fullScreenHeight > screenHeight

    val modifier = if (heightMoreThanHalfScreen) {
        // Transparent at the top, reaching 30% black at 35% of the height. The last colour then
        // holds to the bottom. The spread operator is needed because colorStops is a vararg.
        background(
            brush = Brush.verticalGradient(
                colorStops = *arrayOf(
                    0.00f to Color.Transparent,
                    0.35f to Color.Black.copy(alpha = 0.3f),
                )
            )
        )
    } else {
        // When the segment is short, the receiver is returned unchanged.
        this
    }
    modifier
}

@Composable
private fun BottomSegment(
    title: String,
    subtitle: String,
    primaryAction: CrmActionButton?,
    secondaryAction: CrmActionButton?,
    primaryClick: () -> Unit,
    secondaryClick: () -> Unit,
    description: String,
    onURLClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Caps the segment height; the measured height passed to gradientBackground can therefore
    // never exceed 414dp.
    Column(
        modifier = modifier
            .heightIn(max = 414.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (title.isNotBlank()) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                style = Theme.typography.title,
                color = Theme.colors.textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                text = title,
            )
            VerticalSpacer(8.dp)
        }

        if (subtitle.isNotBlank()) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                style = Theme.typography.subtitle,
                color = Theme.colors.textSecondary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                text = subtitle,
            )
            VerticalSpacer(8.dp)
        }

        // Adds a further 8dp when both texts are present. The gap below the subtitle is then 16dp;
        // with only one text it is 8dp.
        if (title.isNotBlank() && subtitle.isNotBlank()) {
            VerticalSpacer(8.dp)
        }

        // The nullable button model is passed as it is, and the click lambda comes from the
        // caller.
        ActionButton(primaryAction, primaryClick)

        ActionButton(secondaryAction, secondaryClick)

        // Always composed, even when the description is an empty string.
        BottomDescription(
            text = description,
            onTextClick = onURLClick,
            topPadding = 32.dp,
            bottomPadding = 28.dp,
        )
    }
}

@Composable
fun CrmCommunicationFullScreen(
    viewModel: CrmCommunicationViewModel,
) {
    // Lifecycle-aware collection, so the flows are only collected while the lifecycle is at least
    // started.
    val primaryAction by viewModel.primaryButton.collectAsStateWithLifecycle()
    val secondaryAction by viewModel.secondaryButton.collectAsStateWithLifecycle()
    val descriptionText by viewModel.description.collectAsStateWithLifecycle()
    val state by viewModel.viewState.collectAsStateWithLifecycle()

    // Requires crmCommunication to be a PaymentFullScreenCommunication; with a hard cast, any
    // other type throws ClassCastException.
    val communication = viewModel.crmCommunication as PaymentFullScreenCommunication
    val imageUrl: String = communication.imageUrl
    val title: String = communication.title
    val subtitle: String = communication.subtitle
    // A null description from the flow becomes an empty string.
    val description: String = descriptionText ?: ""
    // The close button is shown only when the communication defines a close action.
    val showCloseButton: Boolean = communication.crmActionCloseButton != null
    // Click handling uses the communication's own button models, not the collected flow values;
    // when the button model is null, the click does nothing.
    val primaryClick: () -> Unit = {
        communication.primaryButton?.let {
            viewModel.onButtonClicked(it)
        }
    }
    val secondaryClick: () -> Unit = {
        communication.secondaryButton?.let {
            viewModel.onButtonClicked(it)
        }
    }
    val onCloseClick: () -> Unit = {
        communication.crmActionCloseButton?.let {
            viewModel.onCloseButtonClicked(it)
        }
    }
    val onUrlClicked: (String) -> Unit = { url ->
        viewModel.onUrlClicked(url)
    }

    // The view model itself is passed as the RefreshAction used by the error screen's refresh.
    CrmCommunicationFullScreen(
        backgroundImage = imageUrl,
        errorScreenCallbacks = viewModel,
        title = title,
        subtitle = subtitle,
        description = description,
        showCloseButton = showCloseButton,
        state = state,
        primaryAction = primaryAction,
        secondaryAction = secondaryAction,
        primaryClick = primaryClick,
        secondaryClick = secondaryClick,
        onCloseClick = onCloseClick,
        onURLClick = onUrlClicked
    )
}

/**
 * Stateless overload. With only the two required arguments it shows the content layout with empty
 * texts, no buttons and no-op callbacks.
 */
@Composable
fun CrmCommunicationFullScreen(
    backgroundImage: String,
    errorScreenCallbacks: RefreshAction,
    title: String = "",
    subtitle: String = "",
    description: String = "",
    showCloseButton: Boolean = false,
    state: CrmCommunicationViewModel.CrmViewState = CrmCommunicationViewModel.CrmViewState.ColoredViewState,
    primaryAction: CrmActionButton? = null,
    secondaryAction: CrmActionButton? = null,
    primaryClick: () -> Unit = {},
    secondaryClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    onURLClick: (String) -> Unit = {}
) {
    // Remembered here rather than in ValidFullScreen, so the last measured height survives a
    // switch to the error state and back.
    val fullScreenHeight = remember { mutableIntStateOf(0) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // ColoredViewState is matched by equality as an object, while ErrorState is matched by
        // type because its error is read.
        when (state) {
            CrmCommunicationViewModel.CrmViewState.ColoredViewState -> {
                ValidFullScreen(
                    backgroundImage = backgroundImage,
                    fullScreenHeight = fullScreenHeight,
                    title = title,
                    subtitle = subtitle,
                    primaryAction = primaryAction,
                    secondaryAction = secondaryAction,
                    primaryClick = primaryClick,
                    secondaryClick = secondaryClick,
                    description = description,
                    onURLClick = onURLClick,
                    showCloseButton = showCloseButton,
                    onCloseClick = onCloseClick,
                )
            }
            is CrmCommunicationViewModel.CrmViewState.ErrorState -> {
                // The close callback doubles as the error screen's back action.
                ErrorScreen(
                    state = state,
                    useCases = errorScreenCallbacks,
                    onBack = onCloseClick
                )
            }
        }
    }
}
