/*
 * Shows the settings panel as a full-screen overlay driven by the manager's menu-visible flow.
 * That one flag gates the back handler, the delayed focus request and the accessibility close
 * action. Every close path calls settingsManager.dismiss(). The auto-night-mode dialog is composed
 * alongside the overlay and is not gated by this flag.
 */
package com.lanvivan.feature.reader2.settings.impl.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.FadingVisibility
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import kotlinx.coroutines.delay

/**
 * Reader settings menu container: fades the settings panel in and out,
 * closes it on back and moves focus into it once it is shown.
 */
@Composable
internal fun SettingsMenuContainer(settingsManager: ReaderSettingsManager) {
    // Collected with lifecycle awareness, so updates pause while the host is below STARTED; every
    // branch below reads this one value.
    val isVisible = settingsManager.observeMenuVisible().collectAsStateWithLifecycle().value
    // Remembered so the same requester stays attached to the Box across recompositions.
    val focusRequester = remember { FocusRequester() }

    // Enabled only while the menu is visible, so back presses reach other handlers when it is
    // hidden.
    BackHandler(
        enabled = isVisible,
        onBack = { settingsManager.dismiss() }
    )

    // Keyed on visibility: showing starts a new focus attempt, and hiding cancels a pending one.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            // Waits the same 150 ms as the fade below before requesting focus.
            delay(150)
            focusRequester.requestFocus()
        }
    }

    FadingVisibility(
        isVisible,
        durationMillis = 150,
    ) {
        // Resolved here because stringResource is composable and cannot be called inside the
        // semantics lambda.
        val closeSettings = stringResource(R.string.accessibility_action_close_settings)
        fun SemanticsPropertyReceiver.addCloseAction() {
            // Sets no actions when the menu is not visible, so no close action is offered then.
            if (!isVisible) return
            customActions = listOf(
                CustomAccessibilityAction(label = closeSettings) {
                    settingsManager.dismiss()
                    // Returning true reports the action as handled.
                    true
                }
            )
        }

        // Fills the screen and is focusable, so the requester can land on it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .focusRequester(focusRequester)
                .focusable()
                .semantics { addCloseAction() }
        ) {
            settingsPanel(
                settingsManager = settingsManager,
                modifier = Modifier
                    .align(alignment = Alignment.Center)
            )
        }
    }

    // Sits outside FadingVisibility, so it stays composed whether or not the menu is shown.
    DisableAutoNightModeDialog(settingsManager = settingsManager)
}
