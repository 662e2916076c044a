/*
 * Keeps the reader theme in step with an automatic night-mode rule stored in ReaderPreferences.
 * reset() watches preference changes and reduces each one to a snapshot of the night-mode
 * settings. For each new snapshot, updateAutoNightMode builds one scheduler and installs it as the
 * single active SessionHandle through replaceJob. Schedulers report back through switchNightMode,
 * which copies the night or day theme into the theme preference. Configuration changes are passed
 * on only when the active handle is a system-theme switcher.
 */
package reader.nightmode

import android.content.Context
import android.content.res.Configuration
import app.nightmode2.LightSensorScheduler
import app.nightmode2.SessionHandle
import app.nightmode2.SunriseSunsetScheduler
import app.nightmode2.SystemThemeSwitcher
import app.nightmode2.TimeRangeScheduler
import app.platform.catchAndLogIn
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.GeoPoint
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.toLocation
import coroutines.AppCoroutineScope
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import nightmode2.NightModeController
import sun.SunTimesCalculator

internal class NightModeManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sunriseSunsetTime: SunTimesCalculator,
    private val coroutineScope: AppCoroutineScope,
    private val readerPreferences: ReaderPreferences
) : NightModeController {

    init {
        // Runs once per instance, before reset() first reads autoNightModeV2.
        readerPreferences.migrateAutoNightModeFromV1Reader()
    }

    /**
     * Holds at most one running scheduler; replaceJob is the only code that changes it.
     */
    private var activeJob: SessionHandle? = null

    override fun reset() {
        // Every preference change is mapped to a snapshot. Writes made by switchNightMode change
        // only the theme, so the snapshot stays equal and no scheduler is rebuilt.
        readerPreferences.observeAnyPref()
            .map {
                // Reads the current preference values rather than the emitted item, so the
                // snapshot is taken when the change is seen.
                NightModeAffectingPrefs(
                    autoNightMode = readerPreferences.autoNightModeV2,
                    startSecondOfDay = readerPreferences.nightModeStartSecondOfDay,
                    endSecondOfDay = readerPreferences.nightModeEndSecondOfDay,
                    geoPoint = readerPreferences.nightModeGeoPoint,
                    lightingThreshold = readerPreferences.nightModeLightingThreshold
                )
            }
            .distinctUntilChanged()
            .onEach { prefs ->
                updateAutoNightMode(
                    autoNightMode = prefs.autoNightMode,
                    startSecondOfDay = prefs.startSecondOfDay,
                    endSecondOfDay = prefs.endSecondOfDay,
                    geoPoint = prefs.geoPoint,
                    lightingThreshold = prefs.lightingThreshold
                )
            }
            .onCompletion {
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, TAG, "onCompletion():", null)
                }
                // When the flow ends or fails, the running scheduler is disposed and none is left
                // active.
                replaceJob(job = null)
            }.catchAndLogIn(coroutineScope)
    }

    /**
     * Any other kind of handle, or no handle at all, ignores configuration changes.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        (activeJob as? SystemThemeSwitcher)?.applyTheme(configuration)
    }

    /**
     * Disposes the current job and starts the given one in its place.
     */
    private fun replaceJob(job: SessionHandle?) {
        // Disposing before starting stops the old and new schedulers from both writing the theme
        // at once. With a null job, the old one is only disposed.
        activeJob?.dispose()
        job?.start()
        activeJob = job
    }

    /**
     * Callback given to every scheduler except SystemThemeSwitcher. It changes only the theme
     * preference, copying the stored night or day theme into it.
     */
    private fun switchNightMode(isEnabled: Boolean) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "switchNightMode(): isEnabled $isEnabled", null)
        }
        if (isEnabled) {
            readerPreferences.theme = readerPreferences.nightModeTheme
        } else {
            readerPreferences.theme = readerPreferences.dayModeTheme
        }
    }

    private fun updateAutoNightMode(
        autoNightMode: ReaderPreferences.AutoNightModeV2,
        startSecondOfDay: Int,
        endSecondOfDay: Int,
        geoPoint: GeoPoint?,
        lightingThreshold: Float
    ) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(
                priority,
                TAG,
                "updateAutoNightMode(): " +
                        "autoNightMode $autoNightMode, " +
                        "startSecondOfDay $startSecondOfDay, " +
                        "endSecondOfDay $endSecondOfDay, " +
                        "geoPoint $geoPoint, " +
                        "lightingThreshold $lightingThreshold",
                null
            )
        }
        // DISABLED yields null, so replaceJob only disposes the current handle.
        val job = when (autoNightMode) {
            ReaderPreferences.AutoNightModeV2.DISABLED -> null
            ReaderPreferences.AutoNightModeV2.TIME -> {
                TimeRangeScheduler(
                    startTimeInSeconds = startSecondOfDay,
                    endTimeInSeconds = endSecondOfDay,
                    switch = this::switchNightMode
                )
            }

            ReaderPreferences.AutoNightModeV2.LIGHTING -> {
                LightSensorScheduler(
                    context = context,
                    lightingThreshold = lightingThreshold,
                    switch = this::switchNightMode
                )
            }

            ReaderPreferences.AutoNightModeV2.SUNRISE_SUNSET -> {
                // Without a location, this falls back to a fixed time range from
                // NightModeController.startSeconds and endSeconds.
                if (geoPoint == null) {
                    TimeRangeScheduler(
                        startTimeInSeconds = NightModeController.startSeconds,
                        endTimeInSeconds = NightModeController.endSeconds,
                        switch = this::switchNightMode
                    )
                } else {
                    SunriseSunsetScheduler(
                        sunriseSunsetTime = sunriseSunsetTime,
                        location = geoPoint.toLocation(),
                        switch = this::switchNightMode
                    )
                }
            }

            ReaderPreferences.AutoNightModeV2.FOLLOW_SYSTEM -> {
                // Takes no switch callback and changes the theme only through applyTheme, which
                // onConfigurationChanged calls.
                SystemThemeSwitcher()
            }
        }
        replaceJob(job = job)
    }

    /**
     * Snapshot of the reader preferences that affect night mode.
     */
    private data class NightModeAffectingPrefs(
        val autoNightMode: ReaderPreferences.AutoNightModeV2,
        val startSecondOfDay: Int,
        val endSecondOfDay: Int,
        val geoPoint: GeoPoint?,
        val lightingThreshold: Float
    )

    companion object {
        private const val TAG = "NightModeManagerImpl"
    }
}
