/*
 * Shows the Plus devices flow as a Compose screen driven by PlusDevicesViewModel state. An error
 * takes precedence over sloth params, and sloth params over the progress spinner. Events from the
 * error and sloth screens go back to the view model as Wishes, while its Exit label and any result
 * code reach the caller through the callbacks.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.passport.common.ui.compose.CollectEffects
import com.yandex.passport.common.ui.progress.ProgressScreen
import com.yandex.passport.internal.ui.common.screen.PassportErrorScreen
import com.yandex.passport.internal.ui.sloth.plusdevices.PlusDevicesViewModel.Output
import com.yandex.passport.internal.ui.sloth.plusdevices.PlusDevicesViewModel.Wish
import com.yandex.passport.internal.ui.sloth.screen.SlothScreen
import kotlinx.coroutines.delay

@Composable
internal fun ManagingPlusDevicesScreen(
    component: PlusDevicesComponent,
    onExit: () -> Unit,
    onResultCode: (Int) -> Unit,
) {
    val viewModel = viewModel<PlusDevicesViewModel>(factory = component.viewModelFactory)
    val state by viewModel.state.collectAsState()
    // Kept with rememberSaveable so that the value set after the delay is restored when the screen
    // is recreated.
    val progressVisible = rememberSaveable { mutableStateOf(false) }

    viewModel.labels.CollectEffects {
        when (it) {
            Output.Exit -> onExit()
        }
    }

    // Progress is shown only after a 2 second delay
    LaunchedEffect(Unit) {
        delay(2000L)
        progressVisible.value = true
    }

    val resultCode = state.resultCode
    if (resultCode != null) {
        // Keyed by the code, so onResultCode runs once for each distinct non-null value instead of
        // on every recomposition.
        LaunchedEffect(resultCode) {
            onResultCode(resultCode)
        }
    }

    if (state.error != null) {
        PassportErrorScreen(
            requireNotNull(state.error),
            showCancelButton = true
        ) {
            viewModel.dispatchWish(Wish.Close)
        }
    } else if (state.slothParams != null) {
        SlothScreen(
            params = requireNotNull(state.slothParams),
            componentBuilder = component.slothScreenComponentBuilder,
            onSlothResult = { viewModel.dispatchWish(Wish.SlothResultWish(it)) },
            onExternalRequest = { viewModel.dispatchWish(Wish.SlothExternalRequestWish(it)) },
            onSlothUiWish = { viewModel.dispatchWish(Wish.SlothExternalUiWish(it)) },
        )
    } else if (progressVisible.value) {
        // When there is no error and no params, nothing is drawn until the two-second delay has
        // set the flag.
        ProgressScreen(
            progressProperties = component.progressProperties
        )
    }
}
