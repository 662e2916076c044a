/*
 * Shows the reader settings screen, where each row writes straight to ReaderPreferences as soon as
 * a switch is toggled or a choice dialog is confirmed. On first creation the activity records a
 * Snapshot of those preferences and keeps it across recreation through the saved instance state.
 * On back it compares that baseline with the current Snapshot. It returns the differences as a
 * RESULT_OK extra, or RESULT_CANCELED when nothing differs. Switch rows are re-read from
 * preferences on every resume, while choice rows refresh their text only after their own dialog
 * writes.
 */
package com.lanvivan.feature.reader2.feature.settings.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.AutoRotation
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.ColumnsCount
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.PageNumberingType
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.Snapshot
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.TapZones
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.lazyStringArray
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.setupToolbar
import com.lanvivan.core.ui.view.PreferenceView
import com.lanvivan.feature.reader2.databinding.ActivityReader2SettingsBinding
import com.lanvivan.feature.reader2.feature.nightmode.settings.NightModeSettingsActivity
import device.isTablet
import views.hide

class ReaderSettingsActivity : BaseActivity() {

    override fun isMiniPanelEnabled(): Boolean = false
    /**
     * Baseline of the preferences as they were when the screen first opened; saveChangesAndFinish
     * requires it to be set, which onCreate does.
     */
    private var initialSettingsSnapshot: Snapshot? = null

    private val binding by viewBinding(ActivityReader2SettingsBinding::inflate)
    private val toolbar by lazy { binding.appBar.toolbar }
    /**
     * These string arrays are indexed by enum ordinal in the active*Text getters, so their entry
     * order must match the declaration order of the matching enums.
     */
    private val tapZoneEntries by lazyStringArray(R.array.pref_tapzones_entries)
    private val autoRotationEntries by lazyStringArray(R.array.pref_autorotation_entries)
    private val columnsCountEntries by lazyStringArray(R.array.pref_columns_count)

    /**
     * Every read and write in this activity goes through the ReaderPreferences object returned
     * here.
     */
    private val preferences: ReaderPreferences
        get() = ReaderPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(toolbar)

        supportActionBar!!.setTitle(R.string.title_reader_preferences)

        // A recreated activity restores the earlier baseline, so changes made before a rotation
        // still show up in the final diff. Current preferences are used only when no stored
        // Snapshot is found.
        initialSettingsSnapshot = null
        if (savedInstanceState != null) {
            initialSettingsSnapshot = savedInstanceState.getSerializable(STATE_INIT_SETTINGS) as? Snapshot
        }
        if (initialSettingsSnapshot == null) {
            initialSettingsSnapshot = preferences.snapshot
        }

