/*
 * Turns taps, flings and navigation requests into page turns and jumps in the book web view.
 * handleTap and handleFling map a point or a velocity to a left or right action. That action
 * resumes the VoiceController, does nothing while Player2 reports synthesis available, and
 * otherwise turns the page, reversed when isSwapTapZones is set. Page turns and jumps run as
 * coroutines on the injected scope through launchSafe9, and jumps stop synthesis playback before
 * moving. The lockedFlow flag blocks taps, flings and page turns but not chapter, progress or CFI
 * jumps.
 */
package app.reader4

import android.graphics.Point
import app.platform.DeviceInfo
import app.platform.launchSafe9
import app.player3.Player2
import app.reader.selection2.SynthesisPlayer
import app.reader3.WebViewManager2
import app.reader3.WebViewRectProvider
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.TapZones
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import listen.state.VoiceController
import reader.bridge.BookWebViewBridge
import reader.drag.NavigationManager2
import javax.inject.Inject
import kotlin.math.abs

class ReaderTapHandler @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val jsApi: BookWebViewBridge,
    private val illuminationManager: SynthesisPlayer,
    private val webViewManager: WebViewManager2,
    private val synthesisUIManager: Lazy<Player2>,
    private val metrics: WebViewRectProvider,
    private val mainMenuManager: Lazy<VoiceController>,
    private val readerPreferences: ReaderPreferences,
    private val settingsManager: ReaderSettingsManager
) : NavigationManager2 {

    /**
     * Returns true only when the tap lands in a page-turn zone; taps in the middle band, and any
     * tap while locked, return false.
     */
    override fun handleTap(point: Point): Boolean {
        if (settingsManager.lockedFlow.value) {
            return false
        }
        when (readerPreferences.tapZones) {
            TapZones.HORIZONTAL -> {
                // The outer 27% of the width on each side turns the page
                val viewportWidth: Int = metrics.viewportWidth
                // For a 1080 px viewport, leftBound is 291 (1080 * 0.27 = 291.6, truncated) and
                // rightBound is 789, so x <= 291 goes left and x >= 789 goes right.
                val leftBound = (viewportWidth * 0.27f).toInt()
                val rightBound = viewportWidth - leftBound
                val x = point.x
                if (x <= leftBound) {
                    onLeftTap()
                    return true
                }
                if (x >= rightBound) {
                    onRightTap()
                    return true
                }
            }

            TapZones.VERTICAL -> {
                // The outer 30% of the height at top and bottom turns the page
                val viewportHeight: Double = metrics.viewportHeight.toDouble()
                // upBound is truncated to an Int while downBound stays a Double; for a 1920 px
                // height, upBound is 576 and downBound is 1344.0.
                val upBound = (viewportHeight * 0.3f).toInt()
                val downBound = viewportHeight - upBound
                val y = point.y
                // The top band acts as a left tap and the bottom band as a right tap.
                if (y <= upBound) {
                    onLeftTap()
                    return true
                }
                if (y >= downBound) {
                    onRightTap()
                    return true
                }
            }
        }

        // Reached for taps between the two bounds in either zone mode.
        return false
    }

    /**
     * Flings turn pages only when DeviceInfo.isOnyxDevice() is true, the reader is unlocked and
     * the motion is at least as horizontal as vertical; equal magnitudes count as horizontal.
     */
    override fun handleFling(velocityX: Float, velocityY: Float): Boolean {
        if (!DeviceInfo.isOnyxDevice()) {
            return false
        }
        if (settingsManager.lockedFlow.value) {
            return false
        }
        if (abs(velocityY) > abs(velocityX)) {
            return false
        }

        // A positive velocityX maps to the left action, and zero or negative velocityX maps to the
        // right action.
        if (velocityX > 0) {
            onLeftTap()
            return true
        } else {
            onRightTap()
            return true
        }
    }

    /**
     * Resumes the VoiceController on every call, even when the page turn is then skipped because
     * synthesis is available.
     */
    private fun onLeftTap() {
        mainMenuManager.get().resume()
        if (synthesisUIManager.get().isSynthesisAvailable()) {
            return
        }

        // With isSwapTapZones set, the left zone moves forward instead of backward.
        if (readerPreferences.isSwapTapZones) {
            turnPageForward()
        } else {
            turnPageBackward()
        }
    }

    private fun onRightTap() {
        mainMenuManager.get().resume()
        if (synthesisUIManager.get().isSynthesisAvailable()) {
            return
        }
        if (readerPreferences.isSwapTapZones) {
            turnPageBackward()
        } else {
            turnPageForward()
        }
    }

    /**
     * Checks the lock itself because setChapterSelected and direct callers reach it without going
     * through handleTap; the page moves inside the launched coroutine, after this method returns.
     */
    override fun turnPageForward() {
        if (settingsManager.lockedFlow.value) {
            return
        }
        coroutineScope.launchSafe9 {
            jsApi.nextPage()
        }
    }

    /**
     * true maps to a forward page turn and false to a backward one, both subject to the lock
     * check.
     */
    override fun setChapterSelected(selected: Boolean) {
        if (selected) {
            turnPageForward()
            return
        } else {
            turnPageBackward()
        }
    }

    override fun turnPageBackward() {
        if (settingsManager.lockedFlow.value) {
            return
        }
        coroutineScope.launchSafe9 {
            jsApi.prevPage()
        }
    }

    /**
     * Stops synthesis playback before the jump in the same coroutine; unlike page turns, this path
     * ignores the lock flag.
     */
    override fun onChapterChanged(chapterSource: String) {
        coroutineScope.launchSafe9 {
            synthesisUIManager.get().stopPlay2(true)
            jsApi.goToFileBySrc(chapterSource)
        }
    }

    override fun setProgress(progress: Double) {
        coroutineScope.launchSafe9 {
            synthesisUIManager.get().stopPlay2(true)
            jsApi.changeBookProgress(progress)
        }
    }

    /**
     * Illumination runs only after goToCfi has returned, and only when withIllumination is set.
     */
    override fun onCfiSelected(cfi: Cfi, withIllumination: Boolean, animate: Boolean) {
        coroutineScope.launchSafe9 {
            synthesisUIManager.get().stopPlay2(true)
            jsApi.goToCfi(cfi, animate)
            if (withIllumination) {
                illuminationManager.illuminate(cfi)
            }
        }
    }

    /**
     * Negates amount for backward scrolling: amount 200 gives scrollBy(200) forward and
     * scrollBy(-200) backward.
     */
    override suspend fun scrollWebView(forward: Boolean, amount: Int) {
        val scroll = if (forward) amount else -amount
        webViewManager.scrollBy(scroll)
    }

    companion object
}
