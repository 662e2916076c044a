/*
 * Shows the auth SDK web flow in Compose. It gets the view model from the component's factory,
 * forwards each SlothScreen callback to it as a wish, and hands a result to onResult once one
 * appears in state. An error in state replaces the web screen with an error screen, whose exit is
 * sent as a close wish.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.passport.internal.ui.common.screen.PassportErrorScreen
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothViewModel.SlothWish
import com.yandex.passport.internal.ui.sloth.screen.SlothScreen

@Composable
internal fun AuthSdkSlothComposeScreen(
    component: AuthSdkSlothComponent,
    onResult: (AuthSdkResult) -> Unit
) {
    val viewModelFactory = component.viewModelFactory
    val viewModel = viewModel<AuthSdkSlothViewModel>(factory = viewModelFactory)
    val state by viewModel.state.collectAsState()

    // Keying LaunchedEffect on the result runs onResult once for each distinct result, not on
    // every recomposition.
    state.result?.let { result ->
        LaunchedEffect(result) {
            onResult(result)
        }
    }

    state.error?.let { throwable ->
        PassportErrorScreen(
            throwable = throwable,
            showCancelButton = true,
            onExit = { viewModel.dispatchWish(SlothWish.CloseWish) }
        )
        // Returning here keeps SlothScreen out of composition while the error is shown.
        return
    }

    SlothScreen(
        params = component.slothParams,
        componentBuilder = component.slothScreenComponentBuilder,
        onSlothResult = { viewModel.dispatchWish(SlothWish.ResultWish(it)) },
        onExternalRequest = {
            viewModel.dispatchWish(SlothWish.ExternalRequestWish(it))
        },
        onSlothUiWish = {
            viewModel.dispatchWish(SlothWish.ExternalUiWish(it))
        }
    )
}
