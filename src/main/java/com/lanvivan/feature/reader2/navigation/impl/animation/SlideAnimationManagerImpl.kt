/*
 * Drives a horizontal page-slide gesture over a book web view by moving a DragState between Idle
 * and Dragging, and exposes flows the UI uses to draw a captured bitmap of the current page beside
 * the web view. onTouchDown resets everything. Once the finger passes a small horizontal
 * threshold, onDrag captures the bitmap, then tracks the finger and uses updatePageState to turn
 * the web view to whichever neighbouring page the drag reveals. onRelease chooses a target from
 * distance and velocity and runs a critically damped spring to it. When the spring ends,
 * settleOrReset either keeps the new page or steps the web view back, then returns to Idle.
 */
package com.lanvivan.feature.reader2.navigation.impl.animation

import android.graphics.Point
import android.view.MotionEvent
import androidx.compose.ui.unit.IntOffset
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.gesture2.toPoint
import app.platform.DeviceInfo
import app.platform.launchSafe
import app.reader3.WebViewController.RenderStatus
import app.reader3.WebViewManager2
import app.reader3.WebViewRectProvider
import app.util6.closableDelegate
import app.util6.consume
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.pxToDp
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import reader.bridge.BookWebViewBridge
import reader.drag.DragState
import reader.drag.SlideAnimationManager
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import listen.state.VoiceController
import javax.inject.Inject

