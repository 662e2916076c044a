/*
 * Shows and edits the reader's preferences, reading and writing ReaderPreferences directly as each
 * control changes. onCreate stores a snapshot of the preferences as they stood when the screen
 * opened, or restores that snapshot after recreation. It then binds each row to its stored value
 * and a click handler that writes the new value and, for most rows, sends an analytics event. On
 * back, the snapshot is diffed against the current preferences, and the list of differences is
 * returned as the "CHANGES" extra with RESULT_OK, or RESULT_CANCELED when nothing differs.
 */
package com.lanvivan.reader.book

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.a11y.AccessibilityHelpers
import app.analytics13.RequestParams
import app.platform.DeviceInfo
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.core.ui.view.PreferenceView
import com.google.android.material.appbar.MaterialToolbar
import activityresult.ResultLauncher
import reader.binding.ActivityReaderSettingsBinding

class ReaderSettingsActivity : BaseActivity() {

    private val binding by viewBinding(ActivityReaderSettingsBinding::inflate)

    private val toolbar: MaterialToolbar by lazy {
        binding.toolbar.toolbar
    }

    /**
     * Both arrays are indexed by enum ordinal, so each entries array must list its labels in the
     * same order as the values of the matching ReaderPreferences enum.
     */
    private val tapZoneEntries by ViewUtils.lazyStringArray(this, R.array.pref_tapzones_entries)
    private val autoRotationEntries by ViewUtils.lazyStringArray(this, R.array.pref_autorotation_entries)
    private val resultLauncher by lazy { ResultLauncher(this) }

    /**
     * This is the baseline for the diff in finishWithChanges. It is set once in onCreate and kept
     * across recreation by onSaveInstanceState.
     */
    private var initialSnapshot: ReaderPreferences.Snapshot? = null
    private var isReady = false

    /**
     * Reads the preference on every access, so the label always reflects the stored value. For
     * example, ordinal 2 shows the third entry.
     */
    private val activeTapZoneText: String
        get() = tapZoneEntries[ReaderPreferences.tapZones.ordinal]

    private val activeAutoRotationText: String
        get() = autoRotationEntries[ReaderPreferences.autoRotation.ordinal]

    override fun isMiniPanelEnabled(): Boolean = isReady

    override fun onBackPressed() {
        // Sets the result and calls finish() before the default back handling runs.
        finishWithChanges()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtils.setupToolbar(this, toolbar)
        supportActionBar!!.setTitle(R.string.title_reader_preferences)

        // Taking a fresh snapshot after recreation would capture values the user had already
        // changed, so the saved baseline takes precedence.
        initialSnapshot = (savedInstanceState?.getSerializable("init_snapshot") as? ReaderPreferences.Snapshot)
            ?: ReaderPreferences.snapshot

        binding.prefTapZones.bindTextPreference(activeTapZoneText, ::showTapZonesDialog)
        binding.prefOrientation.bindTextPreference(activeAutoRotationText, ::showOrientationDialog)
        // The lambda receives the switch state after bindSwitchPreference has flipped it.
        binding.prefJustify.bindSwitchPreference(ReaderPreferences.justify) {
            trackJustify("settings", ReaderSettingsMapper.toOnOff(it))
            ReaderPreferences.justify = it
        }
        binding.prefHyphenate.bindSwitchPreference(ReaderPreferences.hyphenation) {
            trackHyphenate("settings", ReaderSettingsMapper.toOnOff(it))
            ReaderPreferences.hyphenation = it
        }
        binding.prefSwapTapZones.bindSwitchPreference(ReaderPreferences.isSwapTapZones) {
            trackSwapTapZones("settings", ReaderSettingsMapper.toOnOff(it))
            ReaderPreferences.isSwapTapZones = it
        }
        binding.prefVolumeKeys.bindSwitchPreference(ReaderPreferences.isTurnPageByVolumeKeys) {
            trackVolumeKeys("settings", ReaderSettingsMapper.toOnOff(it))
            ReaderPreferences.isTurnPageByVolumeKeys = it
            // Marked as shown on any toggle, whether the switch is turned on or off.
            ReaderPreferences.turnPageByVolumeKeysDialogShown = true
        }
        // The switch is inverted: checked means the reader is not fullscreen.
        binding.prefSystemUi.bindSwitchPreference(!ReaderPreferences.isFullscreenForReader) {
            ReaderPreferences.isFullscreenForReader = !it
        }
        binding.prefPageFlipAnimation.bindSwitchPreference(ReaderPreferences.isPageFlipAnimEnabled) {
            ReaderPreferences.isPageFlipAnimEnabled = it
        }
        binding.prefBrightnessGesture.bindSwitchPreference(ReaderPreferences.isBrightnessGestureEnabled) {
            // With auto brightness on, the switch has already flipped but the preference is not
            // written. The dialog then decides whether to keep the new state or revert it.
            if (ReaderPreferences.autoBrightness) {
                showBrightnessConflictDialog()
            } else {
                ReaderPreferences.isBrightnessGestureEnabled = it
            }
        }

        binding.prefNightMode.setOnClickListener {
            trackNightModeOpened()
            val intent = NightModeSettingsActivity.IntentBuilder(this).createIntent()
            resultLauncher
                .launch(intent)
                .map { it.takeIf { it.isOk() }?.data?.getSerializableExtra("CHANGES") as? List<*> ?: emptyList<String>() }
                .doOnSuccess {
                    if (it.isNotEmpty()) {
                        // Sends the whole current snapshot, not just the returned differences.
                        trackSettings(ReaderPreferences.snapshot)
                    }
                }
                .subscribe()
        }

        setupPageNumbering()
        hideSectionTitles()
        applyPremiumLocks()
    }

