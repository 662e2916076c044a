/*
 * Renders the child-mode PIN step inside a bottom sheet. The screen gets a ChildModePinViewModel
 * through a Hilt assisted factory, hands its event bus to the navigator and collects its state
 * into a layout that holds no state of its own. The layout draws the title, the optional
 * description, the PIN field and one bottom action from that state, and sends PIN input, save and
 * the secondary action back to the view model. Dismissing the sheet and pressing back both call
 * onFinishFlow.
 */
package app.di.modules2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.rounded.buttons.RoundedButton
import event.ObserveEvents
import app.navigation6.AppNavigator
import app.ui.components.TextButton
import app.theme.Theme
import ui.buttons.topic.BackButton
import com.lanvivan.child.api.presentation.ChildFlowParams
import com.lanvivan.child.impl.presentation.ChildModeViewModel
import com.lanvivan.child.impl.presentation.view.ChildBottomSheet
import com.lanvivan.core.account.passport.PassportAuthManager
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.clickableRipple
import com.lanvivan.core.ui.utils.UiText

@Composable
internal fun ChildModePinScreen(
    navController: AppNavigator,
    onFinishFlow: () -> Unit,
    flowViewModel: ChildModeViewModel,
    params: ChildFlowParams?,
    passportUiWrapper: PassportAuthManager,
) {
    // The factory gets the flow params, the auth manager, the parent flow view model and the
    // finish callback, so the PIN view model can act on the wider child flow; hiltViewModel keeps
    // one instance per ViewModelStoreOwner, so recomposition does not call create again.
    val viewModel = hiltViewModel<ChildModePinViewModel, ChildModePinViewModel.Factory> {
        it.create(params, passportUiWrapper, flowViewModel, onFinishFlow)
    }
    // Connects the view model's event bus to navController, so that navigation requested by the
    // view model happens through the navigator.
    ObserveEvents(viewModel.eventBus, navController)
    // state needs the view model to expose a StateFlow; each new value recomposes the layout
    // below.
    val state by viewModel.state.collectAsState()
    ChildBottomSheet(
        onDismissRequest = onFinishFlow,
        content = {
            ChildModePinLayout(
                state = state,
                onBack = onFinishFlow,
                onPinEntered = viewModel::onPinEntered,
                onSaveClicked = viewModel::onPinSaved,
                onSubAction = viewModel::onContinueClicked
            )
        }
    )
}

@Composable
private fun ChildModePinLayout(
    state: ChildModePinState,
    onBack: () -> Unit,
    onPinEntered: (String) -> Unit,
    onSaveClicked: () -> Unit,
    onSubAction: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(Theme.getColors().backgroundPrimary)
            .padding(horizontal = 16.dp)
    ) {
        VerticalSpacer(16.dp)

        BackButton(
            tint = Theme.getColors().iconPrimary,
            onClickAction = onBack,
            modifier = Modifier.align(Alignment.Start)
        )

        Text(
            text = state.screenMode.title.asString(),
            style = Theme.typography.getTitleS24Bold(),
            color = Theme.getColors().textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        // The description and its 8dp spacer are skipped when the mode's description equals
        // UiText.Empty, so the title then sits directly above the 28dp gap.
        if (state.screenMode.description != UiText.Empty) {
            VerticalSpacer(8.dp)
            Text(
                text = state.screenMode.description.asString(),
                style = Theme.typography.getTextM16Regular(),
                color = Theme.getColors().textSecondary,
                textAlign = TextAlign.Center
            )
        }

        VerticalSpacer(28.dp)

        // The field shows state.pin rather than local text, so typed digits appear only after
        // onPinEntered leads the view model to publish a new state; masking and error styling also
        // come from state.
        PinField(
            length = state.pinDigitCount,
            value = state.pin,
            onValueChange = onPinEntered,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            pinSpacing = 28.dp,
            showValue = state.isPinShow,
            isError = state.isPinError
        )

        VerticalSpacer(32.dp)
        // Only one bottom action exists at a time: the mode's text action goes to onSubAction
        // until isCompleteDefaultScreen is true, and then a Save button goes to onSaveClicked.
        if (!state.isCompleteDefaultScreen) {
            TextButton(
                text = state.screenMode.button.asString(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickableRipple(onClick = onSubAction)
                    .padding(vertical = 16.dp),
                style = Theme.typography.getTextM16Medium(),
                color = Theme.getColors().textAccent,
                textAlign = TextAlign.Center
            )
        } else {
            RoundedButton(
                text = stringResource(R.string.save),
                onClick = onSaveClicked,
                modifier = Modifier
                    .width(375.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }
        VerticalSpacer(20.dp)
    }
}
