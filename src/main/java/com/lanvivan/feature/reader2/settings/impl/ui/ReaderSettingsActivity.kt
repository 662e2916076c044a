/*
 * Shows the reader settings screen, where each row is bound to a ReaderPreferences value and each
 * click writes straight to preferences. Choice rows open single-choice dialogs whose picked index
 * is used as an enum ordinal. On creation the activity records a Snapshot of the preferences, or
 * restores the saved one after recreation. onResume reads the stored values back into the
 * switches. On back press the snapshot is compared with the current preferences, and the changed
 * items become the activity result.
 */
package com.lanvivan.feature.reader2.settings.impl.ui

import a11y.setHeading
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.AutoRotation
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.PageNumberingType
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.Snapshot
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.TapZones
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.lazyStringArray
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.setupToolbar
import com.lanvivan.core.ui.view.PreferenceView
import com.lanvivan.feature.reader2.settings.impl.databinding.ActivityReader2SettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nightmode2.NightModeNavigator
import app.platform.DeviceInfo

/**
 * Hilt fills nightModeSettingsNavigator during super.onCreate, so it is ready before any row
 * listener can fire.
 */
@AndroidEntryPoint
internal class ReaderSettingsActivity : ReaderSettingsBaseActivity() {

    private val binding by viewBindingDelegate(ActivityReader2SettingsBinding::inflate)

    @Inject
    internal lateinit var nightModeSettingsNavigator: NightModeNavigator

    private val toolbar by lazy { binding.toolbarBinding.toolbar }

    /**
     * The label arrays are indexed by enum ordinal, so each resource must list its entries in the
     * same order as TapZones, AutoRotation and ColumnsCount.
     */
    private val tapZonesEntries by lazyStringArray(R.array.pref_tapzones_entries)

    private val autoRotationEntries by lazyStringArray(R.array.pref_autorotation_entries)

    private val columnsCountEntries by lazyStringArray(R.array.pref_columns_count)

    private var isPreferenceChanged: Boolean = false

    /**
     * Stays null until onCreate assigns it, and commitChanges fails fast if it is still null.
     */
    private var initialSettingsSnapshot: Snapshot? = null

    /**
     * Every read and write goes straight to the ReaderPreferences object, so nothing is cached in
     * the activity.
     */
    private val preferences: ReaderPreferences
        get() = ReaderPreferences

    private fun bindPreferenceClick(
        preferenceView: PreferenceView,
        valueText: String,
        onClick: () -> Unit,
    ) {
        preferenceView.setValueText(valueText)
        preferenceView.setOnClickListener { onClick() }
    }

    private fun bindPreferenceToggle(
        preferenceView: PreferenceView,
        isChecked: Boolean,
        onClick: (isChecked: Boolean) -> Unit,
    ) {
        preferenceView.isChecked = isChecked
        // The view's checked state is flipped first, and the callback receives the new value: a
        // switch showing off that is tapped passes true.
        preferenceView.setOnClickListener {
            preferenceView.isChecked = !preferenceView.isChecked
            onClick(preferenceView.isChecked)
        }
    }

