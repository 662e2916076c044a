/*
 * Shows the screen where the reader chooses how night mode turns on by itself: off, by ambient
 * light level, by a fixed time range, or by local sunrise and sunset. User actions go to
 * ReaderNightModeViewModel, and renderViewState redraws from its state. It shows or hides view
 * groups for each mode and binds the light-sensor section only in lighting mode. Choosing sunrise
 * and sunset runs a chain: an explanation dialog, the runtime permission request, a Play services
 * location settings check, and possibly a system resolution screen. Results come back through
 * onRequestPermissionsResult and onActivityResult, and a refusal at any step sets TIME mode. On
 * back, the view model's changed preferences go back to the caller as the activity result.
 */
package com.lanvivan.reader.book

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.tanker.R as TankerR
import com.lanvivan.core.ui.utils.SimpleSeekBarChangeListener
import com.lanvivan.core.ui.utils.setViewsVisible
import com.lanvivan.reader.book.nightmode.LightingSeekBar
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import dagger.hilt.android.AndroidEntryPoint
import reader.binding.ActivityNightModeSettingsBinding
import io.reactivex.disposables.Disposable
import app.nightmode.AmbientLightSensor
import permissions.hasPermission
import relay.ValueRelay
import app.util6.disposableDelegate
import app.util6.normalize
import app.util6.toHoursMinutes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.ranges.coerceAtMost

@AndroidEntryPoint
class NightModeSettingsActivity : BookReaderInjectableActivity<ReaderNightModeViewModel, ReaderNightModeViewModel.ViewState, ReaderNightModeViewModel.UiEvent>() {

    /**
     * Request codes that match each outgoing request to its callback: REQUEST_GEOLOCATION for the
     * runtime permission and REQUEST_GEOLOCATION_TURN_ON for the location settings resolution.
     */
    companion object {
        private const val REQUEST_GEOLOCATION = 268
        private const val REQUEST_GEOLOCATION_TURN_ON = 349
    }

    private val binding: ActivityNightModeSettingsBinding by viewBinding(ActivityNightModeSettingsBinding::inflate)

    override val viewModel: ReaderNightModeViewModel by viewModels()

    /**
     * Reads the view model's state on every access, so click handlers see the latest values rather
     * than a copy taken at setup.
     */
    private val viewState: ReaderNightModeViewModel.ViewState get() = viewModel.state

    /**
     * Created on first use so that it wraps the lighting seek bar from the inflated binding.
     */
    private val thresholdSection by lazy { ThresholdSection(binding.lightingThreshold) }
    /**
     * Uses a 24-hour pattern; formatSecondOfDay formats every time shown on this screen with it.
     */
    private val timeFormat by lazy { SimpleDateFormat("HH:mm", Locale.getDefault()) }

    /**
     * Views shown only in LIGHTING mode.
     */
    private val lightingViews: List<View> by lazy {
        with(binding) {
            listOf(lightingTitle, lightingCard, lightingDescription)
        }
    }

    /**
     * Views shown in both TIME and SUNRISE_SUNSET modes.
     */
    private val scheduleViews: List<View> by lazy { 
        with(binding) {
            listOf(scheduleTitle, scheduleCard, scheduleLocalTimePref)
        }
    }

    /**
     * Start and end pickers, shown only in TIME mode.
     */
    private val manualTimeViews: List<View> by lazy {
        with(binding) {
            listOf(scheduleStartPref, scheduleEndPref)
        }
    }

