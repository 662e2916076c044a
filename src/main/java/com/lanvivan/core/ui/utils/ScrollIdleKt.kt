package com.lanvivan.core.ui.utils

import android.os.SystemClock
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import epd.EpdController
import app.platform.DeviceInfo
import refresh.RefreshScheduler
import java.util.Timer
import java.util.TimerTask

/**
 * Minimum gap in milliseconds between two calls that pass isTooSoon; calls inside the window are
 * dropped.
 */
private const val THROTTLE_INTERVAL = 100

/**
 * Delay in milliseconds from the last scroll activity to the refresh request.
 */
private const val IDLE_TIMEOUT = 1_000L

/**
 * A settled scroll starts the idle countdown; any other state counts as activity and cancels the
 * pending countdown.
 */
private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) scheduleIdleTimer() else notifyScrollIdle()
    }
}

private val viewPagerScrollListener = object : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) scheduleIdleTimer() else notifyScrollIdle()
    }
}

private val viewPager2ScrollListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) scheduleIdleTimer() else notifyScrollIdle()
    }
}

/**
 * At most one idle task is kept; scheduling a new one cancels the previous.
 */
private var pendingTask: TimerTask? = null

/**
 * Single shared timer for idle tasks, created on first use.
 */
private val idleTimer by lazy { Timer(true) }

/**
 * Zero until the first accepted call, so the first call is never throttled.
 */
private var lastCallTime = 0L

/**
 * Only has an effect on Onyx devices.
 */
fun WebView.configureWebView() {
    if (!DeviceInfo.isOnyxDevice()) return
    EpdController.setWebViewUpdateMode(this, false)
}

fun RecyclerView.attachRecyclerView() {
    if (!DeviceInfo.isOnyxDevice()) return
    removeOnScrollListener(recyclerScrollListener)
    addOnScrollListener(recyclerScrollListener)
}

fun ViewPager2.attachViewPager() {
    // Unregistering first keeps the shared callback from being added twice when this runs again on
    // the same pager.
    unregisterOnPageChangeCallback(viewPager2ScrollListener)
    registerOnPageChangeCallback(viewPager2ScrollListener)
}

fun AppBarLayout.attachAppBarLayout() {
    if (!DeviceInfo.isOnyxDevice()) return
    addOnOffsetChangedListener { appBarLayout, verticalOffset ->
        val totalScrollRange = appBarLayout.totalScrollRange
        // Fully expanded (offset 0) or fully collapsed (offset equal to minus the scroll range)
        // are resting states, not scrolling, so they are ignored.
        if (verticalOffset == 0 || verticalOffset + totalScrollRange == 0) return@addOnOffsetChangedListener
        onUserScrolled()
    }
}

/**
 * Cancels the pending idle task and notifies [RefreshScheduler]
 *
 * @param throttle skip the call if the previous one was too recent
 */
fun notifyScrollIdle(throttle: Boolean = false) {
    // With throttle false the call always goes through and does not touch lastCallTime.
    if (!DeviceInfo.isOnyxDevice() || throttle && isTooSoon()) return
    replacePendingTask(null)
    RefreshScheduler.notifyIdle(true)
}

/**
 * Called when user scroll view in any way
 */
fun onUserScrolled() {
    // Leading-edge throttle: the first call in each window counts; the ones after it within the
    // window are dropped.
    if (isTooSoon()) return // throttle for @link notifyScrollIdle
    notifyScrollIdle()
    // Restarting the timer on every accepted scroll makes the refresh fire only after a full idle
    // second.
    scheduleIdleTimer()
}

/**
 * Schedules [RefreshScheduler.scheduleRefresh] after [IDLE_TIMEOUT] ms, replacing any pending task
 */
fun scheduleIdleTimer() {
    if (!DeviceInfo.isOnyxDevice()) return
    val timerTask = object : TimerTask() {
        override fun run() {
            RefreshScheduler.scheduleRefresh(true)
        }
    }
    // All calls share one Timer; cancelling the task stops the refresh from running.
    idleTimer.schedule(timerTask, IDLE_TIMEOUT)
    replacePendingTask(timerTask)
}

/**
 * Cancels the pending idle task, if any, without notifying [RefreshScheduler]
 */
fun cancelIdleTimer() = replacePendingTask(null)

/**
 * A finger on the screen holds back the pending refresh; the gesture's end schedules it again.
 */
fun onTouchDown() = cancelIdleTimer()

/**
 * cancel old waiting task (if exists) and promote new
 *
 * @param timerTask new pending task, or null
 */
private fun replacePendingTask(timerTask: TimerTask?) {
    pendingTask?.cancel()
    pendingTask = timerTask
}

/**
 * Returns true if called again within [THROTTLE_INTERVAL] ms, otherwise records the call time
 */
private fun isTooSoon(): Boolean {
    val currentTimestamp = SystemClock.elapsedRealtime()
    // The time is recorded only when the call is accepted, so rapid calls cannot keep extending
    // the window. Example: accepted at 1000, then 1050 is dropped, and 1100 is accepted.
    return if ((currentTimestamp - lastCallTime) < THROTTLE_INTERVAL) true
    else currentTimestamp.also { lastCallTime = it }.let { false }
}
