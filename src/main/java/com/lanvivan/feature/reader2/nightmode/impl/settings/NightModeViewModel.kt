/*
 * Keeps the night mode settings screen state and writes each user change both to ReaderPreferences
 * and to the state. The initial state is read back from preferences. When no geo point is stored,
 * it falls back to NightModeController's values for sunrise and sunset. refreshLocation stores a
 * new location and switches to SUNRISE_SUNSET. It then looks up the locality name in the
 * background and stores that name on the main thread.
 */
package com.lanvivan.feature.reader2.nightmode.impl.settings

import android.content.Context
import android.location.Geocoder
import android.location.Location
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel.UiEvent
import com.lanvivan.architecture.viewmodel.StateViewModel.UiState
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.AutoNightModeV2
import com.lanvivan.core.storage.preferences.reader.toGeoPoint
import com.lanvivan.core.storage.preferences.reader.toLocation
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import nightmode2.NightModeController
import rx.NullableMaybe
import sun.SunTimesCalculator
import timeutil.secondOfDay
import timeutil.toSecondsOfDay

@HiltViewModel
internal class NightModeViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val sunriseSunsetTime: SunTimesCalculator,
    private val geocoder: Geocoder,
    private val readerPreferences: ReaderPreferences
) : StateViewModel<NightModeViewModel.ViewState, UiEvent>() {

    private val locationProvider = LocationProvider(applicationContext)

    override fun createInitialState() = readViewState()

    /**
     * Preferences and state receive the same converted value, so a later readViewState rebuilds
     * what the screen shows.
     */
    fun updateStartTime(hourOfDay: Int, minutes: Int) {
        val startSecondOfDay = toSecondsOfDay(hourOfDay, minutes)
        readerPreferences.nightModeStartSecondOfDay = startSecondOfDay
        update { copy(startSecondOfDay = startSecondOfDay) }
    }

    fun updateEndTime(hourOfDay: Int, minutes: Int) {
        val endSecondOfDay = toSecondsOfDay(hourOfDay, minutes)
        readerPreferences.nightModeEndSecondOfDay = endSecondOfDay
        update { copy(endSecondOfDay = endSecondOfDay) }
    }

    /**
     * Only the mode is stored here; the time and location settings stay unchanged.
     */
    fun setAutoNightMode(autoNightMode: AutoNightModeV2) {
        readerPreferences.autoNightModeV2 = autoNightMode
        update { copy(autoNightMode = autoNightMode) }
    }

    /**
     * applyLocation runs before any thread switch, on whatever thread the location Single emits.
     * Geocoding runs on io and the name is delivered on main. Errors reach the empty handler, so a
     * failed fetch leaves the earlier state. An empty Maybe skips applyLocationName, which leaves
     * the name that applyLocation cleared.
     */
    fun refreshLocation(forceUpdate: Boolean) {
        compositeDisposable += locationProvider.getLocation(forceUpdate)
            .doOnSuccess(::applyLocation)
            .observeOn(Schedulers.io())
            .flatMapMaybe(::locationNameMaybe)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(::applyLocationName, { })
    }

    /**
     * Changes the state only. The value reaches preferences once persistLightingThreshold is
     * called.
     */
    fun setLightingThreshold(threshold: Float) {
        update { copy(lightingThreshold = threshold) }
    }

    fun persistLightingThreshold() {
        readerPreferences.nightModeLightingThreshold = currentState.lightingThreshold
    }

    /**
     * Clears the stored name first, so a locality from an earlier fix does not stay beside the new
     * coordinates while geocoding runs. Getting a location also forces the mode to SUNRISE_SUNSET.
     */
    private fun applyLocation(location: Location?) {
        readerPreferences.nightModeLocationName = ""
        readerPreferences.nightModeGeoPoint = location?.toGeoPoint()
        readerPreferences.autoNightModeV2 = AutoNightModeV2.SUNRISE_SUNSET
        update {
            copy(
                locationName = null,
                location = location,
                sunriseSecondOfDay = this@NightModeViewModel.sunriseSecondOfDay(location!!),
                sunsetSecondOfDay = this@NightModeViewModel.sunsetSecondOfDay(location)
            )
        }
    }

    // Completes empty when no locality could be resolved
    private fun locationNameMaybe(location: Location): Maybe<String> {
        return NullableMaybe.ofNullable(resolveLocality(location))
    }

    private fun applyLocationName(locationName: String?) {
        readerPreferences.nightModeLocationName = locationName!!
        update { copy(locationName = locationName) }
    }

    /**
     * Sunrise and sunset come from the stored location when one exists, and otherwise from
     * NightModeController's reset values.
     */
    private fun readViewState(): ViewState {
        val geoPoint = readerPreferences.nightModeGeoPoint
        val location = geoPoint?.toLocation()

        return ViewState(
            autoNightMode = readerPreferences.autoNightModeV2,
            startSecondOfDay = readerPreferences.nightModeStartSecondOfDay,
            endSecondOfDay = readerPreferences.nightModeEndSecondOfDay,
            lightingThreshold = readerPreferences.nightModeLightingThreshold,
            locationName = readerPreferences.nightModeLocationName,
            location = location,
            sunriseSecondOfDay = location?.let { sunriseSecondOfDay(it) }
                ?: NightModeController.reset(),
            sunsetSecondOfDay = location?.let { sunsetSecondOfDay(it) }
                ?: NightModeController.resetEnd()
        )
    }

    /**
     * Asks for at most one address. Returns null when no geocoder backend is present, when there
     * is no address or locality, or when the lookup throws.
     */
    private fun resolveLocality(location: Location): String? {
        return try {
            if (Geocoder.isPresent()) {
                geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()
                    ?.locality
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Sun times are converted to seconds of day, the same unit as the manual start and end times.
     */
    private fun sunriseSecondOfDay(location: Location) = sunriseSunsetTime.getSunrise(location).secondOfDay()

    private fun sunsetSecondOfDay(location: Location) = sunriseSunsetTime.getSunset(location).secondOfDay()

    /**
     * All times are seconds of day, and locationName is null while a new location's name is still
     * being resolved.
     */
    data class ViewState(
        val autoNightMode: AutoNightModeV2,
        val startSecondOfDay: Int,
        val endSecondOfDay: Int,
        val lightingThreshold: Float,
        val locationName: String?,
        val location: Location?,
        val sunriseSecondOfDay: Int,
        val sunsetSecondOfDay: Int
    ) : UiState

    class NoEffect : UiEvent
}
