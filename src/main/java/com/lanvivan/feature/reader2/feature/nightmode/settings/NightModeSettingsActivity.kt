/*
 * Settings screen for automatic night mode, where the user picks off, ambient lighting, a fixed
 * time schedule or sunrise/sunset from location. User actions go to the view model, and each new
 * ViewState comes back through bindViewState, which shows or hides view groups, writes formatted
 * times and binds or unbinds the lighting tracker. The sunrise/sunset path runs from a permission
 * check through an explanatory dialog, the system permission request, a location settings check
 * and, when it can be fixed, a resolution dialog whose result arrives in onActivityResult. Most
 * failures or refusals along that path set TIME mode, but cancelling the explanatory dialog only
 * unchecks the switch.
 */
package com.lanvivan.feature.reader2.feature.nightmode.settings

import android.Manifest
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.SimpleSeekBarChangeListener
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.view.PreferenceView
import com.lanvivan.feature.reader2.databinding.ActivityNightModeSettingsReader2Binding
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

import coreutils.clearSeconds
import app.util6.disposableDelegate
import coreutils.secondOfDayToHourMinute

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import lighting.LightingTracker
import permissions.hasPermission
import relay.ValueRelay

@AndroidEntryPoint
internal class NightModeSettingsActivity : NightModeSettingsBaseActivity() {

    /**
     * Builds the explicit intent that opens this screen, for callers that start it through
     * ActivityIntentBuilder.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {

        override fun createIntent(): Intent = Intent(context, NightModeSettingsActivity::class.java)
    }

    /**
     * Feeds tracker readings to the seek bar's marker as a ratio capped at 1, dropping repeats of
     * the same value. bind returns early when already bound, so repeated calls from onResume and
     * bindViewState start tracking and subscribe only once. unbind has no such guard and stops
     * tracking on every call.
     */
    private class LightingThresholdHolder(private val lightingSeekBar: LightingSeekBar) {

        /**
         * Created on first use, which can be the unbind in onPause even if bind never ran.
         */
        private val dialog by lazy { LightingTracker(lightingSeekBar.context) }
        private val thresholdSubject = ValueRelay.create<Float>()
        /**
         * unbind assigns null here to drop the current subscription.
         */
        private var thresholdDisposable: Disposable? by disposableDelegate()
        private var isBound = false

        fun bind() {
            if (isBound) return
            isBound = true
            thresholdDisposable = thresholdSubject
                .distinctUntilChanged()
                .subscribe(lightingSeekBar::setPointPercent)

            // The raw reading is scaled by its maximum: 30 of 60 gives 0.5, and 90 of 60 gives
            // 1.5, which is capped to 1.
            dialog.startTracking { thresholdRatio, maxThresholdRatio ->
                thresholdSubject.accept((thresholdRatio / maxThresholdRatio).coerceAtMost(1f))
            }
        }

        fun unbind() {
            isBound = false
            thresholdDisposable = null
            dialog.stopTracking()
        }
    }

    /**
     * The lazy view lists and the threshold holder below all read this binding, so they must not
     * be touched before it exists.
     */
    private val binding by viewBinding(ActivityNightModeSettingsReader2Binding::inflate)
    override val viewModel: NightModeSettingsViewModel by viewModels()
    private val timeFormat by lazy { createTimeFormat() }
    private val thresholdHolder by lazy { createThresholdHolder() }
    /**
     * Fixed to false, so isMiniPanelEnabled always reports false.
     */
    private val miniPanel = false

    // region Delegate
    private val scheduleViews by lazy { createScheduleViews() }
    private val timeViews by lazy { createTimeViews() }
    private val sunriseViews by lazy { createSunriseViews() }
    private val lightingViews by lazy { createLightingViews() }
    // endregion

    override fun isMiniPanelEnabled(): Boolean = miniPanel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(com.lanvivan.core.tanker.R.string.night_mode_auto)

