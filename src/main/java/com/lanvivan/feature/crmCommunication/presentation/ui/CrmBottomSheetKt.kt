/*
 * Shows a CRM bottom-sheet communication in a Material modal bottom sheet, choosing a promo or
 * product layout by the communication's subtype. The dispatcher reads the view model's button,
 * description and view-state flows and passes them down. Its click lambdas send the
 * communication's own button models back to the view model. A launched effect listens to the view
 * model's events and hides the caller-owned sheet state on dismiss, while each layout binds that
 * same state to its ModalBottomSheetLayout. Both layouts use a transparent scrim and an empty main
 * content, so only the sheet itself is drawn.
 */
package com.lanvivan.feature.crmCommunication.presentation.ui

import android.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.Theme
import app.ui.error.RefreshAction
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.BottomSheetCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.ProductBottomSheetCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.PromoBottomSheetCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmCommunicationViewModel
import kotlinx.coroutines.flow.filter

@Composable
fun crmBottomSheet(
    crmCommunication: BottomSheetCommunication,
    viewModel: CrmCommunicationViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    // Keyed on Unit, this coroutine starts once when the composable enters composition and is not
    // restarted on recomposition or when arguments change. It is cancelled when the composable
    // leaves composition. Because hide() suspends while the sheet animates and collect handles
    // events one at a time, a second dismiss waits until the first hide finishes.
    LaunchedEffect(Unit) {
        // Only dismiss events cause the sheet to change state
        viewModel.events
            .filter { it is CrmCommunicationViewModel.CrmViewEvent.CrmViewEventDismiss }
            .collect {
                modalBottomSheetState.hide()
            }
    }
    // These collect only while the lifecycle is at least STARTED, and each new value recomposes
    // this function.
    val primaryButton = viewModel.primaryButton.collectAsStateWithLifecycle().value
    val secondaryButton = viewModel.secondaryButton.collectAsStateWithLifecycle().value
    val descriptionText = viewModel.description.collectAsStateWithLifecycle().value
    val currentViewState = viewModel.viewState.collectAsStateWithLifecycle().value
    // A communication of any other subtype draws nothing here.
    when (crmCommunication) {
        is PromoBottomSheetCommunication -> {
            // The buttons shown come from the view model's flows, but clicks pass the
            // communication's own button objects. A null button on the communication makes its
            // click do nothing, and a null description is shown as an empty string.
            promoBottomSheetContent(
                backgroundColorHex = crmCommunication.backgroundColorHex,
                imageUrl = crmCommunication.imageUrl,
                modalBottomSheetState = modalBottomSheetState,
                errorScreenCallbacks = viewModel,
                title = crmCommunication.title,
                subtitle = crmCommunication.subtitle,
                description = descriptionText.orEmpty(),
                hasCloseButton = crmCommunication.crmActionCloseButton != null,
                viewState = currentViewState,
                primaryButton = primaryButton,
                secondaryButton = secondaryButton,
                onPrimaryClick = { crmCommunication.primaryButton?.let { viewModel.onButtonClicked(it) } },
                onSecondaryClick = { crmCommunication.secondaryButton?.let { viewModel.onButtonClicked(it) } },
                onCloseClick = { crmCommunication.crmActionCloseButton?.let { viewModel.onCloseButtonClicked(it) } },
                onUrlClick = viewModel::onUrlClicked,
            )
        }
        is ProductBottomSheetCommunication -> {
            // The product layout gets no background colour, secondary button, description, view
            // state or URL handler.
            productBottomSheetContent(
                imageUrl = crmCommunication.imageUrl,
                modalBottomSheetState = modalBottomSheetState,
                title = crmCommunication.title,
                subtitle = crmCommunication.subtitle,
                hasCloseButton = crmCommunication.crmActionCloseButton != null,
                primaryButton = primaryButton,
                onPrimaryClick = { crmCommunication.primaryButton?.let { viewModel.onButtonClicked(it) } },
                onCloseClick = { crmCommunication.crmActionCloseButton?.let { viewModel.onCloseButtonClicked(it) } },
            )
        }
    }
}

@Composable
fun productBottomSheetContent(
    imageUrl: String,
    modalBottomSheetState: ModalBottomSheetState,
    title: String = "",
    subtitle: String = "",
    hasCloseButton: Boolean = false,
    primaryButton: CrmActionButton? = null,
    onPrimaryClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    // The sheet background is always the theme surface, and the trailing content lambda is empty,
    // so only the sheet is drawn.
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = Theme.colors.surface,
        scrimColor = ComposeColor.Transparent,
        sheetContent = {
            CrmCommunicationBottomSheetProductContent(
                imageUrl = imageUrl,
                title = title,
                subtitle = subtitle,
                showCloseButton = hasCloseButton,
                actionButton = primaryButton,
                onButtonClick = onPrimaryClick,
                onCloseClick = onCloseClick,
            )
        },
    ) {
        // no content
    }
}

@Suppress("LongParameterList")
@Composable
fun promoBottomSheetContent(
    imageUrl: String,
    backgroundColorHex: String,
    modalBottomSheetState: ModalBottomSheetState,
    errorScreenCallbacks: RefreshAction,
    title: String = "",
    subtitle: String = "",
    description: String = "",
    hasCloseButton: Boolean = false,
    primaryButton: CrmActionButton? = null,
    secondaryButton: CrmActionButton? = null,
    viewState: CrmCommunicationViewModel.CrmViewState = CrmCommunicationViewModel.CrmViewState.ColoredViewState,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    onUrlClick: (String) -> Unit = {},
) {
    // Color.parseColor returns an ARGB Int, for example from "#RRGGBB" or "#AARRGGBB". It throws
    // IllegalArgumentException on a string it cannot parse, so a malformed value fails
    // composition. The parse runs even when the result goes unused because the view state is not
    // colored.
    val backgroundColor = ComposeColor(Color.parseColor(backgroundColorHex))
    val surfaceColor =
        if (viewState is CrmCommunicationViewModel.CrmViewState.ColoredViewState) {
            backgroundColor
        } else {
            Theme.colors.surface
        }
    // The primary button is placed as the top button and the secondary as the bottom one. Text
    // clicks pass their string to onUrlClick.
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = surfaceColor,
        scrimColor = ComposeColor.Transparent,
        sheetContent = {
            CrmCommunicationBottomSheetContent(
                imageUrl = imageUrl,
                errorScreenCallbacks = errorScreenCallbacks,
                title = title,
                subtitle = subtitle,
                bottomDescription = description,
                hasCloseButton = hasCloseButton,
                topButton = primaryButton,
                bottomButton = secondaryButton,
                viewState = viewState,
                onFirstButtonClick = onPrimaryClick,
                onSecondButtonClick = onSecondaryClick,
                onTextClick = onUrlClick,
                onCloseClick = onCloseClick,
            )
        },
    ) {
        // no content
    }
}
