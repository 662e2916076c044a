/*
 * Shows the reader's settings screen and ties each row of the layout to a field of
 * ReaderPreferences. Switch rows write their new value as soon as they are tapped, and the
 * tap-zone and rotation rows open single-choice dialogs whose OK button stores the chosen enum. A
 * snapshot of the preferences taken at first creation is kept across recreation in the
 * saved-instance bundle. On back, that snapshot is diffed against the current one and any
 * differing entries go back to the caller as a "CHANGES" extra. onResume re-reads every switch
 * from preferences, and several rows are hidden on e-ink devices.
 */
package com.lanvivan.feature.reader2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.lanvivan.analytics.AnalyticsLogger
import com.lanvivan.architecture.activity.ActivityBuilder
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.common.android.FeatureToggles
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.android.setupToolbar
import com.lanvivan.common.android.stringArrayLazy
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.view.PreferenceView
import com.google.android.material.appbar.MaterialToolbar
import databinding.ActivityReader2SettingsBinding
import events.EventBuilder
import app.launch.ActivityLauncher
import views.hide

class ReaderSettingsActivity : BaseActivity() {
    companion object {}
    private val binding by viewBinding(ActivityReader2SettingsBinding::inflate)
    private val toolbar: MaterialToolbar by lazy { binding.toolbarLayout.toolbar }
    /**
     * Every access returns the ReaderPreferences object itself, so each read and write goes
     * straight to it and nothing is cached in this activity.
     */
    private val preferences: ReaderPreferences
        get() = ReaderPreferences
    /**
     * Indexed by the TapZones ordinal in activeTapzoneText, so the order of this array has to
     * match the enum order.
     */
    private val tapZoneEntries by stringArrayLazy(R.array.pref_tapzones_entries)
    private val autoRotationEntries by stringArrayLazy(R.array.pref_autorotation_entries)
    private val activityLauncher by lazy { ActivityLauncher(this) }

    /**
     * Baseline for the diff in finishWithChanges; it stays null only until onCreate runs.
     */
    private var initialSnapshot: ReaderPreferences.Snapshot? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(toolbar)
        supportActionBar!!.setTitle(R.string.title_reader_preferences)

        // On first creation the bundle is null and the current preferences become the baseline;
        // after a recreation the saved snapshot wins, so changes made before a rotation still
        // count when the screen closes.
        initialSnapshot = savedInstanceState
            ?.getSerializable("init_snapshot") as? ReaderPreferences.Snapshot
            ?: preferences.snapshot

        // The value text is set once here; only the dialog's OK handler refreshes it later.
        setupValuePreference(
            preference = binding.prefTapZones,
            valueText = activeTapzoneText,
            onClick = { showTapZonesDialog() }
        )

        setupValuePreference(
            preference = binding.prefOrientation,
            valueText = activeAutoRotationText,
            onClick = { showOrientationDialog() }
        )

        setupSwitchPreference(
            preference = binding.prefJustify,
            initialValue = preferences.justify,
            onClick = { isChecked ->
                SettingsTracker.logJustify(context = this, analyticsKey = "settings", key = ReaderSettingsAnalytics.booleanKey(isChecked))
                preferences.justify = isChecked
            }
        )

        setupSwitchPreference(
            preference = binding.prefHyphenate,
            initialValue = preferences.hyphenate,
            onClick = { isChecked ->
                SettingsTracker.logHyphenate(this, "settings", ReaderSettingsAnalytics.booleanKey(isChecked))
                preferences.hyphenate = isChecked
            }
        )

        setupSwitchPreference(
            preference = binding.prefSwapTapZones,
            initialValue = preferences.swapTapZones,
            onClick = { isChecked ->
                SettingsTracker.logSwapTapZones(this, "settings", ReaderSettingsAnalytics.booleanKey(isChecked))
                preferences.swapTapZones = isChecked
            }
        )

        // The changed mark is set to true on every tap, in either direction, including a tap that
        // turns the switch back to its earlier state.
        setupSwitchPreference(
            preference = binding.prefVolumeKeys,
            initialValue = preferences.volumeKeys,
            onClick = { isChecked ->
                SettingsTracker.logVolumeKeys(this, "settings", ReaderSettingsAnalytics.booleanKey(isChecked))
                preferences.volumeKeys = isChecked
                preferences.markVolumeKeysChanged(true)
            }
        )

        // The switch shows the inverse of the stored flag. With systemUiVisible true the switch
        // starts unchecked, and a tap checks it and stores false.
        setupSwitchPreference(
            preference = binding.prefSystemUi,
            initialValue = !preferences.systemUiVisible,
            onClick = { isChecked ->
                preferences.systemUiVisible = !isChecked
            }
        )

