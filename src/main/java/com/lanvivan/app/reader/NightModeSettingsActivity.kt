/*
 * Lets the user choose how automatic night mode switches on: off, by ambient light, by a fixed
 * time window, or by sunrise and sunset at the device's location. Listeners on the views forward
 * each choice to the presenter's setters, and renderState receives the resulting view state to
 * decide which view groups are visible. The sunrise/sunset path is a chain: permission check, then
 * location-settings check, then their activity results, with each refusal falling back to TIME
 * mode. The light sensor is bound only while the mode is LIGHTING and the screen is resumed or
 * rendering. On back, the presenter's collected changes are returned to the caller.
 */
package com.lanvivan.app.reader

import android.Manifest
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat

import com.lanvivan.R
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.app.reader.nightmode.LightingSeekBar
import com.lanvivan.app.views.PreferenceView
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.TimeUtils
import com.lanvivan.common.android.SimpleSeekBarChangeListener
import com.lanvivan.common.android.hasPermission
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.disposableDelegate
import com.lanvivan.common.reportUnexpected
import com.lanvivan.injection.ActivityEntryPoint
import com.lanvivan.reader.book.preferences.ReaderPreferences
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

import dagger.hilt.android.AndroidEntryPoint

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.disposables.Disposable

import lighting.LightingHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class NightModeSettingsActivity : ReaderBaseActivity("NightModeSettingsActivity") {

    /**
     * Builds an explicit intent that opens this activity.
     */
    class NightModeSettingsIntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        override fun createIntent() = Intent(context, NightModeSettingsActivity::class.java)
    }

    companion object {

        /**
         * Request code that onActivityResult uses to recognise the location-settings resolution
         * dialog.
         */
        private const val RC_CHECK_SETTINGS = 349

        /**
         * Request code that onRequestPermissionsResult uses to recognise the coarse-location
         * permission answer.
         */
        private const val RC_LOCATION_PERMISSION = 268

    }

    /**
     * Assigned in injectDependencies; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: NightModeSettingsPresenter

    /**
     * 24-hour pattern, so 6:05 in the evening shows as "18:05"; built once on first use.
     */
    private val timeFormat by lazy { SimpleDateFormat("HH:mm", Locale.getDefault()) }

    /**
     * Lazy, so the seek bar is looked up only on the first bind or unbind, after the layout
     * exists.
     */
    private val lightingController by lazy { LightingNightModeController(lightingSeekBar) }

    private val scheduleLocalTime by bindView<PreferenceView>(R.id.night_mode_schedule_local_time)

    private val scheduleGeo by bindView<PreferenceView>(R.id.night_mode_schedule_geo)

    private val scheduleStart by bindView<PreferenceView>(R.id.night_mode_schedule_start)

    private val scheduleEnd by bindView<PreferenceView>(R.id.night_mode_schedule_end)

    private val scheduleTitle by bindView<TextView>(R.id.night_mode_schedule_title)

    private val scheduleCard by bindView<CardView>(R.id.night_mode_schedule_card)

    private val scheduleDescription by bindView<TextView>(R.id.night_mode_schedule_description)

    private val lightingTitle by bindView<TextView>(R.id.night_mode_lighting_title)

    private val lightingCard by bindView<CardView>(R.id.night_mode_lighting_card)

    private val lightingSeekBar by bindView<LightingSeekBar>(R.id.night_mode_lighting_threshold)

    private val lightingDescription by bindView<TextView>(R.id.night_mode_lighting_description)

    private val activationConditions by bindView<RadioGroup>(R.id.activation_conditions)

    /**
     * scheduleLocalTime is in this group, so the sunrise/sunset switch shows in both TIME and
     * SUNRISE_SUNSET modes.
     */
    private val scheduleViews by lazy { listOf(scheduleTitle, scheduleCard, scheduleLocalTime) }

    private val scheduleTimeViews by lazy { listOf(scheduleStart, scheduleEnd) }

    private val geoViews by lazy { listOf(scheduleGeo, scheduleDescription) }

    private val lightingViews by lazy { listOf(lightingTitle, lightingCard, lightingDescription) }

    /**
     * The presenter is initialized here, before onCreate reads its view state snapshot.
     */
    override fun injectDependencies(entryPoint: ActivityEntryPoint) {
        presenter = entryPoint.nightModeSettingsPresenter()
        presenter.initialize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(R.string.night_mode_auto)

        // Checked before the listener below is attached, so restoring the saved mode neither
        // tracks an event nor calls the presenter.
        findViewById<RadioButton>(controlIdForMode(presenter.viewStateSnapshot().autoNightMode))?.isChecked = true

        // modeForControlId never returns SUNRISE_SUNSET: picking the schedule button sets TIME,
        // and sunrise/sunset is reached only through the scheduleLocalTime switch.
        activationConditions.setOnCheckedChangeListener { _, checkedId ->
            val mode = modeForControlId(checkedId)

            SettingsEventTracker.trackAutoNightModeChanged(this, "settings", NightModeFormatter.formatMode(mode))

            presenter.setAutoNightMode(mode)
        }

        // When already SUNRISE_SUNSET the switch turns it off through toggleSunriseSunset;
        // otherwise the mode changes only after permission and location settings succeed.
        scheduleLocalTime.setOnClickListener {
            val state = presenter.viewStateSnapshot()
            if (state.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET) {
                toggleSunriseSunset()
            } else {
                requestLocationAndApply(false)
            }
        }
        scheduleStart.setOnClickListener {
            val state = presenter.viewStateSnapshot()
            // The current end is read before the picker opens so the tracked schedule pairs the
            // new start with the existing end.
            val (fromHour, fromMinute) = TimeUtils.toHourMinute(state.scheduleStart)
            val (toHour, toMinute) = TimeUtils.toHourMinute(state.scheduleEnd)
            showTimePicker(fromHour, fromMinute) { hour, minute ->
                SettingsEventTracker.trackScheduleChanged(
                    this,
                    "settings",
                    NightModeFormatter.formatSchedule(hour, minute, toHour, toMinute)
                )
                presenter.setScheduleStart(hour, minute)
            }
        }
        scheduleEnd.setOnClickListener {
            val state = presenter.viewStateSnapshot()
            val (fromHour, fromMinute) = TimeUtils.toHourMinute(state.scheduleStart)
            val (toHour, toMinute) = TimeUtils.toHourMinute(state.scheduleEnd)
            // Same as the start picker, but keeps the current start and tracks it with the new
            // end.
            showTimePicker(toHour, toMinute) { hour, minute ->
                SettingsEventTracker.trackScheduleChanged(
                    this,
                    "settings",
                    NightModeFormatter.formatSchedule(fromHour, fromMinute, hour, minute)
                )
                presenter.setScheduleEnd(hour, minute)
            }
        }
        // The location row asks for a location update with useGeo true, unlike the switch, which
        // passes false.
        scheduleGeo.setOnClickListener {
            requestLocationAndApply(true)
        }

        // The threshold is a fraction scaled to percent progress, so 0.35 becomes 35; toInt
        // truncates any remainder. It is set before the listener is attached, so it does not call
        // the presenter.
        lightingSeekBar.progress = (ReaderPreferences.lightingThreshold * 100).toInt()
        lightingSeekBar.setOnSeekBarChangeListener(object : SimpleSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Each progress step updates the presenter at once, for example 42 becomes 0.42,
                // whether or not it came from the user; saving waits until the touch ends.
                presenter.setLightingThreshold(progress / 100f)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The tracked value comes from the presenter's state, not the seek bar, sent as a
                // whole percentage string.
                val state = presenter.viewStateSnapshot()
                SettingsEventTracker.trackLightingThresholdChanged(
                    context = this@NightModeSettingsActivity,
                    categoryId = "settings",
                    action = (state.lightingThreshold * 100).toInt().toString()
                )
                presenter.saveLightingThreshold()
            }
        })
    }

    /**
     * Visibility by mode: LIGHTING shows the lighting views; TIME shows the schedule views plus
     * start and end; SUNRISE_SUNSET shows the schedule views plus location and description; null
     * hides them all.
     */
    override fun renderState(viewState: NightModeSettingsPresenter.NightModeViewState) {
        lightingViews.setVisible(viewState.autoNightMode == ReaderPreferences.AutoNightMode.LIGHTING)
        scheduleViews.setVisible(viewState.autoNightMode == ReaderPreferences.AutoNightMode.TIME || viewState.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET)
        scheduleTimeViews.setVisible(viewState.autoNightMode == ReaderPreferences.AutoNightMode.TIME)
        geoViews.setVisible(viewState.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET)

        scheduleLocalTime.setChecked(viewState.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET)
        // The fraction is shown as a percent, so 0.6 is formatted as 60.
        lightingDescription.text = getString(R.string.night_mode_lighting_description, (viewState.lightingThreshold * 100).toInt())

        scheduleStart.binding.aValue.text = formatSecondOfDay(viewState.scheduleStart)
        scheduleEnd.binding.aValue.text = formatSecondOfDay(viewState.scheduleEnd)
        scheduleGeo.binding.aValue.text = viewState.locationName
        scheduleDescription.text = getString(R.string.night_mode_schedule_sunrise_sunset, formatSecondOfDay(viewState.sunriseTime), formatSecondOfDay(viewState.sunsetTime))

        // bind returns early while bound, so calling it on every render keeps one sensor listener;
        // unbind stops listening each time it is called.
        if (viewState.autoNightMode == ReaderPreferences.AutoNightMode.LIGHTING) {
            lightingController.bind()
        } else {
            lightingController.unbind()
        }
    }

    override val layoutId: Int = R.layout.activity_night_mode_settings

    /**
     * Result of the resolution dialog started in requestLocationSettings. Acceptance enters
     * SUNRISE_SUNSET and updates location with useGeo false whichever row started the chain;
     * refusal falls back to TIME.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                presenter.setAutoNightMode(ReaderPreferences.AutoNightMode.SUNRISE_SUNSET)
                presenter.updateLocation(false)
            } else {
                presenter.setAutoNightMode(ReaderPreferences.AutoNightMode.TIME)
            }
        }
    }

    /**
     * Only the first grant result is checked because one permission is requested. An empty array
     * is treated as a denial and falls back to TIME.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == RC_LOCATION_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationSettings {
                    presenter.updateLocation(false)
                }
            } else {
                presenter.setAutoNightMode(ReaderPreferences.AutoNightMode.TIME)
            }
        }
    }

    /**
     * Rebinds the sensor that onPause released, but only in lighting mode.
     */
    override fun onResume() {
        super.onResume()
        SettingsEventTracker.trackScreenShown(this)
        if (presenter.viewStateSnapshot().autoNightMode == ReaderPreferences.AutoNightMode.LIGHTING) {
            lightingController.bind()
        }
    }

    /**
     * Unbinding before super stops the sensor whenever the screen leaves the foreground.
     */
    override fun onPause() {
        lightingController.unbind()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the light sensor and its subscription bound by renderState in lighting mode.
        if (presenter.viewStateSnapshot().autoNightMode == ReaderPreferences.AutoNightMode.LIGHTING) {
            lightingController.unbind()
        }
        super.onDestroy()
    }

    /**
     * The result must be set before the activity finishes, or the caller would not receive it.
     */
    override fun onBackPressed() {
        finishWithChanges()
        super.onBackPressed()
    }

    /**
     * This screen expects no one-off view events, so any that arrives is reported as unexpected.
     */
    override fun handleEvent(event: Presenter.ViewEvent) {
        reportUnexpected()
    }

    /**
     * Throws for any id outside the three radio buttons in the group.
     */
    private fun modeForControlId(id: Int) = when (id) {
        R.id.activation_off -> null
        R.id.activation_on_lighting -> ReaderPreferences.AutoNightMode.LIGHTING
        R.id.activation_on_schedule -> ReaderPreferences.AutoNightMode.TIME
        else -> throw IllegalArgumentException("Unknown control id")
    }

    /**
     * Exhaustive over the nullable enum; both schedule modes check the same button.
     */
    private fun controlIdForMode(mode: ReaderPreferences.AutoNightMode?) = when (mode) {
        null -> R.id.activation_off
        ReaderPreferences.AutoNightMode.LIGHTING -> R.id.activation_on_lighting
        ReaderPreferences.AutoNightMode.TIME -> R.id.activation_on_schedule
        ReaderPreferences.AutoNightMode.SUNRISE_SUNSET -> R.id.activation_on_schedule
    }

    /**
     * The "CHANGES" extra is sent only when there are changes; otherwise RESULT_CANCELED lets the
     * caller skip reapplying settings.
     */
    private fun finishWithChanges() {
        val changes = presenter.collectChanges()
        if (changes.isNotEmpty()) {
            setResult(Activity.RESULT_OK, Intent().putExtra("CHANGES", changes))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /**
     * Cancelling the dialog only unchecks the switch and leaves the mode as it is. "Not now" sets
     * TIME, and "Allow" requests coarse location, whose answer arrives in
     * onRequestPermissionsResult.
     */
    private fun showGeoPermissionDialog() {
        AlertDialog.Builder(this)
                .setTitle(R.string.night_mode_request_geo_title)
                .setMessage(R.string.night_mode_request_geo_description)
                .setOnCancelListener {
                    SettingsEventTracker.trackScreenShown(this)
                    scheduleLocalTime.setChecked(false)
                }
                .setNegativeButton(R.string.not_now) { _, _ -> SettingsEventTracker.trackGeoPermissionDeclined(this); presenter.setAutoNightMode(ReaderPreferences.AutoNightMode.TIME) }
                .setPositiveButton(R.string.allow) { _, _ ->
                    SettingsEventTracker.trackScheduleChanged(this, "settings", "geo")
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), RC_LOCATION_PERMISSION)
                }
                .show()
    }

    /**
     * Opens a 24-hour picker at the given time; completion runs only when the user confirms a
     * time.
     */
    private fun showTimePicker(hourOfDay: Int, minute: Int, completion: (Int, Int) -> Unit) {
        TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { _, hour, minute -> completion(hour, minute) }, hourOfDay, minute, true).show()
    }

    /**
     * With permission, the location-settings check runs directly. Without it, the dialog path is
     * taken, and useGeo is not carried into the later update, which uses false.
     */
    private fun requestLocationAndApply(useGeo: Boolean) {
        val hasCoarseLocationPermission = hasCoarseLocationPermission()
        if (hasCoarseLocationPermission) {
            requestLocationSettings {
                presenter.updateLocation(useGeo)
            }
        } else {
            showGeoPermissionDialog()
        }
    }

    /**
     * Low-power priority is enough for the coarse location this screen asks for.
     */
    private fun requestLocationSettings(onGranted: () -> Unit) {
        val locationRequest = LocationRequest.create().apply { priority = LocationRequest.PRIORITY_LOW_POWER }
        val settingsRequestBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(settingsRequestBuilder.build())

        // On success, SUNRISE_SUNSET is set before onGranted so the location update runs in that
        // mode.
        task.addOnSuccessListener {
            presenter.setAutoNightMode(ReaderPreferences.AutoNightMode.SUNRISE_SUNSET)
            onGranted()
        }.addOnFailureListener {
            if (it is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.

                // Show the dialog by calling startResolutionForResult(),
                // and check the result in onActivityResult().
                it.startResolutionForResult(this, RC_CHECK_SETTINGS)
            } else {
                // An unresolvable settings failure falls back to the fixed schedule.
                presenter.setAutoNightMode(ReaderPreferences.AutoNightMode.TIME)
            }
        }
    }

    private fun hasCoarseLocationPermission() = this
            .hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * The hour and minute are set on today's calendar with seconds cleared, then formatted with
     * timeFormat; hour 6 and minute 5 give "06:05".
     */
    private fun formatSecondOfDay(secondOfDay: Int) =
            TimeUtils.toHourMinute(secondOfDay).let { (hourOfDay, minute) ->
                Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, hourOfDay)
                    set(Calendar.MINUTE, minute)
                    TimeUtils.resetSeconds(this)
                }.let { timeFormat.format(it.time) }
            }

    /**
     * Flips between TIME and SUNRISE_SUNSET. Called from the switch only in SUNRISE_SUNSET, where
     * it yields TIME and tracks the current schedule; "geo" is tracked on the other branch.
     */
    private fun toggleSunriseSunset() {
        val state = presenter.viewStateSnapshot()
        val mode = if (state.autoNightMode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET) {
            ReaderPreferences.AutoNightMode.TIME
        } else {
            ReaderPreferences.AutoNightMode.SUNRISE_SUNSET
        }

        val details = if (mode == ReaderPreferences.AutoNightMode.SUNRISE_SUNSET) {
            "geo"
        } else {
            TimeUtils.toHourMinute(state.scheduleStart).let { (fromHour, fromMinute) ->
                TimeUtils.toHourMinute(state.scheduleEnd).let { (toHour, toMinute) ->
                    NightModeFormatter.formatSchedule(fromHour, fromMinute, toHour, toMinute)
                }
            }
        }

        SettingsEventTracker.trackScheduleChanged(this, "settings", details)
        presenter.setAutoNightMode(mode)
    }

    /**
     * Feeds ambient-light readings to the seek bar's marker while bound, independently of the
     * threshold the user drags.
     */
    private class LightingNightModeController(val lightingSeekBar: LightingSeekBar) {

        private val lightingHelper by lazy {
            LightingHelper(lightingSeekBar.context)
        }

        /**
         * Carries the light ratio from the sensor callback to the seek bar subscription.
         */
        private val progressSubject: PublishRelay<Float> = PublishRelay.create()

        private var thresholdDisposable: Disposable? by disposableDelegate()
        /**
         * Guards bind so repeated calls do not start a second listener or subscription.
         */
        private var bound = false

        fun bind() {
            if (bound) return
            bound = true
            // Subscribes before the sensor starts so no reading is missed; distinctUntilChanged
            // skips redrawing the marker when the ratio has not moved. bind does nothing while
            // already bound, so calling it on every render does not restart the sensor.
            thresholdDisposable = progressSubject.distinctUntilChanged().subscribe(lightingSeekBar::setPointPercent)

            // The ratio is capped at 1, so a level of 300 against a max of 600 gives 0.5, and any
            // level above the max gives 1.
            lightingHelper.startListening { level, maxLevel ->
                progressSubject.accept((level / maxLevel).coerceAtMost(1f))
            }
        }

        /**
         * Runs even when not bound and clears the flag, so the next bind subscribes and starts
         * listening again.
         */
        fun unbind() {
            bound = false
            thresholdDisposable = null

            lightingHelper.stopListening()
        }
    }
}
