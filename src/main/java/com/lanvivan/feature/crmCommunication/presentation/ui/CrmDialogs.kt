/*
 * Shows a CRM bottom-sheet communication as a centred dialog, choosing a layout by the
 * communication's concrete type. CrmDialog collects the view model's button, description and
 * view-state flows, then passes their current values into either ImageDialog for promo
 * communications or ImageMessageDialog for product ones. Click handlers route back to the view
 * model, using the buttons stored on the communication itself. Dismissing the dialog is left to
 * the caller through onDismissAction, apart from the close, button and URL callbacks that reach
 * the view model.
 */
package com.lanvivan.feature.crmCommunication.presentation.ui

import android.graphics.Color.parseColor
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.error.RefreshAction
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.BottomSheetCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.ProductBottomSheetCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.PromoBottomSheetCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmCommunicationViewModel
import com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmCommunicationViewModel.CrmViewState
import com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmCommunicationViewModel.CrmViewState.ColoredViewState
import app.theme.Theme

/**
 * Entry point for the CRM dialog. A communication that is neither a promo nor a product bottom
 * sheet shows no dialog at all.
 */
@Composable
fun CrmDialog(
    communication: BottomSheetCommunication,
    viewModel: CrmCommunicationViewModel,
    onDismissAction: () -> Unit
) {
    // Lifecycle-aware collection stops reading these flows while the owner is below STARTED.
    // Reading the values below subscribes this composable, so a new emission recomposes the
    // dialog.
    val primaryButton = viewModel.primaryButton.collectAsStateWithLifecycle()
    val secondaryButton = viewModel.secondaryButton.collectAsStateWithLifecycle()
    val message = viewModel.description.collectAsStateWithLifecycle()
    val viewState = viewModel.viewState.collectAsStateWithLifecycle()

    when(communication) {
        is PromoBottomSheetCommunication -> {
            // Text, buttons and view state come from the view model flows. The click lambdas
            // instead pass the communication's own primaryButton and secondaryButton, so the
            // button shown and the button reported can differ if the flows hold other values.
            ImageDialog(
                onDismissAction = onDismissAction,
                imageUrl = communication.imageUrl,
                backgroundColorHex = communication.backgroundColorHex,
                // the view model itself handles the error screen actions
                errorScreenCallbacks = viewModel,
                title = communication.title,
                subtitle = communication.subtitle,
                message = message.stringAsString() ?: "",
                hasCloseButton = communication.crmActionCloseButton != null,
                viewState = viewState.stateAsUiState(),
                primaryButton = primaryButton.stateAsPrimaryButton(),
                secondaryButton = secondaryButton.stateAsCloseButton(),
                onPrimaryClick = { onPromoPrimaryAction(communication, viewModel) },
                onSecondaryClick = { onPromoSecondaryAction(communication, viewModel) },
                onCloseClick = { onPromoCloseAction(communication, viewModel) },
                onUrlClick = { url -> onPromoUrlClick(viewModel, url) }
            )
        }
        is ProductBottomSheetCommunication -> {
            // The product layout uses only the primary button flow. The description and view-state
            // flows are collected but ignored on this path.
            ImageMessageDialog(
                onDismissAction = onDismissAction,
                imageUrl = communication.imageUrl,
                title = communication.title,
                subtitle = communication.subtitle,
                hasCloseButton = communication.crmActionCloseButton != null,
                button = primaryButton.stateAsPrimaryButton(),
                onPrimaryClick = { onProductPrimaryAction(communication, viewModel) },
                onCloseClick = { onProductCloseAction(communication, viewModel) }
            )
        }
    }
}

/**
 * These helpers only return State.value. Calling them inside the composable is what registers the
 * read for recomposition.
 */
private fun State<String?>.stringAsString(): String? = value

private fun State<CrmActionButton?>.stateAsPrimaryButton(): CrmActionButton? = value

private fun State<CrmActionButton?>.stateAsCloseButton(): CrmActionButton? = value

private fun State<CrmViewState>.stateAsUiState(): CrmViewState = value

/**
 * Forwards the tapped URL from the promo text unchanged.
 */
private fun onPromoUrlClick(
    viewModel: CrmCommunicationViewModel,
    url: String
) {
    viewModel.onUrlClicked(url)
}

/**
 * When the communication has no primary button, the click does nothing and the view model is not
 * called.
 */
