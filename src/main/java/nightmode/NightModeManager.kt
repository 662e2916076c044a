/*
 * Switches the reader between day and night themes, either by a fixed choice (enabled, disabled,
 * disabled for this session) or through a scheduler driven by ambient light, a daily time window
 * or sunrise and sunset. Each public setter first writes matching flags into ReaderPreferences,
 * then passes a NightModeState to applyState. applyState swaps the single live scheduler and
 * pushes the state's event into a BehaviorRelay. Nothing takes effect until start has set active.
 * Schedulers report back through switchNightMode, which reposts onto the main thread.
 */
package nightmode

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.jakewharton.rxrelay2.BehaviorRelay
import app.platform.createLocation
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import app.nightmode.AmbientLightScheduler as LightSensorScheduler
import app.nightmode.NightModeScheduler
import app.nightmode.SunriseSunsetScheduler
import app.nightmode.TimeScheduler
import solar.SunCalendarSource

/**
 * Менеджер ночного и дневного режима чтения. Вызываем [start] чтоб начать работу, и [stop], чтоб завершить.
 * [start] и [stop] можно вызывать несколько раз.
 */
class NightModeManager(
    private val context: Context,
    private val sunriseSunset: SunCalendarSource
) {
    /**
     * The one running scheduler, or null in the fixed states; replaceScheduler disposes the old
     * one whenever it stores another.
     */
    private var scheduler: NightModeScheduler? = null
    /**
     * Gate for applyState: while false, setters still write preferences, but no scheduler starts,
     * no theme changes and no event is emitted.
     */
    private var active: Boolean = false
    /**
     * Has no initial value, so it stays empty until the first applyState or scheduler switch; new
     * subscribers get the latest event.
     */
    private val events: BehaviorRelay<NightModeEvent> = BehaviorRelay.create()

    /**
     * Each state carries the event applyState emits for it; Scheduled always emits a Changed with
     * a null value, because the actual on or off comes later from the scheduler.
     */
    private sealed class NightModeState(val event: NightModeEvent) {
        object Enabled : NightModeState(NightModeEvent.EnabledEvent)
        object Disabled : NightModeState(NightModeEvent.DisabledEvent)
        object DisabledForSession : NightModeState(NightModeEvent.DisabledForSessionEvent)
        class Scheduled(val scheduler: NightModeScheduler) : NightModeState(NightModeEvent.Changed())
    }

    sealed class NightModeEvent {
        object EnabledEvent : NightModeEvent()
        /**
         * Null when a scheduler was just installed; true or false when a scheduler has switched
         * the theme.
         */
        class Changed(val value: Boolean? = null) : NightModeEvent()
        object DisabledEvent : NightModeEvent()
        object DisabledForSessionEvent : NightModeEvent()
    }

    /**
     * The !! throws if no event has been emitted yet, for example before start or while every call
     * was made inactive.
     */
    fun getLatestEvent(): NightModeEvent = events.value!!

    /**
     * LATEST drops events a slow subscriber has not taken yet and keeps only the newest.
     */
    fun getEvents(): Flowable<NightModeEvent> = events.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Rebuilds the state from stored preferences on every call, so a repeated start disposes the
     * previous scheduler and starts a fresh one.
     */
    fun start() {
        active = true
        applyState(resolveState(ReaderPreferences.snapshot))
    }

    fun stop() {
        // A second stop does nothing; after stop, applyState ignores every state until start is
        // called again.
        if (!active) return
        replaceScheduler(null)
        active = false
    }

    fun disableNightMode() {
        // The three flags are written so at most one is true, matching the priority order in
        // resolveState.
        ReaderPreferences.apply {
            nightModeIsEnabled = false
            nightModeIsDisabledForSession = false
            nightModeIsDisabled = true
        }
        applyState(NightModeState.Disabled)
    }

    fun disableForSession() {
        ReaderPreferences.apply {
            nightModeIsEnabled = false
            nightModeIsDisabledForSession = true
            nightModeIsDisabled = false
        }
        applyState(NightModeState.DisabledForSession)
    }
    
    /**
     * Checks the stored flags, not the live scheduler, and only leaves the session opt-out by
     * returning to automatic mode.
     */
    fun clearSessionIfNeeded() {
        val state = resolveState(ReaderPreferences.snapshot)
        if (state is NightModeState.DisabledForSession) {
            enableAutoNightMode()
        }
    }

    fun enableNightMode() {
        ReaderPreferences.apply {
            nightModeIsEnabled = true
            nightModeIsDisabledForSession = false
            nightModeIsDisabled = false
        }
        applyState(NightModeState.Enabled)
    }

    /**
     * Clearing all three flags makes resolveState fall through to Scheduled on the next start; the
     * scheduler kind comes from the stored autoNightMode.
     */
    fun enableAutoNightMode() {
        ReaderPreferences.apply {
            nightModeIsEnabled = false
            nightModeIsDisabledForSession = false
            nightModeIsDisabled = false
        }
        val snapshot = ReaderPreferences.snapshot
        val scheduler = createScheduler(snapshot)
        applyState(NightModeState.Scheduled(scheduler))
    }

    fun setLightingThreshold(threshold: Float) {
        ReaderPreferences.apply {
            nightModeIsEnabled = false
            nightModeIsDisabledForSession = false
            nightModeIsDisabled = false
            autoNightMode = ReaderPreferences.AutoNightMode.LIGHTING
            nightModeLightingThreshold = threshold
        }
        // Built straight from the argument rather than re-read from preferences; switchNightMode
        // is its callback, like every scheduler here.
        val newScheduler = LightSensorScheduler(
            context,
            threshold,
            ::switchNightMode
        )
        applyState(NightModeState.Scheduled(newScheduler))
    }

    fun setSunriseSunsetLocation(location: Location?) {
        ReaderPreferences.apply {
            nightModeIsEnabled = false
            nightModeIsDisabledForSession = false
            nightModeIsDisabled = false
            autoNightMode = ReaderPreferences.AutoNightMode.SUNRISE_SUNSET
            // Double.MAX_VALUE marks a missing location; createScheduler tests for it when
            // rebuilding from preferences.
            nightModeLocationLat = location?.latitude ?: Double.MAX_VALUE
            nightModeLocationLng = location?.longitude ?: Double.MAX_VALUE
        }
        val newScheduler = when (location) {
            // Without a location, the default window from 79200 to 28800 seconds of day is used
            // instead.
            null -> TimeScheduler(
                DEFAULT_NIGHT_START_SECONDS,
                DEFAULT_NIGHT_END_SECONDS,
                ::switchNightMode
            )
            else -> SunriseSunsetScheduler(
                sunriseSunset,
                location,
                ::switchNightMode
            )
        }

        applyState(NightModeState.Scheduled(newScheduler))
    }

    /**
     * Both arguments are seconds of day; for example, 22:00 is 79200. Start may exceed end, as the
     * defaults do.
     */
    fun setTimeSchedule(startSecond: Int, endSecond: Int) {
        ReaderPreferences.apply {
            nightModeIsEnabled = false
            nightModeIsDisabledForSession = false
            nightModeIsDisabled = false
            autoNightMode = ReaderPreferences.AutoNightMode.TIME
            nightModeStartSecondOfDay = startSecond
            nightModeEndSecondOfDay = endSecond
        }

        val newScheduler = TimeScheduler(startSecond, endSecond, ::switchNightMode)
        applyState(NightModeState.Scheduled(newScheduler))
    }

    /**
     * Only stores the choice; the visible theme changes at the next applyTheme, when the snapshot
     * is read again.
     */
    fun setDayTheme(theme: ReaderPreferences.Theme) {
        ReaderPreferences.dayModeTheme = theme
    }

    fun setLocationName(name: String?) {
        // A null name is stored as an empty string.
        ReaderPreferences.nightModeLocationName = name.orEmpty()
    }

    fun setNightTheme(theme: ReaderPreferences.Theme) {
        ReaderPreferences.nightModeTheme = theme
    }

    /**
     * Fixed states stop any scheduler and set the theme directly: Enabled gives the night theme,
     * while Disabled and DisabledForSession give the day theme. Scheduled leaves the theme to the
     * scheduler's callback.
     */
    private fun applyState(state: NightModeState) {
        if (!active) return

        when (state) {
            is NightModeState.Scheduled -> replaceScheduler(state.scheduler)
            else -> {
                replaceScheduler(null)
                applyTheme(state == NightModeState.Enabled)
            }
        }

        // Emitted only after the scheduler swap or theme change, so subscribers see the new setup.
        events.accept(state.event)
    }
    
    /**
     * Priority is Disabled, then DisabledForSession, then Enabled; if both the disabled and
     * enabled flags were stored true, the result is Disabled.
     */
    private fun resolveState(snapshot: ReaderPreferences.Snapshot) = when {
        snapshot.nightModeIsDisabled -> NightModeState.Disabled
        snapshot.nightModeIsDisabledForSession ->  NightModeState.DisabledForSession
        snapshot.nightModeIsEnabled -> NightModeState.Enabled
        else -> NightModeState.Scheduled(createScheduler(snapshot))
    }

    private fun replaceScheduler(newScheduler: NightModeScheduler?) {
        // The old scheduler is disposed before the new one starts, so two never run together.
        scheduler?.dispose()
        newScheduler?.start()
        scheduler = newScheduler
    }

    private fun createScheduler(snapshot: ReaderPreferences.Snapshot) = when (snapshot.autoNightMode) {
        ReaderPreferences.AutoNightMode.LIGHTING -> LightSensorScheduler(
            context,
            snapshot.nightModeLightingThreshold,
            ::switchNightMode
        )
        ReaderPreferences.AutoNightMode.TIME -> TimeScheduler(
            snapshot.nightModeStartSecondOfDay,
            snapshot.nightModeEndSecondOfDay,
            ::switchNightMode
        )
        ReaderPreferences.AutoNightMode.SUNRISE_SUNSET -> {
            // Either sentinel coordinate falls back to the default 22:00–08:00 TimeScheduler.
            if (snapshot.nightModeLocationLat == Double.MAX_VALUE || snapshot.nightModeLocationLng == Double.MAX_VALUE) {
                TimeScheduler(
                    DEFAULT_NIGHT_START_SECONDS,
                    DEFAULT_NIGHT_END_SECONDS,
                    ::switchNightMode
                )
            } else {
                SunriseSunsetScheduler(
                    sunriseSunset,
                    createLocation(snapshot.nightModeLocationLat, snapshot.nightModeLocationLng),
                    ::switchNightMode
                )
            }
        }
    }

    private fun applyTheme(isEnabled: Boolean) {
        // A fresh snapshot, so themes set through setDayTheme or setNightTheme are picked up.
        val snapshot = ReaderPreferences.snapshot
        if (isEnabled) {
            ReaderPreferences.theme = snapshot.nightModeTheme
        } else {
            ReaderPreferences.theme = snapshot.dayModeTheme
        }
    }

    /**
     * Переключает ночной режим на главном потоке по сигналу планировщика.
     */
    private fun switchNightMode(isEnabled: Boolean) {
        val handler = Handler(Looper.getMainLooper())
        // Schedulers may call back from any thread; posting makes the theme change and the event
        // run on the main thread.
        handler.post {
            Logger.d(TAG) { "switchNightMode(): isEnabled $isEnabled" }

            // Uses whichever scheduler is stored when the post runs, which may differ from the one
            // that fired.
            scheduler?.rescheduleTimer(isEnabled)
            applyTheme(isEnabled)

            events.accept(NightModeEvent.Changed(isEnabled))
        }
    }

    companion object {
        /**
         * 22 hours, 79200 seconds.
         */
        private val DEFAULT_NIGHT_START_SECONDS = TimeUnit.HOURS.toSeconds(22).toInt()
        /**
         * 8 hours, 28800 seconds.
         */
        private val DEFAULT_NIGHT_END_SECONDS = TimeUnit.HOURS.toSeconds(8).toInt()

        val defaultNightStart: Int
            get() = DEFAULT_NIGHT_START_SECONDS

        val defaultNightEnd: Int
            get() = DEFAULT_NIGHT_END_SECONDS

        private const val TAG = "NightModeManager"
    }
}