        with(binding) {
            // The radio is checked before the listener is attached, so setting the initial state
            // does not call setMode.
            selectModeRadio(viewState.mode)
            // Only the three mode radios are expected; any other checked id throws.
            activationGroup.setOnCheckedChangeListener { _, checkedId ->
                val mode = when (checkedId) {
                    com.lanvivan.feature.reader2.R.id.activation_off -> ReaderPreferences.AutoNightModeV2.DISABLED
                    com.lanvivan.feature.reader2.R.id.activation_on_lighting -> ReaderPreferences.AutoNightModeV2.LIGHTING
                    com.lanvivan.feature.reader2.R.id.activation_on_schedule -> ReaderPreferences.AutoNightModeV2.TIME
                    else -> throw IllegalArgumentException("Unknown control id")
                }
                viewModel.setMode(mode)
            }
            // When sunrise/sunset is already active a click switches back to TIME; otherwise it
            // starts the location flow without forcing an update.
            nightModeSunriseSunset.setOnClickListener {
                if (viewState.mode == ReaderPreferences.AutoNightModeV2.SUNRISE_SUNSET) {
                    toggleSunriseSunset()
                } else {
                    requestLocationAndApply(false)
                }
            }
            nightModeScheduleFrom.setOnClickListener {
                val (fromHours, fromMinutes) = secondOfDayToHourMinute(viewState.customFrom)
                val (toHours, toMinutes) = secondOfDayToHourMinute(viewState.customTo)
                // The picker opens at the stored start time, and the chosen hour and minute go to
                // setCustomTime.
                showTimePicker(fromHours, fromMinutes) { hourOfDay, minute ->
                    viewModel.setCustomTime(hourOfDay, minute)
                }
            }
            nightModeScheduleTo.setOnClickListener {
                val (fromHours, fromMinutes) = secondOfDayToHourMinute(viewState.customFrom)
                val (toHours, toMinutes) = secondOfDayToHourMinute(viewState.customTo)
                // The picker opens at the stored end time, and the chosen hour and minute go to
                // setSunsetTime.
                showTimePicker(toHours, toMinutes) { hourOfDay, minute ->
                    viewModel.setSunsetTime(hourOfDay, minute)
                }
            }
            nightModeLocation.setOnClickListener {
                // Tapping the location row passes true, unlike the sunrise/sunset switch, which
                // passes false.
                requestLocationAndApply(true)
            }
            with(nightModeLightingThreshold) {
                // The stored threshold is a fraction while the seek bar runs on a 0 to 100 scale,
                // so 0.35 shows as 35.
                progress = (ReaderPreferences.nightModeLightingThreshold * MAX_VALUE).toInt()
                setOnSeekBarChangeListener(object : SimpleSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // Each progress step updates the view model, for example 42 becomes 0.42;
                        // the value is persisted only when the drag ends.
                        viewModel.setLightingThreshold(progress / MAX_VALUE.toFloat())
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        // Logs the current threshold as a whole percent string, so 0.42 is logged
                        // as "42", before saving it.
                        this@NightModeSettingsActivity.logLightingThresholdChanged(
                            "settings",
                            (viewState.lightingThreshold * MAX_VALUE).toInt().toString()
                        )
                        viewModel.saveLightingThreshold()
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logScreenShown()
        // Tracking is resumed only in LIGHTING mode, while onPause always unbinds, so no tracking
        // runs while the screen is paused.
        if (viewState.mode == ReaderPreferences.AutoNightModeV2.LIGHTING) {
            thresholdHolder.bind()
        }
    }

    override fun onPause() {
        thresholdHolder.unbind()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant moves on to the location settings check; an empty result array, which a
        // cancelled request gives, or a denial falls back to TIME.
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                checkLocationSettings {
                    viewModel.setLocationEnabled(false)
                }
            } else {
                viewModel.setMode(ReaderPreferences.AutoNightModeV2.TIME)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Receives the outcome of the resolution dialog started in checkLocationSettings;
        // RESULT_OK selects sunrise/sunset, anything else selects TIME.
        if (requestCode == LOCATION_SETTINGS_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                viewModel.setMode(ReaderPreferences.AutoNightModeV2.SUNRISE_SUNSET)
                viewModel.setLocationEnabled(false)
            } else {
                viewModel.setMode(ReaderPreferences.AutoNightModeV2.TIME)
            }
        }
    }

    /**
     * View events are ignored on this screen.
     */
    override fun onViewEvent(event: NightModeSettingsViewModel.ViewEvent) = Unit

    override fun bindViewState(viewState: NightModeSettingsViewModel.ViewState) {
        with(binding) {
            // LIGHTING shows the lighting group; TIME and SUNRISE_SUNSET both show the schedule
            // group, then TIME adds the from/to rows and SUNRISE_SUNSET adds the location row and
            // the computed times.
            lightingViews.setVisible(viewState.mode == ReaderPreferences.AutoNightModeV2.LIGHTING)
            scheduleViews.setVisible(
                viewState.mode == ReaderPreferences.AutoNightModeV2.TIME ||
                    viewState.mode == ReaderPreferences.AutoNightModeV2.SUNRISE_SUNSET
            )
            timeViews.setVisible(viewState.mode == ReaderPreferences.AutoNightModeV2.TIME)
            sunriseViews.setVisible(viewState.mode == ReaderPreferences.AutoNightModeV2.SUNRISE_SUNSET)
            nightModeSunriseSunset.setChecked(viewState.mode == ReaderPreferences.AutoNightModeV2.SUNRISE_SUNSET)
            // The description shows the threshold as a percent, for example 0.35 as 35.
            nightModeLightingDescription.text = getString(
                com.lanvivan.core.tanker.R.string.night_mode_lighting_description,
                (viewState.lightingThreshold * MAX_VALUE).toInt()
            )
            nightModeScheduleFrom.binding.valueText.text = formatSecondOfDay(viewState.customFrom)
            nightModeScheduleTo.binding.valueText.text = formatSecondOfDay(viewState.customTo)
            nightModeLocation.binding.valueText.text = viewState.lightingText
            nightModeSunriseSunsetTime.text = getString(
                com.lanvivan.core.tanker.R.string.night_mode_schedule_sunrise_sunset,
                formatSecondOfDay(viewState.sunriseFrom),
                formatSecondOfDay(viewState.sunriseTo)
            )

            // Tracker binding follows the mode on every state; the guard in bind keeps repeated
            // LIGHTING states from stacking subscriptions.
            if (viewState.mode == ReaderPreferences.AutoNightModeV2.LIGHTING) {
                thresholdHolder.bind()
            } else {
                thresholdHolder.unbind()
            }
        }
    }

    /**
     * The only caller runs it while mode is SUNRISE_SUNSET, so there it yields TIME.
     */
    private fun toggleSunriseSunset() {
        viewModel.setMode(
            if (viewState.mode == ReaderPreferences.AutoNightModeV2.SUNRISE_SUNSET) {
                ReaderPreferences.AutoNightModeV2.TIME
            } else {
                ReaderPreferences.AutoNightModeV2.SUNRISE_SUNSET
            }
        )
    }

    /**
     * Five modes map onto three radios: FOLLOW_SYSTEM is shown as off, and SUNRISE_SUNSET as
     * schedule. The exhaustive when stops compiling if a new mode is added without a mapping.
     */
    private fun selectModeRadio(autoNightMode: ReaderPreferences.AutoNightModeV2) {
        (
            when (autoNightMode) {
                ReaderPreferences.AutoNightModeV2.DISABLED, ReaderPreferences.AutoNightModeV2.FOLLOW_SYSTEM -> binding.activationOff
                ReaderPreferences.AutoNightModeV2.LIGHTING -> binding.activationOnLighting
                ReaderPreferences.AutoNightModeV2.TIME, ReaderPreferences.AutoNightModeV2.SUNRISE_SUNSET -> binding.activationOnSchedule
            }
            ).setChecked(true)
    }

    /**
     * Without permission only the explanatory dialog is shown; the flow continues in
     * onRequestPermissionsResult.
     */
    private fun requestLocationAndApply(forceUpdate: Boolean) {
        if (hasLocationPermission()) {
            checkLocationSettings {
                viewModel.setLocationEnabled(forceUpdate)
            }
        } else {
            requestGeoPermission()
        }
    }

    /**
     * Asks the system whether the current location settings can serve a low-power request. On
     * success the mode becomes SUNRISE_SUNSET before onSuccess runs. A resolvable failure opens
     * the system dialog with LOCATION_SETTINGS_REQUEST_CODE so the answer reaches
     * onActivityResult, and any other failure selects TIME.
     */
    private fun checkLocationSettings(onSuccess: () -> Unit) {
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_LOW_POWER
        }
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        LocationServices.getSettingsClient(this).checkLocationSettings(builder.build()).run {
            addOnSuccessListener {
                viewModel.setMode(ReaderPreferences.AutoNightModeV2.SUNRISE_SUNSET)
                onSuccess()
            }
            addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    exception.startResolutionForResult(this@NightModeSettingsActivity, LOCATION_SETTINGS_REQUEST_CODE)
                } else {
                    viewModel.setMode(ReaderPreferences.AutoNightModeV2.TIME)
                }
            }
        }
    }

    /**
     * The dialog has three outcomes: cancelling with back or an outside touch only logs and
     * unchecks the switch, leaving the mode unchanged; Not now selects TIME; Allow requests coarse
     * location under LOCATION_REQUEST_CODE.
     */
    private fun requestGeoPermission() {
        AlertDialog.Builder(this)
            .setTitle(com.lanvivan.core.tanker.R.string.night_mode_request_geo_title)
            .setMessage(com.lanvivan.core.tanker.R.string.night_mode_request_geo_description)
            .setOnCancelListener {
                logScreenShown()
                binding.nightModeSunriseSunset.setChecked(false)
            }
            .setNegativeButton(com.lanvivan.core.tanker.R.string.not_now) { _, _ ->
                logGeoRequestDeclined()
                viewModel.setMode(ReaderPreferences.AutoNightModeV2.TIME)
            }
            .setPositiveButton(com.lanvivan.core.tanker.R.string.allow) { _, _ ->
                logClick("settings", "geo")
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    LOCATION_REQUEST_CODE
                )
            }
            .show()
    }

    /**
     * The final true selects the 24-hour picker, matching the HH:mm display.
     */
    private fun showTimePicker(hourOfDay: Int, minute: Int, callback: (hourOfDay: Int, minute: Int) -> Unit) {
        TimePickerDialog(
            this,
            { _, newHourOfDay, newMinute -> callback.invoke(newHourOfDay, newMinute) },
            hourOfDay,
            minute,
            true
        ).show()
    }

    private fun hasLocationPermission(): Boolean {
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Puts the hour and minute into a Calendar for the current day with seconds cleared, then
     * formats it with the shared time format.
     */
    private fun formatSecondOfDay(secondOfDay: Int): String {
        val (hours, minute) = secondOfDayToHourMinute(secondOfDay)
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, minute)
            clearSeconds(this)
        }
        return timeFormat.format(calendar.time)
    }

    private fun createTimeFormat(): SimpleDateFormat {
        // Two-digit 24-hour time in the default locale, so 7:05 in the evening shows as "19:05".
        return SimpleDateFormat("HH:mm", Locale.getDefault())
    }

    private fun createLightingViews(): List<View> = listOf(
        binding.nightModeLightingTitle,
        binding.nightModeLightingSubtitle,
        binding.nightModeLightingDescription
    )

    private fun createScheduleViews(): List<View> = listOf(
        binding.nightModeScheduleTitle,
        binding.nightModeScheduleSubtitle,
        binding.nightModeSunriseSunset
    )

    private fun createTimeViews(): List<PreferenceView> = listOf(
        binding.nightModeScheduleFrom,
        binding.nightModeScheduleTo
    )

    private fun createSunriseViews(): List<View> = listOf(
        binding.nightModeLocation,
        binding.nightModeSunriseSunsetTime
    )

    private fun createThresholdHolder() = LightingThresholdHolder(binding.nightModeLightingThreshold)

    companion object {
        // Scale between the stored threshold fraction and the seek bar's 0 to 100 range.
        private const val MAX_VALUE = 100
        // Tells the settings resolution result apart in onActivityResult.
        private const val LOCATION_SETTINGS_REQUEST_CODE = 349
        // Tells the location permission result apart in onRequestPermissionsResult.
        private const val LOCATION_REQUEST_CODE = 268
    }
}