        setupSwitchPreference(
            preference = binding.prefPageFlipAnimation,
            initialValue = preferences.pageFlipAnimation,
            onClick = { isChecked ->
                preferences.pageFlipAnimation = isChecked
            }
        )

        setupSwitchPreference(
            preference = binding.prefBrightnessGesture,
            initialValue = preferences.brightnessGesture,
            onClick = { isChecked ->
                if (preferences.hasBrightnessConflict()) {
                    // By now setupSwitchPreference has already flipped the switch on screen, but
                    // the gesture preference has not been written yet; the dialog decides whether
                    // it is stored or reverted.
                    showBrightnessConflictDialog()
                } else {
                    preferences.brightnessGesture = isChecked
                }
            }
        )

        binding.prefNightMode.setOnClickListener {
            SettingsTracker.logScreenOpened(this)
            // Opens the night mode screen and maps its result to the list of changes it reported.
            // A result that is not OK, or that has no list extra, becomes an empty list.
            val intent = NightModeSettingsActivity.IntentBuilder(this).build()
            activityLauncher.launch(intent).map {
                if (it.isOk) {
                    (it.intent?.getSerializableExtra("CHANGES") as? List<*>) ?: emptyList()
                } else {
                    emptyList()
                }
            }.doOnSuccess {
                // The full current snapshot is logged only when the night mode screen reported at
                // least one change.
                if (it.isNotEmpty()) {
                    logSettingsSnapshot(preferences.snapshot)
                }
            }.subscribe()
        }

        setupPageNumberingSwitch()

