/*
 * Backs a night-mode settings screen by holding a ViewState built from saved reader preferences.
 * Each user change goes to NightModeManager and is then copied into that state. Initial sunrise
 * and sunset seconds come from a saved location, or from NightModeManager defaults when none is
 * stored. refreshLocation fetches a location, records it with its sun times, then resolves a
 * locality name through Geocoder and delivers it on the main thread. The schedule setters read the
 * other bound from the current state, so the manager receives start and end as a pair.
 */
package com.lanvivan.reader.book

import android.content.Context
import android.location.Geocoder
import android.location.Location
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.TimeUtils
import com.lanvivan.common.android.LocationFactory
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import nightmode.NightModeManager
import rx.MaybeFactory
import sunrise.SunriseSunsetCalculator
import javax.inject.Inject

@HiltViewModel
class NightModeSettingsViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val nightModeManager: NightModeManager,
    private val sunriseSunsetTime: SunriseSunsetCalculator,
    private val geocoder: Geocoder
) : StateViewModel<NightModeSettingsViewModel.ViewState, NightModeSettingsViewModel.EmptyViewState>() {

    private val preferences = ReaderPreferences.getSettings()
    private val locationProvider = LocationProvider(applicationContext)

    fun refreshLocation(forceUpdate: Boolean) {
        // The stored name is cleared before the new location is set, so a name from the previous
        // place does not linger if geocoding yields nothing. The subscription is kept in
        // compositeDisposable(), and the empty error handler leaves the state unchanged when
        // locating or geocoding fails.
        compositeDisposable() += locationProvider.locate(forceUpdate)
            .doOnSuccess { location ->
                nightModeManager.setLocationName(null)
                nightModeManager.setLocation(location)
                updateState {
                    it.copy(
                        location = location,
                        locationName = null,
                        sunriseSecondOfDay = sunriseSecondOf(location),
                        sunsetSecondOfDay = sunsetSecondOf(location)
                    )
                }
            }
            .flatMapMaybe { location -> MaybeFactory.fromNullable(geocodeLocality(location)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ locationName ->
                nightModeManager.setLocationName(locationName)
                updateState {
                    it.copy(locationName = locationName)
                }
            }, { })
    }

    /**
     * The options built from the cached preferences and a freshly read settings object are copied
     * into a new ArrayList.
     */
    fun getNightModeOptions(): ArrayList<ReaderPreferences.AutoNightMode> =
        ReaderPreferences.Settings.buildNightModeOptions(
            preferences,
            ReaderPreferences.getSettings()
        )
            .let { ArrayList(it) }

    override fun createInitialState(): ViewState = buildViewState()

    private fun buildViewState(): ViewState {
        // Settings are read fresh here rather than from the cached preferences field.
        val settings = ReaderPreferences.getSettings()
        val location = loadSavedLocation(settings)
        // With no saved location, both sun times fall back to the manager's default start and end
        // instead of staying null.
        val sunriseSecondOfDay = location?.let { sunriseSecondOf(location) }
            ?: NightModeManager.defaultStart()
        val sunsetSecondOfDay = location?.let { sunsetSecondOf(location) }
            ?: NightModeManager.defaultEnd()
        return ViewState(
            autoAutoNightMode = settings.autoNightMode.takeIf {
                // The saved auto night mode is ignored while schedule or lighting is enabled
                !settings.isScheduleEnabled && !settings.isLightingEnabled
            },
            startSecondOfDay = settings.startSecondOfDay,
            endSecondOfDay = settings.endSecondOfDay,
            lightingThreshold = settings.lightingThreshold,
            locationName = settings.locationName,
            location = location,
            sunriseSecondOfDay = sunriseSecondOfDay,
            sunsetSecondOfDay = sunsetSecondOfDay
        )
    }

    private fun geocodeLocality(location: Location): String? {
        return try {
            // This returns null when no Geocoder is present, no address matches, the first address
            // has no locality, or getFromLocation throws, so a failed lookup becomes an empty
            // result rather than an error.
            geocoder.takeIf { Geocoder.isPresent() }?.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.locality
        } catch (error: Exception) {
            null
        }
    }

    private fun loadSavedLocation(settings: ReaderPreferences.Settings): Location? {
        // Double.MAX_VALUE marks an unset coordinate, and both must be set: latitude 51.5 with
        // longitude MAX_VALUE yields no location.
        val latitude = settings.latitude.takeIf { it != Double.MAX_VALUE }
        val longitude = settings.longitude.takeIf { it != Double.MAX_VALUE }
        if (latitude != null && longitude != null) {
            return LocationFactory.create(latitude, longitude)
        }
        return null
    }

    /**
     * Converts the calculator's sunrise time for this location into a second-of-day value through
     * TimeUtils.
     */
    private fun sunriseSecondOf(location: Location): Int =
        TimeUtils.secondOfDay(sunriseSunsetTime.sunriseTime(location))

    private fun sunsetSecondOf(location: Location): Int =
        TimeUtils.secondOfDay(sunriseSunsetTime.sunsetTime(location))

    private fun updateAutoNightMode(autoNightMode: ReaderPreferences.AutoNightMode) {
        val state = currentState()
        // Pushes only the setting the chosen mode needs, taken from the current state; any other
        // mode value makes no manager call.
        when (autoNightMode) {
            ReaderPreferences.AutoNightMode.TIME -> nightModeManager.setSchedule(state.startSecondOfDay, state.endSecondOfDay)
            ReaderPreferences.AutoNightMode.LIGHTING -> nightModeManager.setLightingThreshold(state.lightingThreshold)
            // state.location may be null here if neither a saved nor a refreshed location exists.
            ReaderPreferences.AutoNightMode.SUNRISE_SUNSET -> nightModeManager.setLocation(state.location)
            else -> return
        }
    }

    fun applyLightingMode() {
        // setLightingThreshold only updates state, so a new threshold reaches the manager here or
        // when LIGHTING mode is selected.
        nightModeManager.setLightingThreshold(currentState().lightingThreshold)
    }

    fun setEndSecondOfDay(hourOfDay: Int, minutes: Int) {
        val endSecondOfDay = TimeUtils.toSecondOfDay(hourOfDay, minutes)
        // The start bound comes from the current state, so the manager always receives a complete
        // schedule.
        nightModeManager.setSchedule(currentState().startSecondOfDay, endSecondOfDay)
        updateState { it.copy(endSecondOfDay = endSecondOfDay) }
    }

    fun setLightingThreshold(threshold: Float) {
        updateState { it.copy(lightingThreshold = threshold) }
    }

    /**
     * A null mode disables auto night mode, and the state records the selection either way.
     */
    fun setAutoNightMode(autoNightMode: ReaderPreferences.AutoNightMode?) {
        if (autoNightMode == null) {
            nightModeManager.disableAutoNightMode()
        } else {
            updateAutoNightMode(autoNightMode)
        }
        updateState { it.copy(autoAutoNightMode = autoNightMode) }
    }

    fun setStartSecondOfDay(hourOfDay: Int, minutes: Int) {
        val startSecondOfDay = TimeUtils.toSecondOfDay(hourOfDay, minutes)
        nightModeManager.setSchedule(startSecondOfDay, currentState().endSecondOfDay)
        updateState { it.copy(startSecondOfDay = startSecondOfDay) }
    }

    /**
     * Times are held as seconds of the day, and a null mode means auto night mode is off.
     */
    data class ViewState(
        val autoAutoNightMode: ReaderPreferences.AutoNightMode?,
        val startSecondOfDay: Int,
        val endSecondOfDay: Int,
        val lightingThreshold: Float,
        val locationName: String?,
        val location: Location?,
        val sunriseSecondOfDay: Int,
        val sunsetSecondOfDay: Int
    ) : StateViewModel.UiState

    /**
     * Has no members and only fills the event type parameter of StateViewModel.
     */
    class EmptyViewState : StateViewModel.UiEvent
}
