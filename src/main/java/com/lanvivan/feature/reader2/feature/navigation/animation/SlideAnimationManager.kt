/*
 * Drives a horizontal page-slide gesture over a WebView reader: touch callbacks move a state
 * machine between Idle and Dragging, and Dragging carries a snapshot bitmap plus the offset it is
 * drawn at. Touch down resets everything. Touch move waits for the finger to pass a slop distance,
 * then takes a snapshot asynchronously, and after that turns each move into an offset. Touch up
 * runs a spring from that offset to a destination and then returns to Idle. Meanwhile the WebView
 * behind the snapshot is scrolled through JsApi so that it ends on the settled page, with
 * pageState as the bookkeeping.
 */
package com.lanvivan.feature.reader2.feature.navigation.animation

import android.graphics.Point
import android.view.MotionEvent
import androidx.compose.ui.unit.IntOffset
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import async.cancelScheduled
import async.jobProperty
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.pxToDp
import com.lanvivan.feature.reader2.feature.navigation.animation.SlideState.Dragging
import com.lanvivan.feature.reader2.feature.navigation.animation.SlideState.Idle
import dagger.Lazy
import extensions.isReaderLocked
import extensions.launchJob
import jsapi.JsApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import menu.MainMenuManager
import settings.SettingsManager
import touch.toPoint
import javax.inject.Inject
import kotlin.math.abs
import webview.ProgressPropertiesConverter
import webview.WebViewController.WebViewScrollState
import webview.WebViewManager

