/*
 * Lets the user choose how the reader's night mode turns on automatically: off, by measured light
 * level, or by a schedule of fixed times or of sunrise and sunset from location. Clicks, radio
 * changes, time pickers and the threshold seek bar each call the view model, and renderState
 * redraws visibility and texts from the resulting viewState. Sunrise and sunset need coarse
 * location permission and suitable device location settings, and every refusal along that path
 * falls back to TIME mode. The lighting controller is bound only while LIGHTING mode is shown and
 * the screen is resumed. Pressing back returns the view model's changes to the caller.
 */
package com.lanvivan.feature.reader2

import android.Manifest
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.lanvivan.common.Clock
import com.lanvivan.common.Delegates
import com.lanvivan.common.android.SeekBarChangeListener
import com.lanvivan.common.android.hasPermission
import com.lanvivan.common.android.setVisible
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.nightmode.LightingSeekBar
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.jakewharton.rxrelay2.PublishRelay
import af.LightingRenderer
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ue.ActivityNightModeSettingsReader2Binding

@AndroidEntryPoint
internal class NightModeSettingsActivity : Comicbook() {

    companion object {
        /**
         * Request code passed to startResolutionForResult and matched again in onActivityResult.
         */
        private const val RESULT_REQUEST_GEO_SETTINGS = 349
        /**
         * Request code for the coarse location permission, matched in onRequestPermissionsResult.
         */
        private const val REQUEST_PERMISSION = 268
    }

    private val binding by viewBinding(ActivityNightModeSettingsReader2Binding::inflate)
    override val viewModel: NightModeSettingsViewModel by viewModels()

