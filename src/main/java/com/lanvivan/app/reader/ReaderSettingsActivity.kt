/*
 * Runs the reader settings screen, tying each PreferenceView row to a value in the
 * ReaderPreferences object. Switch rows flip their own check state and write the new value. Tap
 * zones and auto-rotation open single-choice dialogs whose picked index becomes an enum constant
 * by ordinal. A snapshot taken when the screen first opens is kept in instance state and compared
 * with a fresh one on back press, so the caller gets only the settings that changed. Night mode is
 * edited on a separate screen started through RxActivityResult, and onResume re-reads the switch
 * states from preferences.
 */
package com.lanvivan.app.reader

import activityresult.RxActivityResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.lanvivan.R
import com.lanvivan.analytics.AnalyticsProvider
import com.lanvivan.app.ActivityIntentBuilder2
import com.lanvivan.app.views.PreferenceView
import com.lanvivan.common.android.FeatureFlags
import com.lanvivan.common.android.setVisibleOrGone
import com.lanvivan.common.android.stringArray
import com.lanvivan.reader.book.preferences.ReaderPreferences
import dagger.hilt.android.AndroidEntryPoint
import events.EventBuilder
import textstyles.applyTitleStyle

@AndroidEntryPoint
class ReaderSettingsActivity : AccessibilityHelper("ReaderSettingsActivity") {

    override fun layoutResId(): Int? {
        return R.layout.activity_reader_settings
    }