    override fun onResume() {
        super.onResume()
        trackSettingsScreenShown()
        // Only switch states are refreshed here. The tap zone and orientation texts update only
        // through their dialogs.
        syncPreferenceStates()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the original baseline across recreation; see onCreate.
        outState.putSerializable("init_snapshot", initialSnapshot)
    }

    private fun finishWithChanges() {
        val initialSnapshot = requireNotNull(initialSnapshot) { "initialSettingsSnapshot must be initialized before finish()" }
        // The differences are copied into an ArrayList so they can be passed as a Serializable
        // extra.
        val differences = ArrayList(ReaderPreferences.Snapshot.differ.diff(initialSnapshot, ReaderPreferences.snapshot))
        if (differences.isNotEmpty()) {
            setResult(Activity.RESULT_OK, Intent().putExtra("CHANGES", differences))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    private fun hideSectionTitles() {
        // Marks the two section titles as accessibility headings and does not hide them.
        AccessibilityHelpers.setHeading(binding.titleManagement)
        AccessibilityHelpers.setHeading(binding.titleAppearance)
    }

    /**
     * Positive stores the switch's current state as the gesture preference after turning auto
     * brightness off. Negative puts the switch back to the stored value, undoing the flip made by
     * bindSwitchPreference.
     */
    private fun showBrightnessConflictDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.resolve_brightness_settings_conflict_dialog_title)
            .setMessage(R.string.resolve_brightness_settings_conflict_dialog_message)
            .setPositiveButton(R.string.disable) { dialog, _ ->
                ReaderPreferences.autoBrightness = false
                // Auto brightness was just turned off, so the gesture is stored as the switch
                // shows.
                ReaderPreferences.isBrightnessGestureEnabled = binding.prefBrightnessGesture.isChecked
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                binding.prefBrightnessGesture.setChecked(ReaderPreferences.isBrightnessGestureEnabled)
                dialog.dismiss()
            }
            .show()
    }