    // Returns the settings changed since the screen was opened as the activity result.
    private fun commitChanges() {
        val initialSettingsSnapshot: Snapshot =
            requireNotNull(this.initialSettingsSnapshot) { "initialSettingsSnapshot must be initialized before finish()" }
        // The result is copied into an ArrayList so it can go into the intent as a Serializable
        // extra.
        val differItems = ArrayList(with(Snapshot) { initialSettingsSnapshot.changedProperties(preferences.snapshot) })

        // If nothing differs from the opening snapshot, the caller gets RESULT_CANCELED and no
        // CHANGES extra. For example, turning justify on and then off again leaves no change to
        // report.
        if (differItems.isNotEmpty()) {
            val intent = Intent().putExtra("CHANGES", differItems)
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    private fun markSectionTitlesAsHeadings() {
        with(binding) {
            titleManagement.setHeading()
            titleAppearance.setHeading()
        }
    }

    private fun showColumnsCountDialog() {
        AlertDialog.Builder(this@ReaderSettingsActivity)
            .setTitle(R.string.columns_count)
            .setSingleChoiceItems(
                R.array.pref_columns_count,
                preferences.columnsCount.ordinal,
                null,
            )
            .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                val alertDialog: AlertDialog = dialogInterface as AlertDialog
                // The dialog's row position is used directly as an enum index: picking the third
                // row stores ColumnsCount.entries[2].
                val checkedItemPosition: Int = alertDialog.listView.checkedItemPosition
                preferences.columnsCount = ReaderPreferences.ColumnsCount.entries[checkedItemPosition]

                // The row label is refreshed only after the new value is stored, because
                // activeColumnsCountText reads it back from preferences.
                binding.prefColumnsCount.setValueText(activeColumnsCountText)
                alertDialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showBrightnessConflictDialog() {
        AlertDialog.Builder(this@ReaderSettingsActivity)
            .setTitle(R.string.resolve_brightness_settings_conflict_dialog_title)
            .setMessage(R.string.resolve_brightness_settings_conflict_dialog_message)
            .setPositiveButton(R.string.disable) { dialog, _ ->
                preferences.autoBrightness = false
                // Choosing Disable turns auto brightness off and stores the gesture state the user
                // just produced on the switch.
                preferences.isBrightnessGestureEnabled = binding.prefBrightnessGesture.isChecked
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                binding.prefBrightnessGesture.isChecked = preferences.isBrightnessGestureEnabled
                dialog.dismiss()
            }
            .show()
    }

    private fun showOrientationDialog() {
        AlertDialog.Builder(this@ReaderSettingsActivity)
            .setTitle(R.string.autorotation)
            .setSingleChoiceItems(
                R.array.pref_autorotation_entries,
                preferences.autoRotation.ordinal,
                null,
            ).setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                val alertDialog: AlertDialog = dialogInterface as AlertDialog
                val checkedItemPosition: Int = alertDialog.listView.checkedItemPosition
                // The same index-to-ordinal mapping as the columns dialog, and the row label is
                // read back from the stored value.
                preferences.autoRotation = AutoRotation.values()[checkedItemPosition]

                binding.prefOrientation.setValueText(activeAutoRotationText)
                alertDialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun setupPageNumbering() {
        val disabled: PageNumberingType = PageNumberingType.DISABLED
        // Any page numbering type other than DISABLED counts as on.
        val isChecked = preferences.pageNumberingType.ordinal != disabled.ordinal
        // Turning the switch on stores DISABLED.nextEnabled, and turning it off stores DISABLED.
        bindPreferenceToggle(binding.prefPageNumbering, isChecked) { isPageNumberingEnabled ->
            preferences.pageNumberingType =
                if (isPageNumberingEnabled) disabled.nextEnabled
                else disabled
        }
    }

    private fun showTapZonesDialog() {
        AlertDialog.Builder(this@ReaderSettingsActivity)
            .setTitle(R.string.tap_zones)
            .setSingleChoiceItems(
                R.array.pref_tapzones_entries,
                preferences.tapZones.ordinal,
                null,
            )
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val alertDialog: AlertDialog = dialog as AlertDialog
                val checkedItemPosition: Int = alertDialog.listView.checkedItemPosition
                // The picked row position becomes the TapZones ordinal, and the label is then
                // refreshed from the stored value.
                preferences.tapZones = TapZones.values()[checkedItemPosition]

                binding.prefTapZones.setValueText(activeTapzoneText)
                alertDialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun setupPreferenceVisibility() {
        with(binding) {
            // When the DeviceInfo check returns true, these five rows are hidden, and their
            // listeners stay bound but cannot be reached.
            prefVolumeKeys.setVisible(!DeviceInfo.isOnyxDevice())
            prefBrightnessGesture.setVisible(!DeviceInfo.isOnyxDevice())
            prefNightMode.setVisible(!DeviceInfo.isOnyxDevice())
            prefHyphenate.setVisible(!DeviceInfo.isOnyxDevice())
            prefOrientation.setVisible(!DeviceInfo.isOnyxDevice())
        }
    }

    /**
     * The label getters look up the stored enum's ordinal in the matching string array on each
     * read, so they always show the current preference.
     */
    private val activeAutoRotationText
        get() = autoRotationEntries[preferences.autoRotation.ordinal]

    private val activeColumnsCountText
        get() = columnsCountEntries[preferences.columnsCount.ordinal]

    private val activeTapzoneText
        get() = tapZonesEntries[preferences.tapZones.ordinal]

    /**
     * Rewrites the checked state of every toggle from storage, so values changed while this screen
     * was in the background are shown.
     */
    private fun syncPreferenceStates() {
        with(binding) {
            prefSwapTapZones.isChecked = preferences.isSwapTapZones
            prefVolumeKeys.isChecked = preferences.isTurnPageByVolumeKeys
            prefSystemUi.isChecked = !preferences.isFullscreenForReader
            prefBrightnessGesture.isChecked = preferences.isBrightnessGestureEnabled
            prefPageNumbering.isChecked =
                preferences.pageNumberingType.ordinal != PageNumberingType.DISABLED.ordinal
            prefJustify.isChecked = preferences.justify
            prefHyphenate.isChecked = preferences.hyphenation
        }
    }

    /**
     * The value is false unless isPreferenceChanged is set elsewhere.
     */
    override fun isMiniPanelEnabled(): Boolean = isPreferenceChanged

    override fun onBackPressed() {
        // The result is set before super.onBackPressed, so the caller receives the diff.
        commitChanges()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(toolbar)
        supportActionBar!!.setTitle(R.string.title_reader_preferences)
        // After a configuration change, the saved snapshot is kept rather than a fresh one.
        // Otherwise, changes made before rotation would drop out of the diff.
        initialSettingsSnapshot =
            (savedInstanceState?.getSerializable("init_snapshot") as? Snapshot) ?: preferences.snapshot

        binding.apply {
            bindPreferenceClick(
                preferenceView = prefTapZones,
                valueText = activeTapzoneText,
                onClick = ::showTapZonesDialog,
            )

            bindPreferenceClick(
                preferenceView = prefOrientation,
                valueText = activeAutoRotationText,
                onClick = ::showOrientationDialog,
            )

            bindPreferenceClick(
                preferenceView = prefColumnsCount,
                valueText = activeColumnsCountText,
                onClick = ::showColumnsCountDialog,
            )

            // The columns row is shown only at a smallest width of 600dp or more: 600 shows it and
            // 599 hides it.
            prefColumnsCount.setVisible(resources.configuration.smallestScreenWidthDp >= 600)

            bindPreferenceToggle(prefJustify, preferences.justify) { isChecked ->
                preferences.justify = isChecked
            }
            bindPreferenceToggle(prefHyphenate, preferences.hyphenation) { isChecked ->
                preferences.hyphenation = isChecked
            }
            bindPreferenceToggle(prefSwapTapZones, preferences.isSwapTapZones) { isChecked ->
                preferences.isSwapTapZones = isChecked
            }
            bindPreferenceToggle(prefVolumeKeys, preferences.isTurnPageByVolumeKeys) { isChecked ->
                preferences.isTurnPageByVolumeKeys = isChecked
                // Any use of this switch, on or off, also marks the volume-keys dialog as shown.
                preferences.isTurnPageByVolumeKeysDialogShown = true
            }
            bindPreferenceToggle(prefSystemUi, !preferences.isFullscreenForReader) { isChecked ->
                preferences.isFullscreenForReader = !isChecked
            }
            bindPreferenceToggle(prefBrightnessGesture, preferences.isBrightnessGestureEnabled) { isChecked ->
                if (preferences.autoBrightness) {
                    showBrightnessConflictDialog()
                } else {
                    preferences.isBrightnessGestureEnabled = isChecked
                }
            }
            // The event is sent before navigating, on every click of the night mode row.
            prefNightMode.setOnClickListener { sendNightModeEvent(); nightModeSettingsNavigator.openNightModeSettings() }
        }

        // Page numbering is bound separately, and visibility is applied last, after all rows have
        // their listeners.
        setupPageNumbering()
        markSectionTitlesAsHeadings()
        setupPreferenceVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so switches match storage
        // whenever the screen becomes visible.
        sendReaderSettingsEvent()
        syncPreferenceStates()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the opening snapshot, not the current one, so the diff in commitChanges still
        // measures from when the screen was first opened.
        outState.putSerializable("init_snapshot", initialSettingsSnapshot)
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {

        override fun createIntent(): Intent = Intent(context, ReaderSettingsActivity::class.java)

        /**
         * Always reports content, so the builder never treats this screen as empty.
         */
        override fun hasContent(): Boolean {
            return true
        }
    }

    companion object
}