    /**
     * Lazy without locking because these views are only used on the UI thread; the first access
     * must come after the layout is set, since a null lookup fails the cast.
     */
    private val titleManagementView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.title_management) as TextView }
    private val titleAppearanceView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.title_appearance) as TextView }

    private val tapZonesView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pref_tap_zones) as PreferenceView }
    private val swapTapZonesView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pref_swap_tap_zones) as PreferenceView }
    private val volumeKeysView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pref_volume_keys) as PreferenceView }
    private val orientationView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pref_orientation) as PreferenceView }

    private val justifyView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pref_justify) as PreferenceView }
    private val hyphenateView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pref_hyphenate) as PreferenceView }
    private val pageNumberingView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pref_page_numbering) as PreferenceView }

    private val nightModeView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pref_night_mode) as PreferenceView }
    private val systemUiView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pref_system_ui) as PreferenceView }
    private val brightnessGestureView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pref_brightness_gesture) as PreferenceView }
    private val pageFlipAnimationView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pref_page_flip_animation) as PreferenceView }

    /**
     * The entry arrays are indexed by enum ordinal in activeTapzoneText and
     * activeAutoRotationText, so their order must match the order of the enum constants.
     */
    private val tapZonesEntries by stringArray(R.array.pref_tapzones_entries)
    private val tapZonesEntryValues by stringArray(R.array.pref_tapzones_entries_values)
    private val autoRotationEntries by stringArray(R.array.pref_autorotation_entries)
    private val autoRotationEntryValues by stringArray(R.array.pref_autorotation_entries_values)

    /**
     * Always returns the ReaderPreferences object itself, so every read and write here goes to the
     * same shared preferences.
     */
    private val preferences: ReaderPreferences
        get() = ReaderPreferences

    /**
     * For value rows, the click only opens a dialog; the dialog code updates the row text after a
     * choice.
     */
    private fun PreferenceView.init(valueText: String, onClick: () -> Unit) {
        setValueText2(valueText)
        setOnClickListener { onClick() }
    }

    /**
     * The view flips its own state before calling onClick, so the callback gets the new state: an
     * unchecked row that is clicked becomes checked and calls onClick(true).
     */
    private fun PreferenceView.init(isChecked: Boolean, onClick: (Boolean) -> Unit) {
        this.isChecked = isChecked
        setOnClickListener {
            this.isChecked = !this.isChecked
            onClick(this.isChecked)
        }
    }

    /**
     * Kept in instance state so that after recreation it still holds the values from when the
     * screen first opened, not values that include later edits.
     */
    private var initialSettingsSnapshot by instanceState<ReaderPreferences.Snapshot?>(null)

    private lateinit var rxActivityResult: RxActivityResult

    /**
     * finishWithChanges sets the result and calls finish before the default back handling runs.
     */
    override fun onBackPressed() {
        finishWithChanges()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(R.string.title_reader_preferences)

        rxActivityResult = RxActivityResult(this)

        // Only the first creation takes the snapshot; after recreation the restored one is kept so
        // earlier edits still count as changes.
        if (initialSettingsSnapshot == null)
            initialSettingsSnapshot = preferences.snapshot()

        tapZonesView.init(activeTapzoneText, ::showTapZonesDialog)
        orientationView.init(activeAutoRotationText, ::showOrientationDialog)

        justifyView.init(preferences.isJustify) {
            SettingsAnalytics.logJustifyChanged(this, "settings", SettingsAnalyticsParams.switchValue(it))

            preferences.isJustify = it
        }

        hyphenateView.init(preferences.isHyphenation) {
            SettingsAnalytics.logHyphenationChanged(this, "settings", SettingsAnalyticsParams.switchValue(it))

            preferences.isHyphenation = it
        }

        swapTapZonesView.init(preferences.isSwapTapZones) {
            SettingsAnalytics.logSwapTapZonesChanged(this, "settings", SettingsAnalyticsParams.switchValue(it))

            preferences.isSwapTapZones = it
        }

        volumeKeysView.init(preferences.isTurnPageByVolumeKeys) {
            SettingsAnalytics.logVolumeKeysChanged(this, "settings", SettingsAnalyticsParams.switchValue(it))

            preferences.isTurnPageByVolumeKeys = it
            preferences.turnPageByVolumeKeysDialogShown = true
        }

        // Inverted mapping: a checked switch means the system UI is shown, so fullscreen is stored
        // as false.
        systemUiView.init(!preferences.isFullscreenForReader) {
            preferences.isFullscreenForReader = !it
        }

        pageFlipAnimationView.init(preferences.isPageFlipAnimEnabled) { preferences.setIsPageFlipAnimEnabled(it) }

        // While auto brightness is on, nothing is stored here; the switch has already flipped, and
        // the conflict dialog either stores that state or flips it back.
        brightnessGestureView.init(preferences.isBrightnessGestureEnabled) {
            if (preferences.autoBrightness) {
                showBrightnessConflictDialog()
            } else {
                preferences.setBrightnessGestureEnabled(it)
            }
        }

        // The night mode screen reports its changes as a CHANGES list; a non-OK result, a missing
        // extra or a value that is not a List all become an empty list. Only a non-empty list
        // makes this screen log a snapshot of all preferences.
        nightModeView.setOnClickListener {
            SettingsAnalytics.logNightModeSettingsOpened(this)

            NightModeSettingsActivity.NightModeSettingsIntentBuilder(this)
                .build()
                .let { rxActivityResult.start(it) }
                .map { result ->
                    if (result.isOk()) {
                        result.data()?.getSerializableExtra("CHANGES") as? List<*>
                            ?: emptyList<Any?>()
                    } else {
                        emptyList<Any?>()
                    }
                }
                .doOnSuccess { changes ->
                    if (changes.isNotEmpty()) {
                        logSnapshot(preferences.snapshot())
                    }
                }
                .subscribe()
        }

        // updateEnabledStates runs last, so rows that were just bound can still be hidden in
        // simplified mode.
        this.setupPageNumberingSwitch()
        this.applyViewStyles()
        this.updateEnabledStates()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including on returning from the night mode screen.
        SettingsAnalytics.logReaderSettingsShown(this)
        // Re-reads the stored values so the switches match what was saved while another screen was
        // in front.
        this.restoreSwitchers()
    }

    // Returns the settings changed since the screen was opened to the caller.
    private fun finishWithChanges() {
        // Set in onCreate, so this only fails if finish runs before creation.
        val initialSnapshot = requireNotNull(initialSettingsSnapshot) {
            "initialSettingsSnapshot must be initialized before finish()"
        }
        // Copied into an ArrayList so the list can be put into the Intent as a Serializable extra.
        val changes = ArrayList(ReaderPreferences.Snapshot.changesBetween(initialSnapshot, preferences.snapshot()))
        // The CHANGES key is the same one read back from the night mode screen, so both screens
        // report changes the same way.
        if (!changes.isEmpty()) {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("CHANGES", changes)
            )
        } else {
            setResult(Activity.RESULT_CANCELED)
        }

        finish()
    }

    private fun applyViewStyles() {
        applyTitleStyle(titleManagementView)
        applyTitleStyle(titleAppearanceView)
    }

    private fun restoreSwitchers() {
        swapTapZonesView.isChecked = preferences.isSwapTapZones
        volumeKeysView.isChecked = preferences.isTurnPageByVolumeKeys
        systemUiView.isChecked = !preferences.isFullscreenForReader
        brightnessGestureView.isChecked = preferences.isBrightnessGestureEnabled
        pageNumberingView.isChecked = preferences.pageNumberingType != ReaderPreferences.PageNumberingType.DISABLED
        justifyView.isChecked = preferences.isJustify
        hyphenateView.isChecked = preferences.isHyphenation
        pageFlipAnimationView.isChecked = preferences.isPageFlipAnimEnabled
    }

    /**
     * Disable turns auto brightness off and then stores the gesture as the switch now shows.
     * Cancel flips the switch back to the stored value, so the switch and the preference agree
     * either way.
     */
    private fun showBrightnessConflictDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.resolve_brightness_settings_conflict_dialog_title)
            .setMessage(R.string.resolve_brightness_settings_conflict_dialog_message)
            .setPositiveButton(R.string.disable) { dialog, _ ->
                preferences.autoBrightness = false
                // Turning off auto brightness first removes the conflict; the gesture is then
                // stored as the switch shows.
                preferences.setBrightnessGestureEnabled(brightnessGestureView.isChecked)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                brightnessGestureView.isChecked = preferences.isBrightnessGestureEnabled
                dialog.dismiss()
            }
            .show()
    }

    private fun showOrientationDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.autorotation)
            .setSingleChoiceItems(
                R.array.pref_autorotation_entries,
                preferences.autoRotation.ordinal,
                null
            )
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val index = (dialog as AlertDialog).listView.checkedItemPosition
                // If no analytics value exists for the index, nothing is logged, but the
                // preference is still stored.
                SettingsAnalyticsParams.autoRotationValue(index)?.let {
                    SettingsAnalytics.logAutoRotationChanged(this, "settings", it)
                }

                // The dialog list comes from the same array as the row text, so the checked
                // position matches the enum ordinal; for example, position 1 gives the second
                // AutoRotation constant.
                val orientation = ReaderPreferences.AutoRotation.values()[index]
                preferences.autoRotation = orientation
                // Re-reads the text from the stored value instead of using the index, so the row
                // shows what was saved.
                orientationView.setValueText2(activeAutoRotationText)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Any numbering type other than DISABLED shows as on. Turning the switch on stores
     * DISABLED.nextEnabled, and turning it off stores DISABLED, so a type that was chosen earlier
     * is not brought back.
     */
    private fun setupPageNumberingSwitch() {
        val mode = ReaderPreferences.PageNumberingType.DISABLED
        val isEnabled = preferences.pageNumberingType != mode

        pageNumberingView.init(isEnabled) {
            SettingsAnalytics.logPageNumberingChanged(this, "settings", SettingsAnalyticsParams.switchValue(it))

            preferences.pageNumberingType = if (it) mode.nextEnabled else mode
        }
    }

    /**
     * Uses the same flow as the orientation dialog: the checked position, taken as a TapZones
     * ordinal, is logged if it maps to a value, stored, and shown in the row.
     */
    private fun showTapZonesDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.tap_zones)
            .setSingleChoiceItems(R.array.pref_tapzones_entries, preferences.tapZones.ordinal, null)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val index = (dialog as AlertDialog).listView.checkedItemPosition
                SettingsAnalyticsParams.tapZonesValue(index)?.let {
                    SettingsAnalytics.logTapZonesChanged(this, "settings", it)
                }

                val zones = ReaderPreferences.TapZones.values()[index]
                preferences.tapZones = zones
                tapZonesView.setValueText2(activeTapzoneText)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Sends a single event whose parameters come from the whole snapshot, not only from the
     * changed values.
     */
    private fun logSnapshot(settings: ReaderPreferences.Snapshot) {
        AnalyticsProvider.send(EventBuilder().params(SettingsAnalyticsParams.snapshotParams(settings)))
    }

    /**
     * Checked only once, in onCreate; the four rows stay hidden for as long as simplified mode is
     * on at creation.
     */
    private fun updateEnabledStates() {
        volumeKeysView.setVisibleOrGone(!FeatureFlags.isSimplifiedMode())
        brightnessGestureView.setVisibleOrGone(!FeatureFlags.isSimplifiedMode())
        nightModeView.setVisibleOrGone(!FeatureFlags.isSimplifiedMode())
        pageFlipAnimationView.setVisibleOrGone(!FeatureFlags.isSimplifiedMode())
    }

    /**
     * Worked out again on each access from the stored enum; for example, an ordinal of 2 gives the
     * third entry of the array.
     */
    private val activeTapzoneText get() = tapZonesEntries[preferences.tapZones.ordinal]
    private val activeAutoRotationText get() = autoRotationEntries[preferences.autoRotation.ordinal]

    companion object

    /**
     * Builds an Intent that can start from either a context or a fragment, with isOpenNewTask set
     * to true.
     */
    class ReaderSettingsIntentBuilder : ActivityIntentBuilder2 {
        override val isOpenNewTask = true

        constructor(context: Context) : super(context)
        constructor(fragment: Fragment) : super(fragment)
        override fun build(): Intent {
            return Intent(context, ReaderSettingsActivity::class.java)
        }
    }

}