private fun onPromoPrimaryAction(
    communication: PromoBottomSheetCommunication,
    viewModel: CrmCommunicationViewModel
) {
    communication.primaryButton?.let(viewModel::onButtonClicked)
}

private fun onPromoSecondaryAction(
    communication: PromoBottomSheetCommunication,
    viewModel: CrmCommunicationViewModel
) {
    communication.secondaryButton?.let(viewModel::onButtonClicked)
}

/**
 * The close button is shown only when crmActionCloseButton is non-null, so this let always has a
 * value when the button was visible.
 */
private fun onPromoCloseAction(
    communication: PromoBottomSheetCommunication,
    viewModel: CrmCommunicationViewModel
) {
    communication.crmActionCloseButton?.let(viewModel::onCloseButtonClicked)
}

private fun onProductPrimaryAction(
    communication: ProductBottomSheetCommunication,
    viewModel: CrmCommunicationViewModel
) {
    communication.primaryButton?.let(viewModel::onButtonClicked)
}

private fun onProductCloseAction(
    communication: ProductBottomSheetCommunication,
    viewModel: CrmCommunicationViewModel
) {
    // The visibility check at the call site uses the same field.
    communication.crmActionCloseButton?.let(viewModel::onCloseButtonClicked)
}

/**
 * Promo dialog whose background comes from a hex string. Every parameter after
 * errorScreenCallbacks has a default, so callers can omit text, buttons and handlers.
 */
@Composable
fun ImageDialog(
    onDismissAction: () -> Unit,
    imageUrl: String,
    backgroundColorHex: String,
    errorScreenCallbacks: RefreshAction,
    title: String = "",
    subtitle: String = "",
    message: String = "",
    hasCloseButton: Boolean = false,
    viewState: CrmViewState = ColoredViewState,
    primaryButton: CrmActionButton? = null,
    secondaryButton: CrmActionButton? = null,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    onUrlClick: (String) -> Unit ={}
) {
    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". For example, "#FF0000"
    // gives opaque red. An unparsable string throws IllegalArgumentException during composition.
    // The value is parsed again on each recomposition.
    val backgroundColor = Color(parseColor(backgroundColorHex))
    // A back press or an outside tap calls only onDismissAction. The view model is not told,
    // unlike with the close button.
    Dialog(
        onDismissRequest = { onDismissAction() },
    ) {
        // The width is fixed at 376dp rather than following the screen, with 16dp rounded corners
        // and no shadow.
        Surface(
            modifier = Modifier.width(376.dp),
            shape = RoundedCornerShape(16.dp),
            color = backgroundColor,
            elevation = 0.dp
        ) {
            // The primary button becomes the top button and the secondary button the bottom one.
            // The message is shown as the bottom description and URL taps go through onTextClick.
            CrmCommunicationBottomSheetContent(
                imageUrl = imageUrl,
                errorScreenCallbacks = errorScreenCallbacks,
                title = title,
                subtitle = subtitle,
                bottomDescription = message,
                hasCloseButton = hasCloseButton,
                topButton = primaryButton,
                bottomButton = secondaryButton,
                viewState = viewState,
                onFirstButtonClick = onPrimaryClick,
                onSecondButtonClick = onSecondaryClick,
                onTextClick = onUrlClick,
                onCloseClick = onCloseClick
            )
        }
    }
}

/**
 * Product dialog with a single action button and an optional close button. There is no
 * error-screen handling or view state.
 */
@Composable
fun ImageMessageDialog(
    onDismissAction: () -> Unit,
    imageUrl: String,
    title: String = "",
    subtitle: String = "",
    hasCloseButton: Boolean = false,
    button: CrmActionButton? = null,
    onPrimaryClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    Dialog(
        onDismissRequest = { onDismissAction() },
    ) {
        // Uses the theme background colour, so no hex parsing can fail here.
        Surface(
            modifier = Modifier.width(376.dp),
            shape = RoundedCornerShape(16.dp),
            color = Theme.colors.background,
            elevation = 0.dp
        ) {
            // The hasCloseButton flag is passed as showCloseButton, and the single button is wired
            // to onPrimaryClick.
            CrmCommunicationBottomSheetProductContent(
                imageUrl = imageUrl,
                title = title,
                subtitle = subtitle,
                showCloseButton = hasCloseButton,
                actionButton = button,
                onButtonClick = onPrimaryClick,
                onCloseClick = onCloseClick
            )
        }
    }
}
