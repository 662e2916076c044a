/*
 * Backs the reader's night-mode settings screen: it builds an immutable ViewState from the saved
 * reader preferences, then sends each user change to NightModeManager and copies it into the
 * state. The schedule mode, start and end times, lighting threshold and location each map to a
 * manager call, but a new threshold reaches the manager only through applyCurrentThreshold or
 * setAutoNightMode. A location refresh first stores the new location and its sun times, then looks
 * up a city name off the main thread and stores it when it arrives. Rx subscriptions are kept in a
 * CompositeDisposable that onCleared clears.
 */
package com.lanvivan.reader.book

import android.content.Context
import android.location.Geocoder
import android.location.Location
import app.platform.createLocation
import app.util6.secondOfDay
import app.util6.toSecondsOfDay
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.AutoNightMode
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import nightmode.NightModeManager
import rx.NullableMaybe
import solar.SunCalendarSource

@HiltViewModel
class ReaderNightModeViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val nightModeManager: NightModeManager,
    private val sunTimeCalculator: SunCalendarSource,
    private val geocoder: Geocoder,
) : StateViewModel<ReaderNightModeViewModel.ViewState, ReaderNightModeViewModel.UiEvent>() {

    /**
     * Differences between the preferences captured when this view model was created and the current ones.
     */
    val changedPreferences: ArrayList<Any?>
        get() = with(ReaderPreferences.Snapshot) { ArrayList<Any?>(preferences.changedProperties(ReaderPreferences.snapshot)) }

    /**
     * Times are seconds of the day. A null autoNightMode means night mode is set by hand rather
     * than by a schedule.
     */
    data class ViewState(
        val autoNightMode: AutoNightMode?,
        val startSecondOfDay: Int,
        val endSecondOfDay: Int,
        val lightingThreshold: Float,
        val locationName: String?,
        val location: Location?,
        val sunriseSecondOfDay: Int,
        val sunsetSecondOfDay: Int,
    ) : StateViewModel.UiState

    class UiEvent : StateViewModel.UiEvent

    /**
     * Captured once at construction, so changedPreferences compares the values from when the
     * screen opened with the current snapshot.
     */
    private val preferences = ReaderPreferences.snapshot
    private val locationProvider = LocationHelper(applicationContext)
    private val disposeOnCleared = CompositeDisposable()

    override fun createInitialState(): ViewState {
        return buildViewState()
    }

    override fun onCleared() {
        disposeOnCleared.clear()
        super.onCleared()
    }

    /**
     * Null turns night mode off. Any other mode re-sends that mode's settings from the current
     * state, so choosing TIME applies the stored start and end. SUNRISE_SUNSET may pass a null
     * location when none has been saved or refreshed.
     */
    fun setAutoNightMode(autoNightMode: AutoNightMode?) {
        if (autoNightMode == null) {
            nightModeManager.disableNightMode()
        } else {
            when (autoNightMode) {
                AutoNightMode.TIME -> nightModeManager.setTimeSchedule(
                    state.startSecondOfDay,
                    state.endSecondOfDay
                )
                AutoNightMode.LIGHTING -> nightModeManager.setLightingThreshold(
                    state.lightingThreshold
                )
                AutoNightMode.SUNRISE_SUNSET -> nightModeManager.setSunriseSunsetLocation(
                    state.location
                )
            }
        }
        setState {
            copy(autoNightMode = autoNightMode)
        }
    }

    /**
     * The manager always takes the full schedule, so the unchanged end time is read from state.
     * setNightEndTime does the same with the start time.
     */
    fun setNightStartTime(hourOfDay: Int, minutes: Int) {
        val startTimeSec = toSecondsOfDay(hourOfDay, minutes)
        nightModeManager.setTimeSchedule(startTimeSec, state.endSecondOfDay)
        setState {
            copy(startSecondOfDay = startTimeSec)
        }
    }

    fun setNightEndTime(hourOfDay: Int, minutes: Int) {
        val endTimeSec = toSecondsOfDay(hourOfDay, minutes)
        nightModeManager.setTimeSchedule(state.startSecondOfDay, endTimeSec)
        setState {
            copy(endSecondOfDay = endTimeSec)
        }
    }

    /**
     * Updates only the state. The manager keeps its old threshold until applyCurrentThreshold
     * runs.
     */
    fun setLightingThreshold(threshold: Float) {
        setState {
            copy(lightingThreshold = threshold)
        }
    }

    /**
     * Apply lighting threshold
     */
    fun applyCurrentThreshold() {
        nightModeManager.setLightingThreshold(state.lightingThreshold)
    }

    /**
     * handleLocation runs before the lookup, so the sun times and location are stored even when no
     * city is found. handleLocationName runs only if the Maybe emits, so a failed lookup leaves
     * the name null. Errors are swallowed by the empty handler. forceUpdate is passed straight to
     * LocationHelper.
     */
    fun refreshLocation(forceUpdate: Boolean) {
        // The location arrives on the main thread (LocationHelper), so the city lookup is moved to
        // the io scheduler, and only the result is delivered on the main thread.
        // The subscription is disposed when the view model is cleared, so a late result cannot
        // update a cleared model.
        disposeOnCleared += locationProvider.locate(forceUpdate)
            .doOnSuccess(::handleLocation)
            .observeOn(Schedulers.io())
            .flatMapMaybe(::resolveCityMaybe)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(::handleLocationName, { })
    }

    private fun resolveCityMaybe(location: Location): Maybe<String> {
        return NullableMaybe.toMaybe(findLocality(location)).cast(String::class.java)
    }

    private fun handleLocationName(city: String?) {
        nightModeManager.setLocationName(city)
        setState {
            copy(locationName = city)
        }
    }

    /**
     * Clears the previous city in both the manager and the state, so an old name is never shown
     * beside the new coordinates.
     */
    private fun handleLocation(location: Location) {
        nightModeManager.setLocationName(null)
        nightModeManager.setSunriseSunsetLocation(location)
        setState {
            copy(
                sunriseSecondOfDay = location.toSunriseSecond(),
                sunsetSecondOfDay = location.toSunsetSecond(),
                location = location,
                locationName = null // reset name, will be fetched after
            )
        }
    }

    /**
     * The mode is null when prefs force night mode fully on or off. Without a saved location,
     * sunrise falls back to the manager's default night end and sunset to its default night start.
     */
    private fun buildViewState(): ViewState {
        val prefs = ReaderPreferences.snapshot
        val location = prefs.readSavedLocation()

        val sunriseSecond = location?.toSunriseSecond() ?: NightModeManager.defaultNightEnd
        val sunsetSecond = location?.toSunsetSecond() ?: NightModeManager.defaultNightStart

        return ViewState(
            autoNightMode = if (prefs.nightModeIsDisabled || prefs.nightModeIsEnabled) null else prefs.autoNightMode,
            startSecondOfDay = prefs.nightModeStartSecondOfDay,
            endSecondOfDay = prefs.nightModeEndSecondOfDay,
            lightingThreshold = prefs.nightModeLightingThreshold,
            locationName = prefs.nightModeLocationName,
            location = location,
            sunriseSecondOfDay = sunriseSecond,
            sunsetSecondOfDay = sunsetSecond
        )
    }

    private fun ReaderPreferences.Snapshot.readSavedLocation(): Location? {
        // Double.MAX_VALUE marks an unset coordinate. Both latitude and longitude must be set,
        // otherwise no location is built.
        val lat = nightModeLocationLat.takeIf { it != Double.MAX_VALUE }
        val lng = nightModeLocationLng.takeIf { it != Double.MAX_VALUE }
        return if (lat != null && lng != null) {
            createLocation(latitude = lat, longitude = lng)
        } else {
            null
        }
    }

    /**
     * Returns null when no Geocoder backend is present, when getFromLocation throws, or when there
     * is no result. Only the first result's locality is used, and that may itself be null. This is
     * a blocking call, which is why refreshLocation runs it on the io scheduler.
     */
    private fun findLocality(location: Location): String? {
        return try {
            val geocoder = if (Geocoder.isPresent()) geocoder else null
            geocoder?.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.locality
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Takes the calculator's sunrise calendar for this location and keeps only its second of the
     * day.
     */
    private fun Location.toSunriseSecond(): Int {
        return sunTimeCalculator.getSunriseCalendarAt(this).secondOfDay()
    }

    private fun Location.toSunsetSecond(): Int {
        return sunTimeCalculator.getSunsetCalendarAt(this).secondOfDay()
    }
}