class SlideAnimationManagerImpl @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val settingsManager: ReaderSettingsManager,
    private val jsApi: BookWebViewBridge,
    private val webViewManager: WebViewManager2,
    private val metrics: WebViewRectProvider,
    private val mainMenuManager: VoiceController,
) : SlideAnimationManager {

    companion object {
        /**
         * Used twice: as the dp distance a finger must move horizontally before a drag starts, and
         * as the divisor that slows drag offsets and fling velocity past the first or last page.
         */
        private const val DRAG_RESISTANCE = 8
    }

    /**
     * Which page the web view shows relative to the page where the drag began; updatePageState and
     * settleOrReset keep this in step with the prevPage and nextPage calls they make.
     */
    private enum class WebViewPageState {
        Prev,
        Next,
        Current,
    }

    private var finalizeAnimJob by closableDelegate<Job>()
    private var startAnimJob by closableDelegate<Job>()
    /**
     * Job that captures the bitmap and enters Dragging. While it is active, startDrag does nothing
     * more, and settleDrag joins it so that a release right after the threshold still settles.
     */
    private var settleJob: Job? = null

    private val dragStateMutable = MutableStateFlow<DragState>(DragState.Idle)
    override val dragState: StateFlow<DragState> = dragStateMutable.asStateFlow()

    override val isDragging: StateFlow<Boolean> = dragStateMutable
        .map { state -> state is DragState.Dragging }
        .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * Publishes only the web view offset; Idle maps to zero.
     */
    override val offset: StateFlow<IntOffset> = dragStateMutable
        .map { state ->
            val dragging = state as? DragState.Dragging
            val webViewOffset = dragging?.webViewOffset ?: 0
            IntOffset(webViewOffset, 0)
        }
        .stateIn(coroutineScope, SharingStarted.Eagerly, IntOffset.Zero)

    /**
     * False while animatePages is turning the web view and waiting for it to render.
     */
    private val settledMutable = MutableStateFlow(true)
    override val isSettled: StateFlow<Boolean> = settledMutable.asStateFlow()

    private var webViewPageState: WebViewPageState = WebViewPageState.Current
    private var touchDownPoint: Point = Point()
    private var dragStartPoint: Point = Point()
    private var velocityPx: Float = 0f

    private fun isFirstPageRendered(): Boolean =
        (webViewManager.renderStatusFlow.value as? RenderStatus.Rendered)?.isFirstPage == true

    private fun isLastPageRendered(): Boolean =
        (webViewManager.renderStatusFlow.value as? RenderStatus.Rendered)?.isLastPage == true

    /**
     * Maps a drag position to the web view x offset. Normally the web view sits one viewport away
     * on the side the drag reveals. With width 1080, position 200 gives -1080 + 200 = -880,
     * position -200 gives 880, and position ±1080 gives 0. Dragging right on the first page or
     * left on the last page moves the web view by the position itself. Position 0 gives the full
     * width.
     */
    private fun dragOffset(position: Int, isFirstPage: Boolean, isLastPage: Boolean): Int {
        val shouldCounteract = (isFirstPage && position > 0) || (isLastPage && position < 0)
        return if (shouldCounteract) position else (if (position > 0) -metrics.viewportWidth else metrics.viewportWidth) + position
    }

    /**
     * Runs when the spring ends. A non-zero target means the turn completed and the web view
     * already shows the new page, so the state becomes Current. A zero target means the drag was
     * cancelled: the web view offset is zeroed, the web view steps back one page from whichever
     * neighbour it shows, and after a 100 ms pause the state becomes Current. Both paths end in
     * Idle.
     */
    private fun settleOrReset(target: Int) {
        finalizeAnimJob = coroutineScope.launchSafe {
            if (target != 0) {
                webViewPageState = WebViewPageState.Current
            } else {
                dragStateMutable.update { (it as? DragState.Dragging)?.copy(webViewOffset = 0) ?: it }
                when (webViewPageState) {
                    WebViewPageState.Prev -> animatePages(1)
                    WebViewPageState.Next -> animatePages(-1)
                    WebViewPageState.Current -> consume()
                }
                delay(100)
                webViewPageState = WebViewPageState.Current
            }
            dragStateMutable.value = DragState.Idle
        }
    }

    /**
     * Negative counts call prevPage and positive counts call nextPage, once per unit, then wait a
     * frame and for the render. isSettled stays false throughout and is restored in finally even
     * if a call throws or the coroutine is cancelled.
     */
    private suspend fun animatePages(count: Int) {
        if (count == 0) return
        try {
            settledMutable.value = false
            when {
                count < 0 -> repeat(-count) { jsApi.prevPage() }
                else -> repeat(count) { jsApi.nextPage() }
            }
            awaitFrame()
            webViewManager.awaitRendered()
        } finally {
            settledMutable.value = true
        }
    }

    /**
     * The caller does not wait, so these page moves run alongside the drag updates.
     */
    private fun scheduleMove(pages: Int) {
        if (pages != 0) {
            coroutineScope.launchSafe {
                animatePages(pages)
            }
        }
    }

    /**
     * Cancels whatever spring is running before storing the new one; passing null only cancels.
     */
    private fun replaceSpringAnimation(newAnimation: SpringAnimation?) {
        springAnimation?.cancel()
        springAnimation = newAnimation
    }

    private var springAnimation: SpringAnimation? = null

    /**
     * Returns early while an earlier capture is running or until the finger is more than
     * DRAG_RESISTANCE dp from touch-down. The state stays Idle until the launched coroutine
     * finishes, so onDrag keeps calling here until then.
     */
    private fun startDrag(point: Point) {
        if (settleJob?.isActive == true) return

        val isSignificantHorizontalMove = pxToDp(abs(point.x - touchDownPoint.x)) > DRAG_RESISTANCE

        if (!isSignificantHorizontalMove) return

        // The first and last page flags are read once here and stored in Dragging for the rest of
        // the gesture.
        settleJob = coroutineScope.launchSafe {
            val bitmap = webViewManager.captureBitmap()
            val isFirstPage = isFirstPageRendered()
            val isLastPage = isLastPageRendered()
            dragStateMutable.value = DragState.Dragging(
                bitmap = bitmap,
                offset = 0,
                webViewOffset = dragOffset(0, isFirstPage, isLastPage),
                firstPage = isFirstPage,
                lastPage = isLastPage
            )
            mainMenuManager.hide()
            if (dragStartPoint.x < touchDownPoint.x && isLastPage) {
                jsApi.nextPage()
            }
        }
    }

    /**
     * Reads the state only after the capture job ends; if Dragging was never set, nothing happens.
     */
    private fun settleDrag() {
        startAnimJob = coroutineScope.launchSafe {
            settleJob?.join()
            val dragging = dragStateMutable.value as? DragState.Dragging ?: return@launchSafe
            val isFirstPage = dragging.firstPage
            val isLastPage = dragging.lastPage
            val startOffset = dragging.offset

            val pageWidth = metrics.viewportWidth
            val velocityDp = pxToDp(velocityPx)
            Logger.d("SlideAnimationManager") {
                "startSettleAnimation(): pageWidth ${metrics.viewportWidth}, offset $startOffset, velocityDp $velocityDp"
            }
            // The first matching branch wins. With width 1080, offset 600 exceeds 540 and gives
            // 1080. Offset 300 with velocity -150 dp gives -1080 unless on the last page. Anything
            // else returns to 0. The first page never settles right and the last page never
            // settles left.
            val endOffset = when {
                !isFirstPage && (startOffset > pageWidth / 2 || velocityDp > 100f) -> metrics.viewportWidth
                !isLastPage && (startOffset < -pageWidth / 2 || velocityDp < -100f) -> -metrics.viewportWidth
                else -> 0
            }

            // A fling toward the missing neighbour at either edge keeps only an eighth of its
            // velocity for the spring.
            if ((isFirstPage && velocityPx > 0) || (isLastPage && velocityPx < 0)) {
                velocityPx /= DRAG_RESISTANCE
            }

            // Runs before the spring so the web view starts turning to the target page during the
            // animation; an end offset of 0 changes nothing.
            updatePageState(endOffset, isFirstPage, isLastPage)
            animateSpring(startOffset, endOffset, isFirstPage, isLastPage)
        }
    }

    /**
     * Each spring frame writes the value into offset and the derived web view offset, leaving
     * other states untouched. The spring starts before replaceSpringAnimation, which cancels only
     * the previous spring.
     */
    private fun animateSpring(from: Int, to: Int, isFirstPage: Boolean, isLastPage: Boolean) {
        val settleAnimation = SpringAnimation(FloatValueHolder(from.toFloat())).apply {
            addUpdateListener { _, value, _ ->
                val intValue = value.toInt()
                dragStateMutable.update {
                    (it as? DragState.Dragging)?.copy(
                        offset = intValue,
                        webViewOffset = dragOffset(intValue, isFirstPage, isLastPage)
                    ) ?: it
                }
            }
            addEndListener { _, _, _, _ -> settleOrReset(to) }
            setStartVelocity(velocityPx)
            setSpring(
                SpringForce().apply {
                    setStiffness(1500f)
                    setDampingRatio(1f)
                    setFinalPosition(to.toFloat())
                }
            )
        }
        settleAnimation.start()
        replaceSpringAnimation(settleAnimation)
    }

    /**
     * Keeps the web view on the neighbour the offset reveals. A positive offset needs the previous
     * page: one prevPage from Current, two from Next, none from Prev. On the first page one step
     * fewer is taken and the state stays Current. Negative offsets mirror this with nextPage and
     * the last page. Example mid-book: dragging right from Current schedules -1 and sets Prev,
     * then crossing left schedules 2 and sets Next.
     */
    private fun updatePageState(endOffset: Int, isFirstPage: Boolean, isLastPage: Boolean) {
        when {
            endOffset > 0 -> {
                when (webViewPageState) {
                    WebViewPageState.Prev -> consume()
                    WebViewPageState.Next -> scheduleMove(if (isFirstPage) -1 else -2)
                    WebViewPageState.Current -> scheduleMove(if (isFirstPage) 0 else -1)
                }
                webViewPageState = if (isFirstPage) WebViewPageState.Current else WebViewPageState.Prev
            }
            endOffset < 0 -> {
                when (webViewPageState) {
                    WebViewPageState.Prev -> scheduleMove(if (isLastPage) 1 else 2)
                    WebViewPageState.Next -> consume()
                    WebViewPageState.Current -> scheduleMove(if (isLastPage) 0 else 1)
                }
                webViewPageState = if (isLastPage) WebViewPageState.Current else WebViewPageState.Next
            }
        }
    }

    /**
     * Also settles while the capture is still pending, since settleDrag waits for it.
     */
    override fun onRelease() {
        if (dragStateMutable.value is DragState.Dragging || settleJob?.isActive == true) {
            settleDrag()
        }
    }

    /**
     * Returns true only when an existing Dragging state was updated by this move.
     */
    override fun onDrag(point: Point): Boolean {
        if (settingsManager.swipeDisabled.value) {
            mainMenuManager.hide()
            return false
        }
        if (DeviceInfo.isOnyxDevice()) return false
        val started = dragStateMutable.value.let { state ->
            when (state) {
                is DragState.Idle -> {
                    // This is reassigned on every move while Idle, so offsets are measured from
                    // the last point seen before Dragging appeared.
                    dragStartPoint = point
                    startDrag(point) // Capture bitmap, set Dragging state
                    false
                }
                is DragState.Dragging -> {
                    val (offset, webViewOffset) = dragStartPoint.x.let { start ->
                        val xOffset = point.x - start
                        // At an edge with no neighbour, motion toward it is divided by
                        // DRAG_RESISTANCE; a 400 px pull right on the first page yields 50.
                        val resistedOffset = if ((state.firstPage && xOffset > 0) || (state.lastPage && xOffset < 0)) {
                            xOffset / DRAG_RESISTANCE
                        } else {
                            xOffset
                        }
                        val webViewOffset = dragOffset(
                            position = resistedOffset,
                            isFirstPage = state.firstPage,
                            isLastPage = state.lastPage
                        )
                        resistedOffset to webViewOffset
                    }
                    dragStateMutable.value = state.copy(offset = offset, webViewOffset = webViewOffset)
                    // Runs on every move so the web view switches neighbour as soon as the finger
                    // crosses back over the start point.
                    updatePageState(offset, state.firstPage, state.lastPage)
                    true
                }
            }
        }
        return started
    }

    /**
     * Always returns false; the stored value is read only when the drag settles.
     */
    override fun onVelocityChanged(velocity: Float): Boolean {
        velocityPx = velocity
        return false
    }

    /**
     * Starts each gesture fresh: cancels any spring, clears the stored jobs, resets the page
     * state, and returns to Idle, which drops the Dragging state and its bitmap.
     */
    override fun onTouchDown(event: MotionEvent) {
        touchDownPoint = event.toPoint()
        velocityPx = 0f
        replaceSpringAnimation(null)
        finalizeAnimJob = null
        startAnimJob = null
        webViewPageState = WebViewPageState.Current
        dragStateMutable.value = DragState.Idle
    }
}