    private fun showOrientationDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.autorotation)
            .setSingleChoiceItems(
                R.array.pref_autorotation_entries,
                ReaderPreferences.autoRotation.ordinal,
                null
            )
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val alertDialog = dialog as AlertDialog
                // The dialog opens with the current ordinal checked, so this is the chosen row.
                val selectedPosition = alertDialog.listView.checkedItemPosition
                // A position with no tracking string is still saved; only the analytics event is
                // skipped.
                ReaderSettingsMapper.orientationIndexToString(selectedPosition)?.let {
                    trackPageOrientation("settings", it)
                }
                // The position is converted straight to an enum value. This relies on the entries
                // array matching the enum order, as noted for the entries fields.
                ReaderPreferences.autoRotation = ReaderPreferences.AutoRotation.values()[selectedPosition]
                binding.prefOrientation.setValueText(activeAutoRotationText)
                alertDialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showTapZonesDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.tap_zones)
            .setSingleChoiceItems(
                R.array.pref_tapzones_entries,
                ReaderPreferences.tapZones.ordinal,
                null
            )
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val alertDialog = dialog as AlertDialog
                val selectedPosition = alertDialog.listView.checkedItemPosition
                ReaderSettingsMapper.tapZonesIndexToString(selectedPosition)?.let {
                    trackTapZones("settings", it)
                }
                // Same index-to-enum rule as the orientation dialog: the position in
                // pref_tapzones_entries is used as the TapZones ordinal.
                ReaderPreferences.tapZones = ReaderPreferences.TapZones.values()[selectedPosition]
                binding.prefTapZones.setValueText(activeTapZoneText)
                alertDialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Shows the value text once when bound; clicks only run the action, which must refresh the
     * text itself.
     */
    private fun PreferenceView.bindTextPreference(valueText: String, action: () -> Unit) = run {
        setValueText(valueText)
        setOnClickListener { action.invoke() }
    }

    /**
     * Sends the whole snapshot as raw analytics parameters, mapped by ReaderSettingsMapper.
     */
    private fun trackSettings(preferences: ReaderPreferences.Snapshot) {
        AppAnalytics.instance.trackReaderSettings(
            params = RequestParams()
                .setAnalyticsRaw(ReaderSettingsMapper.toPreferencesMap(preferences))
        )
    }

    private fun applyPremiumLocks() {
        // All four rows are hidden together when DeviceInfo.isOnyxDevice is true.
        ViewUtils.setVisible(binding.prefVolumeKeys, !DeviceInfo.isOnyxDevice)
        ViewUtils.setVisible(binding.prefBrightnessGesture, !DeviceInfo.isOnyxDevice)
        ViewUtils.setVisible(binding.prefNightMode, !DeviceInfo.isOnyxDevice)
        ViewUtils.setVisible(binding.prefPageFlipAnimation, !DeviceInfo.isOnyxDevice)
    }

    private fun setupPageNumbering() {
        binding.prefPageNumbering.bindSwitchPreference(
            ReaderPreferences.pageNumberingType.ordinal != ReaderPreferences.PageNumberingType.DISABLED.ordinal
        ) {
            val pageNumberingType = ReaderPreferences.PageNumberingType.DISABLED
            trackPageNumbering("settings", ReaderSettingsMapper.toOnOff(it))
            // Turning the switch on always stores DISABLED.nextEnabled, not whatever type was in
            // use before. Turning it off stores DISABLED.
            ReaderPreferences.pageNumberingType = if (it) pageNumberingType.nextEnabled else pageNumberingType
        }
    }

    private fun PreferenceView.bindSwitchPreference(checked: Boolean, action: (isChecked: Boolean) -> Unit) = run {
        setChecked(checked)
        setOnClickListener {
            // The checked state is flipped before the action runs, so the action gets the new
            // state. For example, clicking an unchecked row passes true.
            setChecked(!isChecked)
            action.invoke(isChecked)
        }
    }

    private fun syncPreferenceStates() {
        binding.prefSwapTapZones.setChecked(ReaderPreferences.isSwapTapZones)
        binding.prefVolumeKeys.setChecked(ReaderPreferences.isTurnPageByVolumeKeys)
        binding.prefSystemUi.setChecked(!ReaderPreferences.isFullscreenForReader)
        binding.prefBrightnessGesture.setChecked(ReaderPreferences.isBrightnessGestureEnabled)
        // Uses the same on/off rule as setupPageNumbering.
        binding.prefPageNumbering.setChecked(
            ReaderPreferences.pageNumberingType.ordinal !=
                ReaderPreferences.PageNumberingType.DISABLED.ordinal
        )
        binding.prefJustify.setChecked(ReaderPreferences.justify)
        binding.prefHyphenate.setChecked(ReaderPreferences.hyphenation)
        binding.prefPageFlipAnimation.setChecked(ReaderPreferences.isPageFlipAnimEnabled)
    }

    class SettingsIntentBuilder(context: Context) : ActivityIntentBuilder(context) {

        override fun shouldReplaceCurrent(): Boolean = true

        /**
         * Builds an explicit intent for this activity with no extras.
         */
        override fun createIntent(): Intent? {
            return Intent(context, ReaderSettingsActivity::class.java)
        }
    }

    companion object
}