        with(binding) {
            prefTapZones.bindPreference(activeTapzoneText) { showTapZonesDialog() }
            prefOrientation.bindPreference(activeAutoRotationText) { showOrientationDialog() }
            prefColumnsCount.bindPreference(activeColumnsCountText) { showColumnsCountDialog() }
            // The columns row is shown only when the smallest screen width is at least 600dp.
            prefColumnsCount.setVisible(resources.configuration.smallestScreenWidthDp >= 600)

            prefJustify.bindSwitch(preferences.justify) { preferences.justify = it }
            prefHyphenate.bindSwitch(preferences.hyphenation) { preferences.hyphenation = it }
            prefSwapTapZones.bindSwitch(preferences.isSwapTapZones) { preferences.isSwapTapZones = it }
            // Any toggle of this switch also marks the volume-key dialog as shown, whichever value
            // was chosen.
            prefVolumeKeys.bindSwitch(preferences.isTurnPageByVolumeKeys) {
                preferences.isTurnPageByVolumeKeys = it
                preferences.turnPageByVolumeKeysDialogShown = true
            }
            // The switch is the inverse of the fullscreen flag: checked means
            // isFullscreenForReader becomes false.
            prefSystemUi.bindSwitch(!preferences.isFullscreenForReader) { preferences.isFullscreenForReader = !it }
            // When auto brightness is on, nothing is written here; the switch has already flipped,
            // and the conflict dialog decides whether to keep or revert it.
            prefBrightnessGesture.bindSwitch(preferences.isBrightnessGestureEnabled) { newBrightnessGestureSetting ->
                if (preferences.autoBrightness) {
                    showBrightnessConflictDialog()
                } else {
                    preferences.isBrightnessGestureEnabled = newBrightnessGestureSetting
                }
            }

            prefNightMode.setOnClickListener {
                sendClick()
                NightModeSettingsActivity.IntentBuilder(this@ReaderSettingsActivity).start()
            }

            bindPageNumbering()
            hideSectionTitles()
            bindPreferenceVisibility()
        }
    }

    override fun onResume() {
        super.onResume()
        sendScreenView()
        // Re-syncs switches with stored values, for example after returning from the night mode
        // screen.
        restoreSwitchers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_INIT_SETTINGS, initialSettingsSnapshot)
    }

    private fun showTapZonesDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.tap_zones)
            .setSingleChoiceItems(R.array.pref_tapzones_entries, preferences.tapZones.ordinal, null)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val index = (dialog as AlertDialog).listView.checkedItemPosition
                // The checked position maps onto enum order, matching the ordinal used to
                // preselect the item.
                preferences.tapZones = TapZones.values()[index]
                // Refreshes the row text from the value just stored.
                binding.prefTapZones.setValueText(activeTapzoneText)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showColumnsCountDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.columns_count)
            .setSingleChoiceItems(R.array.pref_columns_count, preferences.columnsCount.ordinal, null)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val index = (dialog as AlertDialog).listView.checkedItemPosition
                // Same index-to-enum mapping as the tap zones dialog, using the columns count
                // entries.
                preferences.columnsCount = ColumnsCount.entries[index]
                binding.prefColumnsCount.setValueText(activeColumnsCountText)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()

    }

    private fun showOrientationDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.autorotation)
            .setSingleChoiceItems(R.array.pref_autorotation_entries, preferences.autoRotation.ordinal, null)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val index = (dialog as AlertDialog).listView.checkedItemPosition
                // Same index-to-enum mapping as the tap zones dialog, using the auto-rotation
                // entries.
                preferences.autoRotation = AutoRotation.values()[index]
                binding.prefOrientation.setValueText(activeAutoRotationText)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Reached only from the brightness gesture switch while auto brightness is on, after
     * bindSwitch has already flipped the switch.
     */
    private fun showBrightnessConflictDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.resolve_brightness_settings_conflict_dialog_title)
            .setMessage(R.string.resolve_brightness_settings_conflict_dialog_message)
            .setPositiveButton(R.string.disable) { dialog, _ ->
                preferences.autoBrightness = false
                // Confirming the dialog turns off auto brightness and stores the gesture state the
                // user just produced on the switch.
                preferences.isBrightnessGestureEnabled = binding.prefBrightnessGesture.isChecked
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                binding.prefBrightnessGesture.isChecked = preferences.isBrightnessGestureEnabled
                dialog.dismiss()
            }
            .show()
    }

    private fun bindPreferenceVisibility() {
        with(binding) {
            // Tablets hide these five rows. Together with the width check on the columns row,
            // phones and large screens show different sets of settings.
            prefVolumeKeys.setVisible(!isTablet)
            prefBrightnessGesture.setVisible(!isTablet)
            prefNightMode.setVisible(!isTablet)
            prefHyphenate.setVisible(!isTablet)
            prefOrientation.setVisible(!isTablet)
        }
    }

    /**
     * The value text is set once here; each dialog's OK handler sets it again after writing.
     */
    private fun PreferenceView.bindPreference(valueText: String?, onClick: () -> Unit) {
        setValueText(valueText)
        setOnClickListener { onClick() }
    }

    private fun ActivityReader2SettingsBinding.bindPageNumbering() {
        // The local named enabledType holds DISABLED. The switch is on whenever the stored type
        // differs from it. Turning it on stores DISABLED.nextEnabled, and turning it off stores
        // DISABLED.
        val enabledType = PageNumberingType.DISABLED
        val isEnabled = preferences.pageNumberingType != enabledType
        prefPageNumbering.bindSwitch(isEnabled) { currentlyEnabled ->
            preferences.pageNumberingType = if (currentlyEnabled) enabledType.nextEnabled else enabledType
        }
    }

    /**
     * Each click flips isChecked first and then passes the new state to onClick. For example, an
     * unchecked switch that is clicked calls onClick(true).
     */
    private fun PreferenceView.bindSwitch(isChecked: Boolean, onClick: (isChecked: Boolean) -> Unit) {
        this.isChecked = isChecked
        setOnClickListener {
            this.isChecked = !this.isChecked
            onClick(this.isChecked)
        }
    }

    /**
     * These getters are recomputed on every access, so they always reflect the current preference
     * value.
     */
    private val activeTapzoneText: String
        get() = tapZoneEntries[preferences.tapZones.ordinal]

    private val activeAutoRotationText: String
        get() = autoRotationEntries[preferences.autoRotation.ordinal]

    private val activeColumnsCountText: String
        get() = columnsCountEntries[preferences.columnsCount.ordinal]

    /**
     * Only the seven switch rows are refreshed here; the three choice rows keep the text set by
     * their own dialogs.
     */
    private fun restoreSwitchers() {
        with(binding) {
            prefSwapTapZones.isChecked = preferences.isSwapTapZones
            prefVolumeKeys.isChecked = preferences.isTurnPageByVolumeKeys
            prefSystemUi.isChecked = !preferences.isFullscreenForReader
            prefBrightnessGesture.isChecked = preferences.isBrightnessGestureEnabled
            prefPageNumbering.isChecked = preferences.pageNumberingType != PageNumberingType.DISABLED
            prefJustify.isChecked = preferences.justify
            prefHyphenate.isChecked = preferences.hyphenation
        }
    }

    private fun hideSectionTitles() {
        with(binding) {
            // Both section titles are always hidden.
            titleManagement.hide()
            titleAppearance.hide()
        }
    }

    /**
     * Only values that differ between the opening and closing snapshots are reported, so toggling
     * a setting and toggling it back yields RESULT_CANCELED.
     */
    private fun saveChangesAndFinish() {
        val initialSnapshot = requireNotNull(initialSettingsSnapshot) {
            "initialSettingsSnapshot must be initialized before finish()"
        }
        val updatedSnapshot = preferences.snapshot
        // Copying into an ArrayList gives a Serializable list that putExtra accepts.
        val changes = ArrayList(Snapshot.diff(initialSnapshot, updatedSnapshot))
        if (changes.isNotEmpty()) {
            setResult(Activity.RESULT_OK, android.content.Intent().putExtra(EXTRA_CHANGES, changes))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun onBackPressed() {
        // The result must be set before super.onBackPressed, which would otherwise finish the
        // activity without it.
        saveChangesAndFinish()
        super.onBackPressed()
    }

    companion object {
        /**
         * Bundle key for the baseline snapshot kept across recreation.
         */
        private const val STATE_INIT_SETTINGS = "init_snapshot"
        /**
         * Intent extra key under which the list of changed settings is returned.
         */
        private const val EXTRA_CHANGES = "CHANGES"
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        /**
         * A plain explicit Intent with no extras is enough, because the screen reads everything it
         * needs from ReaderPreferences.
         */
        override fun createIntent(): android.content.Intent =
            android.content.Intent(context, ReaderSettingsActivity::class.java)

        /**
         * Always true, since the intent needs no arguments to be checked.
         */
        override fun isValid(): Boolean = true
    }
}
