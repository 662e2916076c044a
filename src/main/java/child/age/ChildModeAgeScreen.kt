/*
 * Shows the age-restriction step of the child mode flow inside a bottom sheet. The screen gets a
 * view model built from the flow params and the shared flow view model, then draws its state.
 * Tapping a row or its radio button calls selectAge, and the button calls onContinue. The screen
 * holds no selection itself: the marked row always follows state.selectedAge.
 */
package child.age

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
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
import app.navigation6.AppNavigator
import app.rounded.buttons.RoundedButton
import app.theme.Theme
import com.lanvivan.child.api.presentation.ChildFlowParams
import com.lanvivan.child.impl.presentation.ChildModeViewModel
import com.lanvivan.child.impl.presentation.view.ChildBottomSheet
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.VerticalSpacer

/**
 * The age step of the child flow: the restrictions of [ChildPinViewModel]'s state, one selectable
 * row each, and a button that stores the choice. Closing the sheet ends the flow, as on the pin and
 * settings steps.
 */
@Composable
internal fun ChildModeAgeScreen(
    navController: AppNavigator,
    onFinishFlow: () -> Unit,
    flowViewModel: ChildModeViewModel,
    params: ChildFlowParams?,
) {
    // The creation callback runs only when the view model is first created for this entry, so
    // later recompositions with other params keep the first instance.
    val viewModel = hiltViewModel<ChildPinViewModel, ChildPinViewModel.ChildPinViewModelFactory>(
        creationCallback = { factory -> factory.create(params, flowViewModel) }
    )
    // Each emission of the state flow recomposes the sheet, and the first frame uses the flow's
    // current value.
    val state by viewModel.state.collectAsState()
    ChildBottomSheet(onDismissRequest = onFinishFlow) {
        // The background is applied before the padding, so the 16dp padding stays inside the
        // colored area.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(Theme.colors.backgroundPrimary)
                .padding(16.dp)
        ) {
            // The title is centered to match the column's centered alignment.
            Text(
                text = stringResource(R.string.age_restriction),
                style = Theme.typography.getTitleS24Bold(),
                color = Theme.colors.textPrimary,
                textAlign = TextAlign.Center,
            )
            // Gap between the title and the list.
            VerticalSpacer(16.dp)
            // Rows follow the list's order; an empty list leaves only the title and the button.
            state.ageRestriction.forEach { age ->
                val selected = age == state.selectedAge
                // selectable makes the full width tappable and marks the row as selected for
                // accessibility services.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = selected, onClick = { viewModel.selectAge(age) })
                        .padding(vertical = 8.dp)
                ) {
                    // The radio button also calls selectAge with the same age, so a tap on it
                    // matches a tap on the row.
                    RadioButton(selected = selected, onClick = { viewModel.selectAge(age) })
                    // asString resolves the restriction's label during composition.
                    Text(
                        text = age.text.asString(),
                        style = Theme.typography.getTextM16Medium(),
                        color = Theme.colors.textPrimary,
                    )
                }
            }
            // Gap between the list and the button.
            VerticalSpacer(24.dp)
            // Disabled look is not offered by RoundedButton; onContinue ignores a click with no age.
            RoundedButton(
                text = stringResource(R.string.child_mode_age_continue),
                onClick = viewModel::onContinue,
                modifier = Modifier.fillMaxWidth(),
            )
            // Bottom margin under the button.
            VerticalSpacer(20.dp)
        }
    }
}