        hideSectionTitles()
        hideUnsupportedPreferences()
    }

    private fun hideUnsupportedPreferences() {
        // The volume keys, brightness gesture, night mode and page flip rows are all hidden on
        // e-ink devices and shown otherwise.
        binding.prefVolumeKeys.setVisible(!FeatureToggles.isEinkDevice)
        binding.prefBrightnessGesture.setVisible(!FeatureToggles.isEinkDevice)
        binding.prefNightMode.setVisible(!FeatureToggles.isEinkDevice)
        binding.prefPageFlipAnimation.setVisible(!FeatureToggles.isEinkDevice)
    }

    private fun setupPageNumberingSwitch() {
        // The switch is on for any numbering type other than DISABLED. Turning it on stores
        // DISABLED.nextEnabled, and turning it off stores DISABLED. The comparison is done by
        // ordinal.
        val disabled = ReaderPreferences.PageNumberingType.DISABLED

        setupSwitchPreference(
            preference = binding.prefPageNumbering,
            initialValue = preferences.pageNumbering.ordinal != disabled.ordinal,
            onClick = { isChecked ->
                SettingsTracker.logPageNumbering(this, "settings", ReaderSettingsAnalytics.booleanKey(isChecked))
                preferences.pageNumbering = if (isChecked) {
                    disabled.nextEnabled
                } else {
                    disabled
                }
            }
        )
    }

    private val activeTapzoneText: String
        get() {
            // Maps the enum's ordinal to its display string. For example, ordinal 2 picks the
            // third entry of the array.
            val i = preferences.tapZones.ordinal
            return tapZoneEntries[i]
        }

    private val activeAutoRotationText: String
        get() {
            val i = preferences.autoRotation.ordinal
            return autoRotationEntries[i]
        }

    private fun setupValuePreference(
        preference: PreferenceView,
        valueText: String,
        onClick: () -> Unit
    ) {
        // valueText is a plain String evaluated when this is called, so the row does not follow
        // later preference changes by itself.
        preference.setValueText(valueText)
        preference.setOnClickListener { onClick() }
    }

    private fun setupSwitchPreference(
        preference: PreferenceView,
        initialValue: Boolean,
        onClick: (Boolean) -> Unit
    ) {

        preference.setChecked(initialValue)
        // The view flips its own checked state before calling onClick, so the callback gets the
        // new state. For example, an unchecked row becomes checked and onClick(true) runs.
        preference.setOnClickListener {
            preference.setChecked(!preference.isChecked)
            onClick(preference.isChecked)
        }
    }

    private fun showTapZonesDialog() {
        // The item listener is null, so tapping a choice only marks it in the list. Nothing is
        // stored until OK reads the checked position, and Cancel stores nothing.
        AlertDialog.Builder(this)
            .setTitle(R.string.tap_zones)
            .setSingleChoiceItems(
                R.array.pref_tapzones_entries,
                preferences.tapZones.ordinal,
                null
            )
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
                val checkedItem = (dialog as AlertDialog).listView.checkedItemPosition
                // A null analytics key skips logging, but the chosen zone is still stored.
                ReaderSettingsAnalytics.tapZoneKey(checkedItem)?.let {
                    SettingsTracker.logTapZones(this, "settings", it)
                }
                // The position indexes TapZones.values(). The dialog lists the same array as
                // tapZoneEntries, so list positions and enum ordinals line up.
                preferences.tapZones = ReaderPreferences.TapZones.values()[checkedItem]
                binding.prefTapZones.setValueText(activeTapzoneText)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun showOrientationDialog() {
        // Follows the same steps as the tap-zone dialog, but uses the AutoRotation enum and the
        // orientation row.
        AlertDialog.Builder(this)
            .setTitle(R.string.autorotation)
            .setSingleChoiceItems(
                R.array.pref_autorotation_entries,
                preferences.autoRotation.ordinal,
                null
            )
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val position = (dialog as AlertDialog).listView.checkedItemPosition
                ReaderSettingsAnalytics.autoRotationKey(position)?.let {
                    SettingsTracker.logAutoRotation(this, "settings", it)
                }
                preferences.autoRotation = ReaderPreferences.AutoRotation.values()[position]
                binding.prefOrientation.setValueText(activeAutoRotationText)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun hideSectionTitles() {
        binding.titleManagement.hide()
        binding.titleAppearance.hide()
    }

    private fun showBrightnessConflictDialog() {
        // Cancel sets the switch back to the stored gesture value, which undoes the flip that
        // setupSwitchPreference already applied.
        AlertDialog.Builder(this)
            .setTitle(R.string.resolve_brightness_settings_conflict_dialog_title)
            .setMessage(R.string.resolve_brightness_settings_conflict_dialog_message)
            .setPositiveButton(R.string.disable) { dialog, _ ->
                preferences.autoBrightness = false
                // Turning off auto brightness resolves the conflict, so the gesture is stored as
                // the switch was flipped to.
                preferences.brightnessGesture = binding.prefBrightnessGesture.isChecked
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                binding.prefBrightnessGesture.setChecked(preferences.brightnessGesture)
                dialog.dismiss()
            }
            .show()
    }

    override fun onBackPressed() {
        // The result is set and finish() is called before the default back handling runs.
        finishWithChanges()
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the original baseline, not the current preferences, so a recreated screen still
        // diffs against the state from when it first opened.
        outState.putSerializable("init_snapshot", initialSnapshot)
    }

    private fun finishWithChanges() {
        // Throws IllegalArgumentException if called before onCreate has set the snapshot.
        val initialSnapshot = requireNotNull(initialSnapshot) {
            "initialSettingsSnapshot must be initialized before finish()"
        }

        // The diff is wrapped in an ArrayList so it can be put into the intent as a Serializable
        // extra. An empty diff yields RESULT_CANCELED.
        val diff = ReaderPreferences.Snapshot.diff(initialSnapshot, preferences.snapshot)
        if (diff.isNotEmpty()) {
            setResult(RESULT_OK, Intent().putExtra("CHANGES", ArrayList(diff)))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        SettingsTracker.logScreenResumed(this)
        // Switches are refreshed on every resume so changes made on other screens, such as night
        // mode, are shown when the user returns here.
        restoreSwitchers()
    }

    /**
     * Covers the eight switch rows. The tap-zone and rotation value texts are not refreshed here.
     */
    private fun restoreSwitchers() {
        binding.prefSwapTapZones.setChecked(preferences.swapTapZones)
        binding.prefVolumeKeys.setChecked(preferences.volumeKeys)
        binding.prefSystemUi.setChecked(!preferences.systemUiVisible)
        binding.prefBrightnessGesture.setChecked(preferences.brightnessGesture)
        binding.prefPageNumbering.setChecked(preferences.pageNumbering.ordinal != ReaderPreferences.PageNumberingType.DISABLED.ordinal)
        binding.prefJustify.setChecked(preferences.justify)
        binding.prefHyphenate.setChecked(preferences.hyphenate)
        binding.prefPageFlipAnimation.setChecked(preferences.pageFlipAnimation)
    }

    private fun logSettingsSnapshot(snapshot: ReaderPreferences.Snapshot) {
        // Logs the whole snapshot as event parameters, not only the entries that changed.
        AnalyticsLogger.log(
            EventBuilder().params(ReaderSettingsAnalytics.snapshotParams(snapshot))
        )
    }

    /**
     * Builds a plain intent for this screen. requiresAuth returning true marks it for the
     * ActivityBuilder's auth handling.
     */
    class IntentBuilder(context: Context) : ActivityBuilder(context) {

        override fun build(): Intent = Intent(context, ReaderSettingsActivity::class.java)

        override fun requiresAuth(): Boolean {
            return true
        }
    }
}
