/*
 * Turns the detector's gesture callbacks into calls on the reader managers, each gesture offering
 * the event to a fixed chain of managers until one claims it. onDown primes brightness, selection,
 * bookmark and slide state; a single tap asks the web view bridge what was touched and offers that
 * result down the chain; scroll and fling do the same synchronously. The scrolling flag records
 * whether the current scroll was claimed and is cleared on down and in resetGestureState, which
 * GestureTouchHandler calls on ACTION_UP. That flag is the only state shared across callbacks.
 */
package app.reader.gesture

import app.gesture.TouchController
import app.gesture2.toPoint
import platform.launchSafeWith
import app.player3.Player2
import app.reader.image.ImageDisplayManager
import app.reader.loading.ReaderLoader
import app.reader.menu2.MainMenuManager
import app.reader.selection2.SynthesisPlayer
import app.reader.touch.TouchResultHandler
import android.view.GestureDetector
import android.view.MotionEvent
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.reader2.footnote.FootnoteStateHolder
import kotlinx.coroutines.CoroutineScope
import reader.brightness.BrightnessGestureManager
import reader.bridge.BookWebViewBridge
import reader.drag.NavigationManager2
import reader.drag.SlideAnimationManager
import reader.selection.SelectionManager
import javax.inject.Inject

/**
 * Handles gesture events for the reader screen and delegates them
 * to the respective reader managers.
 */
class ReaderGestureListener @Inject constructor(
    private val navigationManager: NavigationManager2,
    private val slideAnimationManager: SlideAnimationManager,
    private val selectionManager: SelectionManager,
    private val coroutineScope: CoroutineScope,
    private val jsApi: BookWebViewBridge,
    private val footnoteManager: FootnoteStateHolder,
    private val linkManager: TouchResultHandler,
    private val imageManager: ImageDisplayManager,
    private val illuminationManager: SynthesisPlayer,
    private val synthesisUIManager: Player2,
    private val bookmarkManager: TouchController,
    private val loadingManager: ReaderLoader,
    private val mainMenuManager: MainMenuManager,
    private val brightnessGestureManager: BrightnessGestureManager,
    private val onyxGestureHelper: OnyxGestureHelper
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Whether the current scroll gesture was consumed.
     */
    private var scrolling = false

    override fun onDown(e: MotionEvent): Boolean {
        val point = e.toPoint()
        // Cleared on every press so a scroll claimed in an earlier gesture does not carry over.
        scrolling = false
        brightnessGestureManager.startGesture(point)
        selectionManager.handleDown(point)
        bookmarkManager.setPosition(point)
        slideAnimationManager.handleDown(e)
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val point = e.toPoint()
        // The tap is handled in a coroutine because the bridge touch query runs there, so this
        // method returns false before any handler has decided.
        coroutineScope.launchSafeWith(
            {
                val js = jsApi.touch(point)
                // Order is priority: illumination, then a loading command, selection, footnote,
                // link, navigation and image. A handler that returns true stops the chain, so
                // later ones never see the tap.
                if (illuminationManager.handleTap() || loadingManager.handleCommand(js)) {
                    return@launchSafeWith
                }
                val handled = selectionManager.handleTap(point, js)
                if (handled) {
                    return@launchSafeWith
                }
                if (footnoteManager.handleTouch(js) ||
                    linkManager.handleTouchResult(js) ||
                    navigationManager.handleTap(point) ||
                    imageManager.shouldShow(js)
                ) {
                    return@launchSafeWith
                }

                // Reached only when no manager claimed the tap.
                mainMenuManager.handleBack()
            },
            { throwable ->
                val priority = Logger.Priority.ERROR
                // The error is logged only when ERROR passes the logger's minimum priority;
                // otherwise the failure is dropped silently.
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "ReaderGestureListener", "onSingleTapUp():", throwable)
                }
            }
        )
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        val point = e.toPoint()
        selectionManager.handleLongPress(point)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        val point = e2.toPoint()
        // Short-circuits in order, so if illumination claims the scroll the brightness is not
        // updated for that point. A ready synthesis player claims every scroll by itself.
        scrolling = when {
            illuminationManager.handleScroll() ||
                brightnessGestureManager.updateBrightness(point) ||
                selectionManager.handleScroll() ||
                synthesisUIManager.isReady() ||
                bookmarkManager.isInside(point) ||
                slideAnimationManager.handleScroll(point) -> true

            else -> false
        }
        return scrolling
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Selection gets the fling first; velocityX alone goes to the slide animation, both
        // velocities to navigation.
        return selectionManager.handleFling() ||
            slideAnimationManager.handleFling(velocityX) ||
            navigationManager.handleFling(velocityX, velocityY)
    }

    fun isScrolling() = scrolling

    fun isGestureConsumed(event: MotionEvent): Boolean {
        val point = event.toPoint()
        // applySelectionState always returns false, so it runs only for its idle side effect, and
        // the result comes from selectionManager.handleMove.
        return onyxGestureHelper.applySelectionState() || selectionManager.handleMove(point)
    }

    /**
     * Always returns false. It clears the flag first, then ends brightness, schedules the idle
     * timer and releases selection, slide and bookmark state.
     */
    fun resetGestureState(): Boolean {
        scrolling = false
        brightnessGestureManager.endGesture()
        onyxGestureHelper.resetGestures()
        selectionManager.handleUp()
        slideAnimationManager.handleUp()
        bookmarkManager.release()
        return false
    }

    companion object
}