class SlideAnimationManager @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val settingsManager: SettingsManager,
    private val jsApi: JsApi,
    private val webViewManager: WebViewManager,
    private val metrics: ProgressPropertiesConverter,
    private val mainMenuManager: Lazy<MainMenuManager>,
) {
    /**
     * Single source of the gesture state; isDraggingFlow and offsetFlow are derived from it, and
     * only this class writes it.
     */
    private val stateFlow = MutableStateFlow<SlideState>(Idle)

    val stateFlowReadOnly = stateFlow.asStateFlow()
    /**
     * Eagerly shared so the value stays current without collectors; starts false to match the Idle
     * initial state.
     */
    val isDraggingFlow = stateFlow.map { it is Dragging }.stateIn(coroutineScope, SharingStarted.Eagerly, false)
    /**
     * False only while scrollPages is issuing scroll calls and waiting for page readiness,
     * independent of the slide state.
     */
    private val isIdle = MutableStateFlow(true)
    val idleFlow = isIdle.asStateFlow()
    /**
     * Draws from Dragging.target, not offset, and gives 0 whenever the state is not Dragging.
     */
    val offsetFlow = stateFlow
        .map { IntOffset((it as? Dragging)?.target ?: 0, 0) }
        .stateIn(coroutineScope, SharingStarted.Eagerly, IntOffset.Zero)

    /**
     * Judging by updatePageState's scroll counts, Prev, Current and Next mean the WebView is one
     * page back, on, or one page ahead of the drag-start page, so moving Prev to Next schedules
     * +2.
     */
    private enum class WebViewPageState {
        Prev, Next, Current
    }

    private var downPoint = Point()
    /**
     * Written only while Idle, so during a drag it holds the point where dragging began, and move
     * deltas are measured from it.
     */
    private var lastPoint = Point()
    /**
     * Fling velocity in px per second; the settle step may divide it before it reaches the spring.
     */
    private var velocity = 0f
    private var pageState = WebViewPageState.Current

    private var finalizeAnimJob: Job? by jobProperty()
    private var startAnimJob: Job? by jobProperty()
    /**
     * Replaced only through setSpringAnimation, so the previous spring is cancelled first.
     */
    private var springAnimation: SpringAnimation? = null
    /**
     * Snapshot launch job; while it is active, moves start no second one and touch up still
     * settles.
     */
    private var animationJob: Job? = null


    /**
     * Negative n scrolls back. Suspends until the page is ready; n of 0 returns without touching
     * isIdle.
     */
    private suspend fun scrollPages(n: Int) {
        if (n == 0) {
            return
        }

        try {
            // Restored in finally, so a cancelled or failing scroll still reports idle again.
            isIdle.value = false

            if (n < 0) {
                repeat(-n) {
                    jsApi.scrollPrev()
                }
            } else {
                repeat(n) {
                    jsApi.scrollNext()
                }
            }

            yield()
            // дождаться изменения позиции
            webViewManager.awaitPageReady()
        } finally {
            isIdle.value = true
        }
    }

    /**
     * Non-suspending variant for the touch path; the caller does not wait for the scroll.
     */
    private fun scheduleScroll(n: Int) {
        if (n == 0) {
            return
        }

        coroutineScope.launchJob {
            scrollPages(n)
        }
    }

    private fun setFinalizeAnimJob(job: Job?) {
        finalizeAnimJob = job
    }

    /**
     * Passing null just stops any running spring.
     */
    private fun setSpringAnimation(animation: SpringAnimation?) {
        springAnimation?.cancel()
        springAnimation = animation
    }

    private fun setStartAnimJob(job: Job?) {
        startAnimJob = job
    }



    /**
     * Начинает перетаскивание страницы, когда палец сместился дальше порога.
     *
     * Состояния:
     *  1) idle: состояние покоя
     *  2) dragging: показ скриншота страницы, который сдвигается вслед за пальцем
     */

    private fun startDragAnimation(downPoint: Point) {
        if (animationJob?.isActive != true) {
            // The parameter is the current move point, compared with the stored touch-down point;
            // the horizontal px distance goes through pxToDp before the comparison with
            // TOUCH_SLOP.
            if (abs(downPoint.x - this@SlideAnimationManager.downPoint.x).pxToDp() <= TOUCH_SLOP) {
                // Ещё не двигали достаточно
                return
            }

            // Снимаем скриншот страницы и переходим в состояние перетаскивания
            animationJob = coroutineScope.launchJob {
                val bitmap = webViewManager.takeSnapshot()
                val canPrev = hasPrevPage()
                val canNext = hasNextPage()

                // computeOffset(0, ...) always takes its else branch, so the initial target is one
                // full page width even though offset is 0.
                stateFlow.value = SlideState.Dragging(
                    bitmap = bitmap,
                    offset = 0,
                    target = computeOffset(0, canPrev, canNext),
                    canPrev = canPrev,
                    canNext = canNext
                )

                mainMenuManager.get().hide()

                // If the triggering move lies left of the touch-down point and a next page exists,
                // the WebView scrolls forward here without any change to pageState.
                if (lastPoint.x < this@SlideAnimationManager.downPoint.x && canNext) {
                    jsApi.scrollNext()
                }
            }
        }
    }

    private fun startSettleAnimation() {
        // При отпускании: определяем целевое положение страницы и запускаем к нему пружинную анимацию
        setStartAnimJob(coroutineScope.launchJob {
            // Дождемся завершения запуска перетаскивания
            animationJob?.join()

            // The join means a touch up during the snapshot still sees Dragging; if no drag
            // started, nothing settles.
            val dragging = stateFlow.value as? Dragging ?: return@launchJob
            val canPrev = dragging.canPrev
            val canNext = dragging.canNext
            val offset = dragging.offset

            val pageWidth = metrics.pageWidth()

            val velocityDp = velocity.pxToDp() // pixels in second -> dp pixels in second

            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(
                    Logger.Priority.DEBUG,
                    "SlideAnimationManager",
                    "startSettleAnimation(): pageWidth ${metrics.pageWidth()}, offset $offset, velocityDp $velocityDp",
                    null
                )
            }

            // With pageWidth 1000: canPrev false and offset 600 gives 1000, and canNext false with
            // velocityDp -150 gives -1000. A drag toward a side whose flag is true settles at 0.
            val destination = when {
                // Если нельзя листать назад и:
                // * Оттянули больше чем на половину, или
                // * Была быстрая прокрутка
                !canPrev && (offset > pageWidth / 2 || velocityDp > 100) -> metrics.pageWidth()

                // Если нельзя листать вперёд и:
                // * Оттянули больше чем на половину, или
                // * Была быстрая прокрутка
                !canNext && (offset < -pageWidth / 2 || velocityDp < -100) -> -metrics.pageWidth()

                // Вернуть на место
                else -> 0
            }

            // Only the px value shrinks, e.g. 1600 becomes 200; the destination was already chosen
            // from velocityDp.
            if ((canPrev && velocity > 0) || (canNext && velocity < 0)) {
                // Гасим скорость при движении в сторону упора
                velocity /= VELOCITY_FACTOR
            }

            // Scrolls the WebView toward the destination before the spring even starts.
            updatePageState(destination, canPrev, canNext)
            startSpringAnimation(offset, destination, canPrev, canNext)
        })

    }

    /**
     * Springs the Dragging offset from startValue to endValue without bounce, then hands endValue
     * to animateToPage when it ends.
     */
    private fun startSpringAnimation(
        startValue: Int,
        endValue: Int,
        canPrev: Boolean,
        canNext: Boolean
    ) {
        val springAnimation = SpringAnimation(FloatValueHolder(startValue.toFloat()))
            .addUpdateListener { _, value, _ ->
                val dx = value.toInt()

                // A frame arriving after touch down has reset to Idle leaves that state alone.
                stateFlow.update { state ->
                    if (state is Dragging) {
                        state.copy(
                            offset = dx,
                            target = computeOffset(dx, canPrev, canNext)
                        )
                    } else {
                        state
                    }
                }
            }
            .addEndListener { _, _, _, _ ->
                animateToPage(endValue)
            }
            .setStartVelocity(velocity)
            .setSpring(SpringForce()
                .setStiffness(1500f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                .setFinalPosition(endValue.toFloat()))

        springAnimation.start()

        setSpringAnimation(springAnimation)
    }

    /**
     * Schedules the scroll from the current pageState to the new one; an offset of 0 changes
     * nothing. Example: Current, offset -30, canNext false schedules +1 and moves to Next.
     */
    private fun updatePageState(offset:Int, canPrev:Boolean, canNext:Boolean) {
        when {
            // Страница сдвинута влево: листаем вперёд
            offset < 0 -> {
                when (pageState) {
                    WebViewPageState.Prev -> scheduleScroll(if (canNext) +1 else +2)
                    WebViewPageState.Current -> scheduleScroll(if (canNext) 0 else +1)
                    WebViewPageState.Next -> cancelScheduled()
                }
                pageState = if (canNext) WebViewPageState.Current else WebViewPageState.Next
            }

            // Страница сдвинута вправо: листаем назад
            offset > 0 -> {
                when (pageState) {
                    WebViewPageState.Prev -> cancelScheduled()
                    WebViewPageState.Current -> scheduleScroll(if (canPrev) 0 else -1)
                    WebViewPageState.Next -> scheduleScroll(if (!canPrev) -2 else -1)
                }
                pageState = if (canPrev) WebViewPageState.Current else WebViewPageState.Prev
            }
        }

    }


    /**
     * False until the WebView reaches its Loaded scroll state.
     */
    private fun hasPrevPage() =
        (webViewManager.scrollStateFlow.value as? WebViewScrollState.Loaded)?.canScrollPrev ?: false

    private fun hasNextPage() =
        (webViewManager.scrollStateFlow.value as? WebViewScrollState.Loaded)?.canScrollNext ?: false

    /**
     * Page 0 means the snapshot returned to its place, so an extra WebView scroll from Next or
     * Prev is undone before going Idle. Any other page keeps the WebView where the drag left it.
     */
    private fun animateToPage(page: Int) {
        // После анимации: если страница вернулась на место, откатываем прокрутку WebView
        setFinalizeAnimJob(coroutineScope.launchJob {
            if (page == 0) {
                stateFlow.update { state ->
                    if (state is Dragging) {
                        // Pins the drawn offset to 0 while the scroll back runs.
                        state.copy(target = page)
                    } else {
                        state
                    }
                }

                when (pageState) {
                    WebViewPageState.Next -> scrollPages(-1)
                    WebViewPageState.Current -> cancelScheduled()
                    WebViewPageState.Prev -> scrollPages(+1)
                }

                // Keeps the Dragging state 100 ms longer before it switches to Idle.
                delay(100)

                pageState = WebViewPageState.Current
                stateFlow.value = Idle
            } else {
                pageState = WebViewPageState.Current
                stateFlow.value = Idle
            }
        })

    }

    /**
     * Keeps the offset when a page exists in that direction, otherwise shifts it by one page
     * width. With pageWidth 1000: canNext false and -200 gives 800, while canPrev false and 300
     * gives -700.
     */
    private fun computeOffset(offset: Int, canPrev: Boolean, canNext: Boolean) =
        if (canPrev && offset > 0 || canNext && offset < 0) {
            offset
        } else {
            offset + if (offset > 0) -metrics.pageWidth() else metrics.pageWidth()
        }

    //region public interface
    fun onTouchDown(event: MotionEvent) {
        // Stops any running spring, clears the job holders and starts the new gesture from Idle
        // and Current.
        downPoint = event.toPoint()
        velocity = 0f
        setSpringAnimation(null)
        setFinalizeAnimJob(null)
        setStartAnimJob(null)
        this@SlideAnimationManager.pageState = WebViewPageState.Current
        stateFlow.value = Idle
    }

    /**
     * Only records the velocity, and the result is always false.
     */
    fun onVelocityChanged(velocity: Float): Boolean {
        this.velocity = velocity
        return false
    }

    /**
     * Returns true only for moves applied to an active drag. Disabled settings or a locked reader
     * return early, and while Idle a move can only start the snapshot.
     */
    fun onTouchMove(point: Point): Boolean {
        if (settingsManager.disabledFlow.value) {
            mainMenuManager.get().hide()
            return false
        }

        if (isReaderLocked) {
            return false
        }

        val state = stateFlow.value
        when (state) {
            Idle -> {
                lastPoint = point
                startDragAnimation(point)
                return false
            }

            is Dragging -> {
                // Measured from the drag start, so each state update reflects the whole drag.
                var dx = point.x - lastPoint.x

                // Integer division: -80 px with canNext true becomes -10. Toward a side with no
                // page, the full distance is kept, and computeOffset then shifts it by a page.
                if (state.canPrev && dx > 0 || state.canNext && dx < 0) {
                    // "Упираемся в стенку"
                    dx /= DRAG_FACTOR
                }

                stateFlow.value = state.copy(
                    offset = dx,
                    target = computeOffset(dx, state.canPrev, state.canNext)
                )

                // Runs on every move, so crossing back over the start point schedules the reverse
                // scroll.
                updatePageState(dx, state.canPrev, state.canNext)

                return true
            }
        }
    }

    /**
     * Also settles while the snapshot job runs, since startSettleAnimation waits for it.
     */
    fun onTouchUp() {
        if (stateFlow.value is Dragging || animationJob?.isActive == true) {
            startSettleAnimation()
        }
    }
    //endregion

    companion object {
        /**
         * TOUCH_SLOP is compared in dp, while the two factors divide drag distance and fling
         * velocity.
         */
        private const val TOUCH_SLOP = 8
        private const val DRAG_FACTOR = 8
        private const val VELOCITY_FACTOR = 8
    }
}