    /**
     * Checks whether the device's location settings meet a low-power request. On success the mode
     * becomes SUNRISE_SUNSET before onGranted runs. A resolvable failure opens the system dialog,
     * whose outcome arrives in onActivityResult without onGranted. Any other failure falls back to
     * TIME.
     */
    private fun requestLocationSettings(onGranted: () -> Unit) {
        val locationRequest = LocationRequest.create()
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER)
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        LocationServices.getSettingsClient(this)
            .checkLocationSettings(builder.build())
            .addOnSuccessListener {
                viewModel.setAutoNightMode(ReaderPreferences.AutoNightMode.SUNRISE_SUNSET)
                onGranted()
            }
            .addOnFailureListener { e ->
                when (e) {
                    is ResolvableApiException -> e.startResolutionForResult(this, RESULT_REQUEST_GEO_SETTINGS)
                    else -> viewModel.setAutoNightMode(ReaderPreferences.AutoNightMode.TIME)
                }
            }
    }

    /**
     * With permission it goes straight to the settings check and hands the lighting flag to
     * setAutoLightingEnabled on success. Without permission it shows the explanation dialog, and
     * that path continues in onRequestPermissionsResult, which always passes false.
     */
    private fun applyLightingMode(lighting: Boolean) {
        when {
            hasLocationPermission() -> requestLocationSettings {
                viewModel.setAutoLightingEnabled(lighting)
            }
            else -> showGeoPermissionDialog()
        }
    }

    /**
     * Created on its first bind or unbind, which come from renderState, onResume or onPause, all
     * after binding exists.
     */
    private val lightingThresholdController: LightingThresholdController by lazy {
        LightingThresholdController(binding.nightModeLightingThreshold)
    }

    // Moves the seek bar's marker along with the measured light level while lighting mode is shown.
    private class LightingThresholdController(val lightingSeekBar: LightingSeekBar) {

        private val thresholdSubject = PublishRelay.create<Float>()
        private var thresholdDisposable by Delegates.nullable<Disposable>()
        /**
         * Guards bind so that renderState and onResume can both call it without a second
         * subscription or callback.
         */
        private var isBound = false

        /**
         * Built from the seek bar's context on first use; unbind releases it.
         */
        private val renderer by lazy {
            LightingRenderer(lightingSeekBar.context)
        }

        /**
         * Subscribes the marker to the relay, then feeds it the ratio of value to max, capped at
         * 1. For example, 50 of 100 gives 0.5, and 150 of 100 gives 1.0.
         */
        fun bind() {
            if (isBound) return
            isBound = true
            // distinctUntilChanged avoids redrawing the marker when the ratio repeats.
            thresholdDisposable = thresholdSubject.distinctUntilChanged().subscribe(lightingSeekBar::setPointPercent)

            renderer.setOnRangeChanged { value, max ->
                thresholdSubject.accept((value / max).coerceAtMost(1f))
            }
        }

        /**
         * Clears isBound so the next bind subscribes again. It runs on every render outside
         * LIGHTING mode, so it must tolerate repeated calls.
         */
        fun unbind() {
            isBound = false
            thresholdDisposable = null
            renderer.release()
        }
    }

    /**
     * Uses a 24-hour pattern with two-digit hours and minutes.
     */
    private val timeFormat by lazy { SimpleDateFormat("HH:mm", Locale.getDefault()) }

    /**
     * Builds a plain explicit intent with no extras, so the screen takes all its state from the
     * view model.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {

        override fun createIntent(): Intent {
            return Intent(context, NightModeSettingsActivity::class.java)
        }
    }

    /**
     * Splits the second of day into hour and minute, sets them on a current Calendar, and lets
     * Clock.normalize adjust it before formatting as HH:mm.
     */
    private fun formatTime(secondOfDay: Int): String {
        val (hour, minute) = Clock.toHourMinute(secondOfDay)
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        Clock.normalize(calendar)
        return timeFormat.format(calendar.time)
    }

    /**
     * Checks only coarse location, the same permission the dialog requests.
     */
    private fun hasLocationPermission(): Boolean {
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Returns null for off, and never returns SUNRISE_SUNSET, because the schedule radio stands
     * for TIME. An unknown id throws, so a new radio button needs a case here and in
     * checkModeRadio.
     */
    private fun modeForControl(controlId: Int): ReaderPreferences.AutoNightMode? {
        return when (controlId) {
            R.id.activation_off -> null

            R.id.activation_on_lighting -> ReaderPreferences.AutoNightMode.LIGHTING

            R.id.activation_on_schedule -> ReaderPreferences.AutoNightMode.TIME

            else -> throw IllegalArgumentException("Unknown control id")
        }
    }

    /**
     * Records the tracked value for the chosen mode before storing it; the group argument is
     * unused.
     */
    private fun onModeSelected(group: RadioGroup, controlId: Int) {
        val mode = modeForControl(controlId)
        trackEvent("settings", Settings.modeValue(mode))
        viewModel.setAutoNightMode(mode)
    }

    /**
     * Handles the local-time switch. If sunrise/sunset is already active it toggles back;
     * otherwise it starts the location flow with auto lighting off.
     */
    private fun onScheduleClick(v: View) {
        when (viewState.autoNightMode) {
            ReaderPreferences.AutoNightMode.SUNRISE_SUNSET -> toggleSunriseSunset()
            else -> applyLightingMode(lighting = false)
        }
    }

    /**
     * Reads both times so the tracked value pairs the newly picked start with the unchanged end.
     * The picker opens at the current start.
     */
    private fun onStartTimeClick(v: View) {
        val (startHour, startMinute) = Clock.toHourMinute(viewState.startTime)
        val (endHour, endMinute) = Clock.toHourMinute(viewState.endTime)

        showTimePicker(startHour, startMinute) { hour, minute ->
            trackSettingChange("settings",
                Settings.scheduleValue(hour, minute, endHour, endMinute))
            viewModel.setStartTime(hour, minute)
        }
    }

    /**
     * Mirrors onStartTimeClick, pairing the unchanged start with the newly picked end.
     */
    private fun onEndTimeClick(v: View) {
        val (startHour, startMinute) = Clock.toHourMinute(viewState.startTime)
        val (endHour, endMinute) = Clock.toHourMinute(viewState.endTime)

        showTimePicker(endHour, endMinute) { hour, minute ->
            trackSettingChange("settings",
                Settings.scheduleValue(startHour, startMinute, hour, minute))
            viewModel.setEndTime(hour, minute)
        }
    }

    /**
     * Starts the location flow with auto lighting on, so a successful settings check also enables
     * it after switching to SUNRISE_SUNSET.
     */
    private fun onGeoClick(v: View) {
        applyLightingMode(lighting = true)
    }

    /**
     * Flips between SUNRISE_SUNSET and TIME. It tracks "geo" for sunrise/sunset, or the current
     * schedule otherwise. Its only caller runs it in SUNRISE_SUNSET, so it switches to TIME there.
     */
    private fun toggleSunriseSunset() {
        var mode = viewState.autoNightMode
        mode = when (mode) {
            ReaderPreferences.AutoNightMode.SUNRISE_SUNSET -> ReaderPreferences.AutoNightMode.TIME
            else -> ReaderPreferences.AutoNightMode.SUNRISE_SUNSET
        }

        val value = when (mode) {
            ReaderPreferences.AutoNightMode.SUNRISE_SUNSET -> "geo"

            else -> {
                val (startHour, startMinute) = Clock.toHourMinute(viewState.startTime)
                val (endHour, endMinute) = Clock.toHourMinute(viewState.endTime)
                Settings.scheduleValue(startHour, startMinute, endHour, endMinute)
            }
        }
        trackSettingChange("settings", value)

        viewModel.setAutoNightMode(mode)
    }

    /**
     * Returns RESULT_OK with the changes under "CHANGES" only when there are some, otherwise
     * RESULT_CANCELED, then finishes.
     */
    private fun finishWithResult() {
        val changes = viewModel.getChanges()
        if (!changes.isEmpty()) {
            setResult(Activity.RESULT_OK, Intent().putExtra("CHANGES", changes))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /**
     * TIME and SUNRISE_SUNSET share the schedule radio. The when covers null and all three values,
     * so adding an enum value breaks compilation here.
     */
    private fun checkModeRadio(mode: ReaderPreferences.AutoNightMode?) {
        val control = when (mode) {
            null -> binding.activationOff

            ReaderPreferences.AutoNightMode.LIGHTING -> binding.activationOnLighting

            ReaderPreferences.AutoNightMode.TIME,
            ReaderPreferences.AutoNightMode.SUNRISE_SUNSET -> binding.activationOnSchedule
        }

        control.isChecked = true
    }

    /**
     * The schedule block, shown for both TIME and SUNRISE_SUNSET.
     */
    private val scheduleViews by lazy {
        with(binding) {
            listOf(nightModeScheduleTitle, nightModeScheduleCard, nightModeScheduleLocalTime)
        }
    }

    private val lightingViews by lazy {
        with(binding) {
            listOf(nightModeLightingTitle, nightModeLightingCard, nightModeLightingDescription)
        }
    }

    /**
     * Shown only for SUNRISE_SUNSET.
     */
    private val geoViews by lazy {
        with(binding) {
            listOf(nightModeScheduleGeo, nightModeScheduleDescription)
        }
    }

    /**
     * Shown only for TIME, so fixed times and sunrise/sunset never appear together.
     */
    private val timeViews by lazy {
        with(binding) {
            listOf(nightModeScheduleStartTime, nightModeScheduleEndTime)
        }
    }

    /**
     * Visibility of each group depends only on the mode. Texts are refreshed on every render, even
     * for hidden views.
     */
    override fun renderState(viewState: NightModeSettingsViewModel.ViewState) {
        with(binding) {
            lightingViews.setVisible(viewState.autoNightMode == ReaderPreferences.AutoNightMode.LIGHTING)

            scheduleViews.setVisible(
                viewState.autoNightMode == ReaderPreferences.AutoNightMode.TIME ||
                    viewState.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET
            )

            timeViews.setVisible(viewState.autoNightMode == ReaderPreferences.AutoNightMode.TIME)
            geoViews.setVisible(viewState.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET)

            // Re-syncs the switch with the mode, undoing any manual uncheck from a cancelled
            // dialog on the next render.
            nightModeScheduleLocalTime.isChecked =
                viewState.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET

            // Converts the fraction to a truncated percent, so 0.456 shows as 45.
            val threshold = (viewState.lightingThreshold * 100).toInt()
            nightModeLightingDescription.text = getString(R.string.night_mode_lighting_description, threshold)

            val start = formatTime(viewState.startTime)
            nightModeScheduleStartTime.binding.value.text = start

            val end = formatTime(viewState.endTime)
            nightModeScheduleEndTime.binding.value.text = end

            nightModeScheduleGeo.binding.value.text = viewState.geoLocation

            val sunrise = formatTime(viewState.sunriseTime)
            val sunset = formatTime(viewState.sunsetTime)

            nightModeScheduleDescription.text = getString(R.string.night_mode_schedule_sunrise_sunset, sunrise, sunset)

            // Leaving LIGHTING mode unbinds the controller, which stops marker updates and
            // releases the renderer.
            if (viewState.autoNightMode == ReaderPreferences.AutoNightMode.LIGHTING) {
                lightingThresholdController.bind()
            } else {
                lightingThresholdController.unbind()
            }
        }
    }

    /**
     * Events from the view model are ignored on this screen.
     */
    override fun handleEvent(event: NightModeSettingsViewModel.Event) {
    }

    /**
     * Accepting the system location dialog selects SUNRISE_SUNSET and always turns auto lighting
     * off, whichever click started the flow. Declining selects TIME.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RESULT_REQUEST_GEO_SETTINGS) {
            when (resultCode) {
                Activity.RESULT_OK -> viewModel.apply {
                    setAutoNightMode(ReaderPreferences.AutoNightMode.SUNRISE_SUNSET)
                    setAutoLightingEnabled(false)
                }

                else -> viewModel.setAutoNightMode(ReaderPreferences.AutoNightMode.TIME)
            }
        }
    }

    /**
     * The result must be set before super finishes the activity.
     */
    override fun onBackPressed() {
        finishWithResult()
        super.onBackPressed()
    }

    /**
     * The radio is checked before its listener is attached, so the initial state records no event.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.setTitle(R.string.night_mode_auto)

        with(binding) {
            checkModeRadio(viewState.autoNightMode)

            activationGroup.setOnCheckedChangeListener { group, controlId ->
                onModeSelected(group, controlId)
            }

            nightModeScheduleLocalTime.setOnClickListener { v ->
                onScheduleClick(v)
            }
            nightModeScheduleStartTime.setOnClickListener { v ->
                onStartTimeClick(v)
            }
            nightModeScheduleEndTime.setOnClickListener { v ->
                onEndTimeClick(v)
            }
            nightModeScheduleGeo.setOnClickListener { v ->
                onGeoClick(v)
            }

            // The bar starts at the current threshold, converted from a fraction to a percent.
            nightModeLightingThreshold.setProgress((viewState.lightingThreshold * 100).toInt())
            // The listener is attached after setProgress, so the initial value isn't written back.
            // Every progress change, including non-user ones, sets the threshold, for example 45
            // to 0.45. Tracking and saving happen only when the touch ends.
            nightModeLightingThreshold.setOnSeekBarChangeListener(object : SeekBarChangeListener {

                override fun onProgressChanged(bar: SeekBar, percent: Int, fromUser: Boolean) {
                    viewModel.setLightingThreshold(percent / 100f)
                }

                override fun onStopTrackingTouch(bar: SeekBar) {
                    // Takes the percent from viewState, using the same truncation as the bar's
                    // starting value.
                    val percent = (viewState.lightingThreshold * 100).toInt()
                    this@NightModeSettingsActivity.trackSliderValue("settings", percent.toString())
                    viewModel.saveLightingThreshold()
                }
            })
        }
    }

    /**
     * A grant continues to the settings check with auto lighting off. A denial, or empty results
     * from an interrupted request, falls back to TIME.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_PERMISSION) {
            when {
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    requestLocationSettings {
                        viewModel.setAutoLightingEnabled(false)
                    }
                }

                else -> viewModel.setAutoNightMode(ReaderPreferences.AutoNightMode.TIME)
            }
        }
    }

    /**
     * Rebinds in LIGHTING mode to balance the unbind in onPause.
     */
    override fun onResume() {
        super.onResume()
        resetTracking()
        if (viewState.autoNightMode == ReaderPreferences.AutoNightMode.LIGHTING) {
            lightingThresholdController.bind()
        }
    }

    override fun onPause() {
        lightingThresholdController.unbind()
        super.onPause()
    }

    /**
     * Cancelling with back or an outside tap only unchecks the switch and leaves the mode
     * unchanged. Not now clears tracked settings and selects TIME. Allow tracks "geo" and requests
     * the permission, whose answer arrives in onRequestPermissionsResult.
     */
    private fun showGeoPermissionDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.night_mode_request_geo_title)
            .setMessage(R.string.night_mode_request_geo_description)
            .setOnCancelListener {
                resetTracking()
                binding.nightModeScheduleLocalTime.isChecked = false
            }
            .setNegativeButton(R.string.not_now) { _, _ ->
                clearTrackedSettings()
                viewModel.setAutoNightMode(ReaderPreferences.AutoNightMode.TIME)
            }
            .setPositiveButton(R.string.allow) { _, _ ->
                trackSettingChange("settings", "geo")
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    REQUEST_PERMISSION
                )
            }.show()
    }

    /**
     * Opens a 24-hour picker at the given time and passes the chosen hour and minute to the
     * callback only when the user confirms.
     */
    private fun showTimePicker(hourOfDay: Int, minute: Int, callback: (hour: Int, minute: Int) -> Unit) {
        TimePickerDialog(
            this,
            { _, hour, minute -> callback(hour, minute) },
            hourOfDay,
            minute,
            true
        ).show()
    }
}