    /**
     * Location row and sunrise/sunset summary, shown only in SUNRISE_SUNSET mode.
     */
    private val sunriseSunsetViews: List<View> by lazy {
        with(binding) {
            listOf(scheduleGeoPref, scheduleDescription)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(TankerR.string.night_mode_auto)
        val binding = binding

        // The stored mode is checked before the listener is attached, so this initial selection
        // does not fire the listener and does not write the mode back.
        selectActivationOption(viewState.autoNightMode)
        binding.activationGroup.setOnCheckedChangeListener { _, controlId ->
            val autoNightMode: ReaderPreferences.AutoNightMode? = when (controlId) {
                // The schedule button maps to TIME, so switching to it from another option starts
                // with the manual range. Any id outside the three options throws.
                R.id.activation_off -> null
                R.id.activation_on_lighting -> ReaderPreferences.AutoNightMode.LIGHTING
                R.id.activation_on_schedule -> ReaderPreferences.AutoNightMode.TIME
                else -> throw IllegalArgumentException("Unknown control id")
            }

            setNightModeAuto("settings", ReaderSettingsMapper.autoNightModeToString(autoNightMode))
            viewModel.setAutoNightMode(autoNightMode)
        }

        binding.scheduleLocalTimePref.setOnClickListener {
            // click on 'use local sunrise and sunset'
            if (viewState.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET) {
                toggleMode()
            } else {
                requestAutoUpdate(false)
            }
        }

        binding.scheduleStartPref.setOnClickListener {
            // click on 'from'
            val (startHours, startMinutes) = viewState.run { startSecondOfDay.toHoursMinutes() }
            val (endHours, endMinutes) = viewState.run { endSecondOfDay.toHoursMinutes() }
            showTimePicker(startHours, startMinutes) { hours, minutes ->
                setNightModeSchedule("settings", ReaderSettingsMapper.timeRangeToString(hours, minutes, endHours, endMinutes))
                viewModel.setNightStartTime(hours, minutes)
            }
        }

        binding.scheduleEndPref.setOnClickListener {
            // click on 'to'
            val (startHours, startMinutes) = viewState.run { startSecondOfDay.toHoursMinutes() }
            val (endHours, endMinutes) = viewState.run { endSecondOfDay.toHoursMinutes() }
            showTimePicker(endHours, endMinutes) { hours, minutes ->
                setNightModeSchedule("settings", ReaderSettingsMapper.timeRangeToString(startHours, startMinutes, hours, minutes))
                viewModel.setNightEndTime(hours, minutes)
            }
        }

        binding.scheduleGeoPref.setOnClickListener {
            // Unlike the local-time switch, this row asks the view model to force a location
            // refresh.
            requestAutoUpdate(true)
        }

        with(binding.lightingThreshold) {
            // initialize from stored property
            progress = (ReaderPreferences.nightModeLightingThreshold * 100).toInt()
            setOnSeekBarChangeListener(object : SimpleSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, isUser: Boolean) {
                    // Runs on every drag step and converts percent back to a fraction, for example
                    // 42 to 0.42. The threshold is applied only when the user releases the bar.
                    viewModel.setLightingThreshold(progress / 100f)
                }

                override fun onStopTrackingTouch(bar: SeekBar) {
                    setNightModeBrightness("settings", (viewState.lightingThreshold * 100).toInt().toString())
                    viewModel.applyCurrentThreshold()
                }
            })
        }
    }

    override fun onBackPressed() {
        // Sets the result and finishes before super, so the caller receives the changes rather
        // than a default result.
        finishWithChanges()

        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        setReaderNightMode()
        // Rebinds the light sensor that onPause released, but only while lighting mode is active.
        if (viewState.autoNightMode == ReaderPreferences.AutoNightMode.LIGHTING) {
            thresholdSection.bindThreshold()
        }
    }

    override fun onPause() {
        // Stops sensor updates while the screen is hidden; onResume or the next render binds
        // again.
        thresholdSection.unbindThreshold()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the light sensor and its subscription bound by renderViewState in lighting mode.
        if (viewState.autoNightMode == ReaderPreferences.AutoNightMode.LIGHTING) {
            thresholdSection.unbindThreshold()
        }
        super.onDestroy()
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the settings resolution result is handled here. OK switches to sunrise/sunset and
        // refreshes without forcing; any other result code falls back to TIME.
        when (requestCode) {
            REQUEST_GEOLOCATION_TURN_ON -> {
                if (resultCode == RESULT_OK) {
                    viewModel.setAutoNightMode(ReaderPreferences.AutoNightMode.SUNRISE_SUNSET)
                    viewModel.refreshLocation(false)
                } else {
                    viewModel.setAutoNightMode(ReaderPreferences.AutoNightMode.TIME)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_GEOLOCATION -> when {
                // An empty results array, as when the request is interrupted, counts as a denial
                // and falls back to TIME.
                grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED -> {
                    requestLocationSettings { viewModel.refreshLocation(false) }
                }
                else -> {
                    viewModel.setAutoNightMode(ReaderPreferences.AutoNightMode.TIME)
                }
            }
        }
    }

    /**
     * For example, TIME shows the schedule and manual-time groups and hides the lighting and
     * sunrise groups, while a null mode (off) hides all four groups.
     */
    override fun renderViewState(viewState: ReaderNightModeViewModel.ViewState): Unit = with(binding) {
        setViewsVisible(lightingViews, viewState.autoNightMode == ReaderPreferences.AutoNightMode.LIGHTING)
        setViewsVisible(scheduleViews, viewState.autoNightMode == ReaderPreferences.AutoNightMode.TIME || viewState.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET)
        setViewsVisible(manualTimeViews, viewState.autoNightMode == ReaderPreferences.AutoNightMode.TIME)
        setViewsVisible(sunriseSunsetViews, viewState.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET)

        // Because the switch follows the state, any render resets it to match the mode.
        scheduleLocalTimePref.isChecked = viewState.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET

        // Shown as a whole percent, so 0.357 appears as 35.
        lightingDescription.text = getString(TankerR.string.night_mode_lighting_description, (viewState.lightingThreshold * 100).toInt())

        scheduleStartPref.setDescription(viewState.startSecondOfDay.formatSecondOfDay())
        scheduleEndPref.setDescription(viewState.endSecondOfDay.formatSecondOfDay())
        scheduleGeoPref.setDescription(viewState.locationName)
        // Sunset is passed before sunrise, matching the argument order of the string resource.
        scheduleDescription.text = getString(TankerR.string.night_mode_schedule_sunrise_sunset,
                viewState.sunsetSecondOfDay.formatSecondOfDay(),
                viewState.sunriseSecondOfDay.formatSecondOfDay())

        when (viewState.autoNightMode) {
            ReaderPreferences.AutoNightMode.LIGHTING -> {
                // This runs on every render while LIGHTING is active, including each threshold
                // drag; bindThreshold does nothing while the section is already bound.
                thresholdSection.bindThreshold()
            }
            else -> {
                // Leaving lighting mode stops sensor updates until lighting is chosen again.
                thresholdSection.unbindThreshold()
            }
        }
    }

    override fun handleEvent(event: ReaderNightModeViewModel.UiEvent) {
    }

    /**
     * The only caller runs this while the mode is SUNRISE_SUNSET, so there it yields TIME. The
     * logged value is "geo" for sunrise/sunset, or the current start–end range for TIME.
     */
    private fun toggleMode() {
        val newMode = if (viewState.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET) {
            ReaderPreferences.AutoNightMode.TIME
        } else {
            ReaderPreferences.AutoNightMode.SUNRISE_SUNSET
        }

        setNightModeSchedule(
            "settings",
            when (newMode) {
                ReaderPreferences.AutoNightMode.SUNRISE_SUNSET -> {
                    "geo"
                }
                else -> {
                    with(viewState) {
                        val (startHours, startMinutes) = startSecondOfDay.toHoursMinutes()
                        val (endHours, endMinutes) = endSecondOfDay.toHoursMinutes()

                        ReaderSettingsMapper.timeRangeToString(startHours, startMinutes, endHours, endMinutes)
                    }
                }
            }
        )
        viewModel.setAutoNightMode(newMode)
    }

    private fun finishWithChanges() {
        // Non-empty changes go back under the "CHANGES" extra with RESULT_OK; with no changes, the
        // result is RESULT_CANCELED with no data.
        val changes = viewModel.changedPreferences
        if (changes.isNotEmpty()) {
            setResult(RESULT_OK, Intent().putExtra("CHANGES", changes))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    /**
     * TIME and SUNRISE_SUNSET share the schedule button. The when covers every value of the
     * nullable enum, so a new mode needs a new branch here.
     */
    private fun selectActivationOption(autoNightMode: ReaderPreferences.AutoNightMode?) {
        with(binding) {
            when (autoNightMode) {
                null -> offButton
                ReaderPreferences.AutoNightMode.LIGHTING -> lightingButton
                ReaderPreferences.AutoNightMode.TIME -> scheduleButton
                ReaderPreferences.AutoNightMode.SUNRISE_SUNSET -> scheduleButton
            }
        }.isChecked = true
    }

    private fun requestAutoUpdate(forceUpdate: Boolean) {
        // With the permission already granted, the dialog is skipped. Otherwise cancelling the
        // dialog only unchecks the switch and leaves the mode unchanged, "not now" sets TIME, and
        // "allow" requests the permission, whose answer arrives in onRequestPermissionsResult.
        if (hasCoarseLocationPermission()) {
            requestLocationSettings { viewModel.refreshLocation(forceUpdate) }
        } else {
            AlertDialog.Builder(this)
                    .setTitle(TankerR.string.night_mode_request_geo_title)
                    .setMessage(TankerR.string.night_mode_request_geo_description)
                    .setOnCancelListener {
                        setReaderNightMode()
                        binding.scheduleLocalTimePref.isChecked = false
                    }
                    .setNegativeButton(TankerR.string.not_now) { _, _ ->
                        setNotNow()
                        viewModel.setAutoNightMode(ReaderPreferences.AutoNightMode.TIME)
                    }
                    .setPositiveButton(TankerR.string.allow) { _, _ ->
                        setNightModeSchedule("settings", "geo")
                        ActivityCompat.requestPermissions(this, arrayOf(ACCESS_COARSE_LOCATION), REQUEST_GEOLOCATION)
                    }
                    .show()
        }
    }

    /**
     * Checks whether device location settings allow a low-power request. Success sets
     * SUNRISE_SUNSET and then runs onSuccess. A resolvable failure opens the system dialog, whose
     * answer reaches onActivityResult, where the refresh is never forced whatever forceUpdate was.
     * Any other failure sets TIME.
     */
    private fun requestLocationSettings(onSuccess: () -> Unit) {
        fun onSettingsSuccess(response: LocationSettingsResponse) {
            viewModel.setAutoNightMode(ReaderPreferences.AutoNightMode.SUNRISE_SUNSET)
            onSuccess()
        }

        val locationRequest = LocationRequest.create().apply {
            // Low-power priority matches the coarse permission this screen requests.
            priority = LocationRequest.PRIORITY_LOW_POWER
        }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener(::onSettingsSuccess)
        task.addOnFailureListener { exception ->
            when (exception) {
                is ResolvableApiException -> {
                    exception.startResolutionForResult(this@NightModeSettingsActivity, REQUEST_GEOLOCATION_TURN_ON)
                }
                else -> {
                    viewModel.setAutoNightMode(ReaderPreferences.AutoNightMode.TIME)
                }
            }
        }
    }

    private fun hasCoarseLocationPermission(): Boolean =
            hasPermission(this, ACCESS_COARSE_LOCATION)

    private fun showTimePicker(hourOfDay: Int, minute: Int, callback: (Int, Int) -> Unit) {
        // The final argument turns on the 24-hour picker; the callback receives an hour from 0 to
        // 23 and a minute.
        TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { _, selectedHour, selectedMinute ->
            callback(selectedHour, selectedMinute)
        }, hourOfDay, minute, true).show()
    }

    /**
     * Places the hours and minutes on today's calendar so that timeFormat can format them; the
     * pattern ignores the seconds and the date left from the current time.
     */
    private fun Int.formatSecondOfDay(): String {
        val (hours, minutes) = toHoursMinutes()
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hours)
        calendar.set(Calendar.MINUTE, minutes)
        calendar.normalize()
        return timeFormat.format(calendar.time)
    }

    /**
     * Connects the ambient light sensor to the lighting seek bar's marker. The bound flag makes
     * bindThreshold return early when already bound, because renderViewState calls it on every
     * render in lighting mode.
     */
    private class ThresholdSection(private val lightingSeekBar: LightingSeekBar) {
        private val thresholdChart by lazy { AmbientLightSensor(lightingSeekBar.context) }
        private val thresholdSubject = ValueRelay.create<Float>()
        private var thresholdDisposable: Disposable? by disposableDelegate()
        private var bound = false

        fun bindThreshold() {
            if (bound) return
            bound = true
            // distinctUntilChanged drops repeated readings, so the marker updates only when the
            // level changes.
            thresholdDisposable = thresholdSubject.distinctUntilChanged()
                    .subscribe(lightingSeekBar::setPointPercent)
            thresholdChart.start { current, max ->
                thresholdSubject.accept((current / max).coerceAtMost(1f))
            }
        }

        fun unbindThreshold() {
            // Clearing the flag first lets the next bindThreshold create a fresh subscription and
            // start the sensor again.
            bound = false
            thresholdDisposable = null
            thresholdChart.stop()
        }
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        /**
         * Builds the explicit intent that launches this screen.
         */
        override fun createIntent(): Intent = Intent(context, NightModeSettingsActivity::class.java)
    }
}
