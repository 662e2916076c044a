/*
 * Collects timing for one app start in a single optional record held by this object. Every
 * mutating call goes through withMetrics, so it must run on the main thread and does nothing while
 * no record exists. Source, component and the immediate screen keep their first value; onDrawn
 * stamps draw times as the screen becomes attached and loaded. getResult turns the stamps into
 * offsets from startTime and clears the record, as do clear, reset, finish and the timeout check.
 */
package app.startup

import app.common.ThreadUtils
import app.common.TimeProvider

object StartupTimings {
    private const val TIMEOUT_MS = 5000L

    @JvmField
    val MAX_ITEMS = 8

    private var metrics: StartupTimingsMetrics? = null

    // Runs block on the current metrics after the thread check; null when nothing is measured
    private fun <T> withMetrics(block: StartupTimingsMetrics.() -> T): T? {
        ThreadUtils.requireMainThread()
        return metrics?.block()
    }

    fun ensureScreenSet() = withMetrics { if (currentScreen == null) clear() }

    /**
     * Drops the record once more than TIMEOUT_MS has passed since startTime; otherwise fixes the
     * component and stamps the activity creation time.
     */
    fun checkTimeout() = withMetrics {
        if (TimeProvider.getInstance().elapsedRealtime() - startTime > TIMEOUT_MS) {
            clear()
            return@withMetrics
        }
        setComponent(StartupComponent.MessengerActivityComponent)
        activityCreateTime = TimeProvider.getInstance().elapsedRealtime()
    }

    fun clear() {
        ThreadUtils.requireMainThread()
        metrics = null
    }

    fun isIdle(): Boolean = metrics == null

    /**
     * Runs without the thread check. A screen whose commonScreen is false is ready after the first
     * draw; a common screen also needs screenAttached and contentLoaded.
     */
    fun isScreenReady(): Boolean {
        val current = metrics ?: return false
        if (current.firstDrawTime == 0L) return false
        val screen = current.currentScreen ?: return false
        if (!screen.commonScreen) return true
        return current.screenAttached && current.contentLoaded
    }

    fun reset() = clear()

    /**
     * Each stamp is written only while still zero, so later frames never move it; the screen and
     * content stamps apply only to common screens with the matching flags set.
     */
    fun onDrawn() = withMetrics {
        val now = TimeProvider.getInstance().elapsedRealtime()
        if (firstDrawTime == 0L) firstDrawTime = now
        if (currentScreen?.commonScreen != true) return@withMetrics
        if (screenAttached && screenDrawTime == 0L) screenDrawTime = now
        if (screenAttached && contentLoaded) {
            if (contentDrawTime == 0L) {
                contentDrawTime = now
            }
        }
    }

    fun finish() = clear()

    /**
     * Returns null and keeps the record until a screen is known and drawn, and for common screens
     * until content has drawn; otherwise clears it, so a second call returns null. Example: start
     * 1000, activity 1200, first draw 1500, screen draw 1700, content draw 2000 give totals 200,
     * 500, 700, 1000 and stage deltas 200, 300, 200, 300.
     */
    fun getResult(): StartupMetrics? = withMetrics {
        val current = currentScreen ?: return@withMetrics null

        if (firstDrawTime == 0L) return@withMetrics null
        if (current.commonScreen && contentDrawTime == 0L) return@withMetrics null

        AsyncTraceTracker.endSection("content_drawn")

        val isCommonScreen = current.commonScreen
        val activityTime = activityCreateTime - startTime
        val initTime = firstDrawTime - startTime
        val screenInitTime = if (isCommonScreen) screenDrawTime - startTime else 0L
        val screenReadyTime = if (isCommonScreen) contentDrawTime - startTime else 0L
        clear()
        StartupMetrics(
            component ?: StartupComponent.UnknownComponent,
            source ?: StartupSource.UnknownSource,
            current,
            isCommonScreen,
            restoredScreen != null,
            activityTime,
            initTime,
            screenInitTime,
            screenReadyTime,
            activityTime,
            initTime - activityTime,
            if (isCommonScreen) screenInitTime - initTime else 0L,
            if (isCommonScreen) screenReadyTime - screenInitTime else 0L
        )
    }

    fun setFragment(fragmentClass: String) = setScreenImmediate(fragmentClass.screen)

