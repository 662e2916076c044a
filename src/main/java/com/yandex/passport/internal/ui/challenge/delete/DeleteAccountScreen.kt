/*
 * Compose screen that drives account deletion from a view model. It renders the view model's
 * delete mode as a Sloth web screen, a phonish confirmation dialog or a progress indicator, and
 * sends each web or user event back to the view model as a wish. When the view model emits a
 * relogin action, the screen builds login properties and starts the bouncer activity, then maps
 * its result into another wish. A non-null result in the state is reported once per distinct value
 * through onResult.
 */
package com.yandex.passport.internal.ui.challenge.delete

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.passport.R
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.mapper.toProgressProperties
import com.yandex.passport.common.ui.compose.CollectEffects
import com.yandex.passport.common.ui.progress.ProgressScreen
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.VisualProperties
import com.yandex.passport.internal.properties.toLoginProperties
import com.yandex.passport.internal.ui.PhonishAlertDialog
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountViewModel.DeleteAccountAction
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountViewModel.DeleteAccountWish
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountViewModel.DeleteMode
import com.yandex.passport.internal.ui.sloth.screen.SlothScreen

@Composable
internal fun DeleteAccountScreen(
    component: DeleteDependenciesComponent,
    onResult: (DeleteAccountState) -> Unit,
) {
    val viewModelFactory = component.viewModelFactory
    val viewModel = viewModel<DeleteAccountViewModel>(factory = viewModelFactory)
    val state by viewModel.states.collectAsState()
    // The launcher is registered during composition, before any relogin action can arrive.
    // Dismissed is treated as forbidden rather than cancelled, and any other bouncer result
    // becomes a relogin failure wrapping an IllegalStateException.
    val launcher = rememberLauncherForActivityResult(BouncerActivity.Contract()) { result ->
        when (result) {
            is LoginResult2.LoggedIn -> viewModel.acceptWish(DeleteAccountWish.LoggedInWish)
            is LoginResult2.Cancelled -> viewModel.acceptWish(DeleteAccountWish.CancelWish)
            is LoginResult2.FailedWithException -> viewModel.acceptWish(DeleteAccountWish.ReloginFailedWish(result.throwable))
            is LoginResult2.Dismissed -> viewModel.acceptWish(DeleteAccountWish.ForbiddenWish)
            else -> viewModel.acceptWish(DeleteAccountWish.ReloginFailedWish(IllegalStateException("Unsupported bouncer answer: $result")))
        }
    }
    viewModel.labels.CollectEffects { action ->
        when (action) {
            is DeleteAccountAction.Relogin -> {
                // Builds the relogin request for the same account: the filter pins the environment
                // of action.uid, and the visual properties reuse the screen's progress styling
                // after conversion with toProgressProperties.
                val loginPropertiesBuilder = LoginProperties.Builder().copyFrom(null).apply {
                    filter = Filter.Builder().copyFrom(null).apply {
                        setEnvironment(EnvironmentMapper.map(action.uid.environment))
                        // The phonish account type is added to the filter only when action.phonish
                        // is true; otherwise no account type is added here.
                        action.phonish.takeIf { it }?.let { includeAccountType(PassportAccountType.PHONISH) }
                    }.build()
                    visualProperties = VisualProperties.Builder().from(null).apply {
                            progressProperties = component.properties.progressProperties.toProgressProperties()
                        }.build()
                    uid = UidMapper.map(action.uid)
                }
                // Converts the builder into the LoginProperties form that launcher.launch accepts.
                val loginProperties = LoginProperties.from(loginPropertiesBuilder).toLoginProperties()
                launcher.launch(loginProperties)
            }
        }
    }
    // LaunchedEffect keyed on the result calls onResult once per distinct result rather than on
    // every recomposition, and a null result reports nothing.
    state.result?.let { result ->
        LaunchedEffect(result) {
            onResult(result)
        }
    }
    // Sloth mode shows only the web screen and returns early; every other mode falls through to
    // the progress indicator, so the phonish dialog is drawn together with it and the modes caught
    // by the else branch show progress alone.
    when (val localState = state.deleteMode) {
        is DeleteMode.SlothMode -> {
            SlothScreen(
                params = localState.slothParams,
                componentBuilder = component.slothScreenComponentBuilder,
                onSlothResult = { result -> viewModel.acceptWish(DeleteAccountWish.SlothResultWish(result)) },
                onExternalRequest = { action -> viewModel.acceptWish(DeleteAccountWish.SlothExternalRequestWish(action)) },
                onSlothUiWish = { wish -> viewModel.acceptWish(DeleteAccountWish.ExternalSlothUiWish(wish)) },
                headers = component.properties.headers,
            )
            return
        }

        is DeleteMode.PhonishDeleteMode -> {
            DeletePhonishDialog { wish -> viewModel.acceptWish(wish) }
        }

        else -> {}
    }
    ProgressScreen(
        progressProperties = component.properties.progressProperties,
    )
}

/**
 * Confirming sends PhonishDeleteWish, while both the negative button and dismissing the dialog
 * send CancelWish, so closing the dialog is handled the same as refusing.
 */
@Composable
private fun DeletePhonishDialog(
    onResult: (DeleteAccountWish) -> Unit,
) {
    PhonishAlertDialog(
        messageText = stringResource(R.string.passport_phonish_permanent_deletion_alert_text),
        positiveButtonText = stringResource(R.string.passport_native_to_browser_prompt_confirmation_title),
        negativeButtonText = stringResource(R.string.passport_native_to_browser_prompt_refusal_title),
        onPositiveButtonClick = { onResult(DeleteAccountWish.PhonishDeleteWish) },
        onNegativeButtonClick = { onResult(DeleteAccountWish.CancelWish) },
        onDialogDismissed = { onResult(DeleteAccountWish.CancelWish) }
    )
}
