/*
 * Maps volume and page keys to page turns while reading in paging mode. The keys are ignored
 * during synthesis playback; otherwise a disappearing illumination is cleared and the paging
 * preferences decide. If volume-key paging is off and has never been offered, the first press
 * marks it as offered and, when the feature bridge reports enabled, turns it on and tracks the
 * change. ACTION_UP is consumed under the same conditions that send ACTION_DOWN to page turning.
 */
package app.reader.input

import android.view.KeyEvent
import app.reader.tracking.ReaderTracker
import app.reader.ui.ApplicationFeatureBridge
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import illumination.IlluminationManager
import javax.inject.Inject
import reader.synthesis.SynthesisUiManager

class VolumeKeyController @Inject constructor(
    private val featureBridge: ApplicationFeatureBridge,
    private val eventTracker: ReaderTracker,
    private val illuminationManager: IlluminationManager,
    private val synthesisUIManager: SynthesisUiManager,
) {
    /**
     * Receives page-turn requests; when it is null, a key is still consumed but no page turns.
     */
    var listener: NavigationSession? = null

    /**
     * The subscription is not kept, and the action runs only when the enabled check succeeds with
     * true.
     */
    private fun runIfEnabled(action: () -> Unit) {
        featureBridge.isEnabled()
            .doOnSuccess { isEnabled: Boolean ->
                if (isEnabled) action()
            }
            .subscribe()
    }

    private fun handlePagingKey(event: KeyEvent): Boolean {
        val isVolumeKeysEnabled = ReaderPreferences.isTurnPageByVolumeKeys
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                if (ReaderPreferences.navigationMode != ReaderPreferences.NavigationMode.PAGING) {
                    false
                } else if (isVolumeKeysEnabled) {
                    handleVolumeKey(event)
                } else if (!ReaderPreferences.isTurnPageByVolumeKeysDialogShown) {
                    // Asked only once: on confirmation, volume keys start turning pages
                    ReaderPreferences.isTurnPageByVolumeKeysDialogShown = true
                    // The shown flag is set before the result is known, so the offer is not
                    // repeated even if the feature is disabled; the key is still consumed.
                    runIfEnabled { enableTurnPageByVolumeKeys() }
                    true
                } else {
                    false
                }
            }
            // Consumes the release only when a press would have turned a page.
            KeyEvent.ACTION_UP -> isVolumeKeysEnabled &&
                ReaderPreferences.navigationMode == ReaderPreferences.NavigationMode.PAGING
            else -> false
        }
    }

    private fun enableTurnPageByVolumeKeys() {
        ReaderPreferences.isTurnPageByVolumeKeys = true
        eventTracker.trackSettingChanged(ReaderPreferences.Property.IS_TURN_PAGE_BY_VOLUME_KEYS)
        eventTracker.trackSettingsSnapshot(ReaderPreferences.getSnapshot())
    }

    /**
     * Returns true for all four handled keys, even when paging was unavailable and no page turned.
     */
    private fun handleVolumeKey(event: KeyEvent): Boolean {
        var isPageSwitched = true
        when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_PAGE_UP,
            -> if (!synthesisUIManager.showPagingUnavailable()) {
                listener?.goToPreviousPage()
            }

            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_PAGE_DOWN,
            -> if (!synthesisUIManager.showPagingUnavailable()) {
                listener?.goToNextPage()
            }

            else -> isPageSwitched = false
        }
        return isPageSwitched
    }

    fun onKeyEvent(event: KeyEvent): Boolean {
        val keyCodes = intArrayOf(
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_PAGE_UP,
            KeyEvent.KEYCODE_PAGE_DOWN,
        )
        return if (keyCodes.contains(event.keyCode)) {
            // During playback the key is left unconsumed for normal handling.
            if (synthesisUIManager.isPlaybackStarted()) {
                false
            } else {
                // Runs before any mode check, so it also runs for ACTION_UP and outside paging
                // mode.
                illuminationManager.clearIfDisappearing()
                handlePagingKey(event)
            }
        } else {
            false
        }
    }
}
