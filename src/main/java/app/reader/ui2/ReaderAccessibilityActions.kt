/*
 * Adds the reader's screen-reader custom actions to a Modifier, built from VoiceController. Each
 * composable helper collects one of the controller's flows, so its label follows the current
 * state. Each action lambda calls a plain function that acts on the controller and returns true to
 * report the action as handled. The audio action is left out while the voice view state is hidden.
 */
package app.reader.ui2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.player3.PlayerState
import com.lanvivan.core.tanker.R
import listen.state.VoiceController
import toast.ErrorReporter

@Composable
private fun openMoreMenuAction(voiceController: VoiceController): CustomAccessibilityAction {
    return CustomAccessibilityAction(
        label = stringResource(R.string.content_description_more),
        action = { openMoreMenu(voiceController) }
    )
}

@Composable
private fun audioButtonAction(voiceController: VoiceController): CustomAccessibilityAction? {
    // The events flow must emit VoiceController.ViewState values, because the collected value is
    // cast to that type.
    val voiceState =
        voiceController.events.collectAsStateWithLifecycle().value as VoiceController.ViewState
    val label = when (voiceState) {
        is VoiceController.ViewState.HiddenState -> return null
        is VoiceController.ViewState.ListeningState -> stringResource(R.string.button_listen)
        is VoiceController.ViewState.ListeningSynthesisState -> {
            // Only the Playing player state gets the pause label, and every other state offers
            // read-aloud.
            if (voiceState.synthesisState == PlayerState.Playing) {
                stringResource(R.string.synthesis_pause)
            } else {
                stringResource(R.string.synthesis_read_loud)
            }
        }
    }
    return CustomAccessibilityAction(
        label = label,
        action = { toggleAudio(voiceController) }
    )
}

@Composable
private fun toggleMainMenuAction(voiceController: VoiceController): CustomAccessibilityAction {
    // The Context is read during composition because the action lambda runs later, outside any
    // composable scope.
    val context = androidx.compose.ui.platform.LocalContext.current
    // The states flow must hold a Boolean. True means the menu is open, which selects the close
    // label.
    val isOpened = voiceController.states.collectAsStateWithLifecycle().value as Boolean
    val labelString = if (isOpened) {
        stringResource(R.string.accessibility_action_close_reader_menu)
    } else {
        stringResource(R.string.accessibility_action_open_reader_menu)
    }
    return CustomAccessibilityAction(
        label = labelString,
        action = { onToggleMainMenu(voiceController, context) }
    )
}

private fun openMoreMenu(voiceController: VoiceController): Boolean {
    voiceController.startListening()
    return true
}

private fun toggleAudio(voiceController: VoiceController): Boolean {
    voiceController.stopListening()
    return true
}

private fun onToggleMainMenu(voiceController: VoiceController, context: Context): Boolean {
    voiceController.hide()
    // The state is read after hide(), so the toast reports the menu state as it is at that moment.
    val isMainMenuOpened = voiceController.states.value as Boolean
    val textId = if (isMainMenuOpened) {
        R.string.toast_reader_menu_is_opened
    } else {
        R.string.toast_reader_menu_is_closed
    }
    ErrorReporter.showToast(context, textId)
    return true
}

@Composable
fun Modifier.setReaderAccessibilityActions(
    mainMenuManager: VoiceController
): Modifier {
    val moreMenuAction = openMoreMenuAction(voiceController = mainMenuManager)
    val toggleMainMenuAction = toggleMainMenuAction(voiceController = mainMenuManager)
    val audioAction = audioButtonAction(mainMenuManager)
    return semantics {
        // listOfNotNull drops the audio action when it is hidden, and the remaining actions keep
        // this order.
        customActions = listOfNotNull(
            toggleMainMenuAction,
            audioAction,
            moreMenuAction
        )
    }
}
