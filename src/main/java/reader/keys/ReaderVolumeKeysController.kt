/*
 * Maps volume and page hardware keys to reader page turns and raises a one-time prompt offering to
 * enable that. onKeyEvent filters keys, handleVolumeKey decides by action and preferences, and
 * handleVolumeKeyPress turns the page. Prompt visibility lives in dialogVisible, which a
 * composable observes and clears through onDialogDismiss or onDialogConfirm.
 */
package reader.keys

import android.view.KeyEvent
import app.player3.Player2
import app.reader.selection2.SynthesisPlayer
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import reader.drag.NavigationManager2

class ReaderVolumeKeysController @Inject constructor(
    private val illuminationManager: SynthesisPlayer,
    private val synthesisUIManager: Player2,
    private val navigationManager: NavigationManager2,
    private val settingsManager: ReaderSettingsManager,
) {

    /**
     * Set only by showDialog and cleared by onDialogDismiss; exposed read-only below.
     */
    private val dialogVisible = MutableStateFlow(false)
    val dialogVisibleState: StateFlow<Boolean> = dialogVisible.asStateFlow()

    fun onKeyEvent(event: KeyEvent): Boolean {
        // Returning false leaves any other key to the caller's default handling.
        if (event.keyCode !in arrayOf(
                KeyEvent.KEYCODE_VOLUME_DOWN,
                KeyEvent.KEYCODE_VOLUME_UP,
                KeyEvent.KEYCODE_PAGE_UP,
                KeyEvent.KEYCODE_PAGE_DOWN
            )
        ) return false
        // While isPlaying is true, even these keys pass through unhandled.
        if (synthesisUIManager.isPlaying()) return false
        illuminationManager.onUserInteraction()
        return handleVolumeKey(event)
    }

    private fun handleVolumeKey(event: KeyEvent): Boolean {
        val turnPageWithVolumeKeys = ReaderPreferences.isTurnPageByVolumeKeys
        return when (event.action) {
            // Consuming the down event when paging is on stops the system from changing the
            // volume; otherwise only the release is examined.
            KeyEvent.ACTION_DOWN -> turnPageWithVolumeKeys
            KeyEvent.ACTION_UP -> {
                val isTextReflow = settingsManager.textReflowEnabled().value
                // In text reflow mode, keys are never consumed on release.
                if (isTextReflow) return false
                when {
                    turnPageWithVolumeKeys -> handleVolumeKeyPress(event)
                    // Example: with paging off and the flag unset, the first release shows the
                    // prompt and is consumed; once the prompt is dismissed, releases return false.
                    !ReaderPreferences.isTurnPageByVolumeKeysDialogShown -> {
                        showDialog()
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    private fun showDialog() {
        dialogVisible.value = true
    }

    /**
     * Cancelling also marks the prompt as shown, so it is offered only once either way.
     */
    fun onDialogDismiss() {
        ReaderPreferences.isTurnPageByVolumeKeysDialogShown = true
        dialogVisible.value = false
    }

    fun onDialogConfirm() {
        onDialogDismiss()
        ReaderPreferences.isTurnPageByVolumeKeys = true
    }

    private fun handleVolumeKeyPress(event: KeyEvent): Boolean {
        return when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // All four keys are consumed even when synthesis is available and no page turns.
                if (!synthesisUIManager.isSynthesisAvailable()) {
                    navigationManager.turnPageForward()
                }
                true
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (!synthesisUIManager.isSynthesisAvailable()) {
                    navigationManager.turnPageBackward()
                }
                true
            }
            KeyEvent.KEYCODE_PAGE_DOWN -> {
                if (!synthesisUIManager.isSynthesisAvailable()) {
                    navigationManager.turnPageForward()
                }
                true
            }
            KeyEvent.KEYCODE_PAGE_UP -> {
                if (!synthesisUIManager.isSynthesisAvailable()) {
                    navigationManager.turnPageBackward()
                }
                true
            }
            else -> false
        }
    }
}
