/*
 * Draws the bouncer's wait-for-connection screen: a spinner, a connection-lost message and, when
 * allowed, a back button that sends Cancel. Two effects run while the screen is shown. One copies
 * the interactor's network status flow into a saved Boolean that controls the back button. The
 * other watches the component's network observer and sends a Retry wish on HiddenState.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.yandex.passport.R
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.ui.progress.PassportProgressSpinner
import com.yandex.passport.internal.ui.bouncer.BouncerComponent
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import com.yandex.passport.internal.ui.common.component.PassportPrimaryButton
import com.yandex.passport.sloth.ui.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Composable
internal fun WaitConnectionContent(
    component: BouncerComponent,
    data: BouncerState4.WaitConnection
) {
    val wishSource = component.wishSource
    val networkObserver = component.networkObserver

    val progressProperties = component.progressProperties

    // rememberSaveable keeps the flag across recomposition and configuration changes; it starts
    // false, so the button stays hidden until the interactor flow emits true.
    val connectionLostState = rememberSaveable { mutableStateOf(false) }

    // Keyed on data, so a new WaitConnection state cancels the old collection and starts a fresh
    // one; distinctUntilChanged skips repeated equal values, so the state is written only when the
    // value changes.
    LaunchedEffect(data) {
        data.interactor
            .networkStatusFlow
            .distinctUntilChanged()
            .onEach { showBackButton ->
                connectionLostState.setBackVisible(showBackButton)
            }.launchIn(this)
    }

    LaunchedEffect(networkObserver, wishSource) {
        val networkStatusFlow = networkObserver.networkStatusFlow
        // The new scope takes the effect's context, including its Job, so the launched collector
        // is a child that is cancelled when the effect leaves composition or its keys change.
        CoroutineScope(currentCoroutineContext()).launch {
            networkStatusFlow.collect { networkStatus ->
                PassportLogger.d(tag = null) { "SlothNetworkStatus $networkStatus" }
                when (networkStatus) {
                    // Each HiddenState emission sends one Retry wish; this flow has no
                    // distinctUntilChanged, so two HiddenState values in a row send Retry twice.
                    UiState.HiddenState -> {
                        wishSource.sendWish(BouncerEvent.Retry)
                    }

                    UiState.VisibleState -> {}
                    null -> {}
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PassportProgressSpinner(
            progressProperties = progressProperties,
            modifier = Modifier
                .padding(bottom = 2.dp)
        )
        Text(
            text = stringResource(R.string.passport_webview_coonection_lost_error_text),
            modifier = Modifier
                .padding(bottom = 2.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium,
        )

        val isBackVisible = connectionLostState.getBackVisible()
        // The button needs both the flag set from the interactor flow and a state that does not
        // ask to hide the close button.
        if (isBackVisible && !data.hideCLoseButton) {
            PassportPrimaryButton(
                text = stringResource(R.string.passport_webview_back_button_text),
                onClick = {
                    wishSource.sendWish(BouncerEvent.Cancel)
                },
                modifier = Modifier
                    .height(48.dp)
            )
        }
    }
}

/**
 * Thin accessors over the MutableState: reads during composition subscribe to it, and writes from
 * the effect trigger recomposition.
 */
private fun MutableState<Boolean>.getBackVisible() = value

private fun MutableState<Boolean>.setBackVisible(visible: Boolean) {
    value = visible
}