    /**
     * Overwrites the restored screen on every call, but marks the source as restore only if none
     * was set yet.
     */
    fun setFragmentClass(fragmentClass: String) = withMetrics {
        restoredScreen = fragmentClass.screen
        setSource(StartupSource.RestoreSource)
    }

    fun setSourceLink() = setSource(StartupSource.UriSource)

    fun setSourceColdStart() = setSource(StartupSource.NotificationSource)

    fun setSourceWarmStart() = setSource(StartupSource.ReturnSource)

    fun setSourceLauncher() = setSource(StartupSource.LauncherSource)

    fun markFragmentScreenReady() = markScreenReady(StartupScreen.TimelineScreen)

    fun markFragmentScreenAttached() = markScreenAttached(StartupScreen.TimelineScreen)

    fun setFragmentScreenImmediate() = setScreenImmediate(StartupScreen.TimelineScreen)

    fun markActivityScreenReady() = markScreenReady(StartupScreen.ChatListScreen)

    fun markActivityScreenAttached() = markScreenAttached(StartupScreen.ChatListScreen)

    fun setActivityScreenImmediate() = setScreenImmediate(StartupScreen.ChatListScreen)

    fun markNoScreenReady() = markScreenReady(StartupScreen.ShareListScreen)

    fun markNoScreenAttached() = markScreenAttached(StartupScreen.ShareListScreen)

    fun setNoScreenImmediate() = setScreenImmediate(StartupScreen.ShareListScreen)

    /**
     * Three known class names map to fixed screens; any other name becomes a custom screen
     * carrying that name.
     */
    private val String.screen: StartupScreen
        get() = when (this) {
            "chatlist.ChatListSlot" -> StartupScreen.ChatListScreen
            "com.yandex.messaging.ui.timeline.TimelineFragment" -> StartupScreen.TimelineScreen
            "sharing.SharingFragmentBrick" -> StartupScreen.ShareListScreen
            else -> StartupScreen.CustomScreen(this)
        }

    /**
     * The first call decides: any component other than MessengerActivityComponent discards the
     * whole measurement.
     */
    private fun setComponent(component: StartupComponent) = withMetrics {
        if (this.component != null) return@withMetrics
        if (component != StartupComponent.MessengerActivityComponent) {
            clear()
        } else {
            this.component = component
        }
    }

    private fun setSource(source: StartupSource) = withMetrics {
        if (this.source != null) return@withMetrics
        this.source = source
    }

    /**
     * Ignored unless the given screen is current; sets screenAttached and clears contentLoaded and
     * both draw stamps, so drawing is measured again from here.
     */
    private fun markScreenReady(appScreen: StartupScreen) = withMetrics {
        if (appScreen != currentScreen) return@withMetrics
        screenAttached = true
        screenDrawTime = 0L
        contentLoaded = false
        contentDrawTime = 0L
    }

    /**
     * Sets contentLoaded only; onDrawn then stamps content on the next frame if screenAttached is
     * also set.
     */
    private fun markScreenAttached(appScreen: StartupScreen) = withMetrics {
        if (appScreen != currentScreen) return@withMetrics
        contentLoaded = true
    }

    /**
     * Only the first immediate screen sticks, whatever the restored screen is. Custom screens
     * count as attached and loaded at once; known screens start with flags and stamps cleared.
     */
    private fun setScreenImmediate(newScreen: StartupScreen) = withMetrics {
        if (screen != null) return@withMetrics
        this.screen = newScreen
        if (newScreen is StartupScreen.CustomScreen) {
            screenAttached = true
            contentLoaded = true
        } else {
            screenAttached = false
            screenDrawTime = 0L
            contentLoaded = false
            contentDrawTime = 0L
        }
    }

    data class StartupTimingsMetrics(
        val startTime: Long = TimeProvider.getInstance().elapsedRealtime(),
        var component: StartupComponent? = null,
        var screen: StartupScreen? = null,
        var restoredScreen: StartupScreen? = null,
        var source: StartupSource? = null,
        var screenAttached: Boolean = false,
        var contentLoaded: Boolean = false,
        var activityCreateTime: Long = 0L,
        var firstDrawTime: Long = 0L,
        var screenDrawTime: Long = 0L,
        var contentDrawTime: Long = 0L
    ) {
        /**
         * The directly set screen wins over a restored one.
         */
        val currentScreen: StartupScreen?
            get() = screen ?: restoredScreen
    }
}
