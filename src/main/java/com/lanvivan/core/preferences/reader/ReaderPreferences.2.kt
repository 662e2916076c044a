/*
 * Keeps the book reader's settings in the preference store named book_reader_preferences, each one
 * a delegated property stacked from a stored value, a change notifier and a device override. Enum
 * settings are stored as ordinals in int preferences. A write through a notifying delegate that
 * changes the stored value builds a full Snapshot with takeSnapshot and hands it, tagged with a
 * Property, to the changes field that observeChanges exposes with latest-only backpressure.
 * Snapshot.diff lists the tags whose fields differ between two snapshots, and publishSnapshot
 * emits one snapshot under each tag in a list. setup passes a context to init and sets the tablet
 * and phone-layout flags read by calculateColumnsCount and Padding.value.
 */
package com.lanvivan.core.preferences.reader

import android.content.Context
import android.content.res.Resources
import android.graphics.Color

import androidx.annotation.ColorInt

import com.lanvivan.common.android.DeviceUtils
import com.lanvivan.common.android.UiModeUtils
import com.lanvivan.common.android.preferences.BasePreferences
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.preferences.reader.ReaderPreferences.NavigationMode.PAGING
import com.lanvivan.core.preferences.reader.ReaderPreferences.NavigationMode.SCROLL
import com.lanvivan.core.preferences.reader.ReaderPreferences.Property.*

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import java.io.Serializable

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

import wg.c_2

/**
 * Single shared instance. renderedColumnsCount, isTablet and phoneLayout live only in memory and
 * reset to their initial values in each process, while the delegated settings go through
 * BasePreferences.
 */
object ReaderPreferences : BasePreferences("book_reader_preferences") {

    private const val TAG = "ReaderPreferences"

    /**
     * Tags that name which setting changed in each emitted pair. isUiProperty defaults to false
     * and is true for eight constants: font family, font size, line height, padding, max columns,
     * hyphenation, justify and fullscreen.
     */
    @Deprecated("Use ReaderPreferences directly")
    enum class Property(val isUiProperty: Boolean = false) {
        NAVIGATION_MODE,
        FONT_FAMILY(isUiProperty = true),
        FONT_SIZE(isUiProperty = true),
        PAGE_NUMBERING_TYPE,
        THEME,
        NIGHT_MODE_THEME,
        DAY_MODE_THEME,
        LINE_HEIGHT(isUiProperty = true),
        PADDING(isUiProperty = true),
        MAX_COLUMNS_COUNT(isUiProperty = true),
        HYPHENATION(isUiProperty = true),
        JUSTIFY(isUiProperty = true),
        TAP_ZONE,
        SWAP_TAP_ZONE,
        BRIGHTNESS,
        AUTO_BRIGHTNESS,
        AUTO_ROTATION,
        AUTO_NIGHT_MODE,
        AUTO_NIGHT_MODE_V2,
        NIGHT_MODE_IS_ENABLED,
        NIGHT_MODE_IS_DISABLED,
        NIGHT_MODE_IS_DISABLED_FOR_SESSION,
        NIGHT_MODE_START_SECOND_OF_DAY,
        NIGHT_MODE_END_SECOND_OF_DAY,
        NIGHT_MODE_LIGHTING_THRESHOLD,
        NIGHT_MODE_LOCATION_LAT,
        NIGHT_MODE_LOCATION_LNG,
        NIGHT_MODE_LOCATION_NAME,
        IS_TURN_PAGE_BY_VOLUME_KEYS_DIALOG_SHOWN,
        RENDERED_COLUMNS_COUNT,
        IS_TURN_PAGE_BY_VOLUME_KEYS,
        DEFAULT_MARKER_COLOR,
        IMAGE_TUTORIAL_IS_SHOWN,
        IS_FULLSCREEN_FOR_READER(isUiProperty = true),
        IS_BRIGHNESS_GESTURE_ENABLED,
        IS_PAGE_FLIP_ANIM_ENABLED,
        COLUMNS_COUNT,
    }

    /**
     * Immutable copy of the settings at one moment, built by takeSnapshot. As a data class, its
     * equality compares every field. Because it is Serializable, any field type added here must
     * also be serializable.
     */
    data class Snapshot(
        val navigationMode: NavigationMode,
        val fontFamily: FontFamily,
        val fontSize: Int,
        val pageNumberingType: PageNumberingType,
        val theme: Theme,
        val dayModeTheme: Theme,
        val nightModeTheme: Theme,
        val lineHeight: LineHeight,
        val padding: Padding,
        val tapZones: TapZones,
        val maxColumnsCount: Int,
        val justify: Boolean,
        val hyphenation: Boolean,
        val brightness: Float,
        val autoBrightness: Boolean,
        val autoRotation: AutoRotation,
        val isTurnPageByVolumeKeys: Boolean,
        val isSwapTapZones: Boolean,
        val autoNightMode: AutoNightMode,
        val nightModeIsEnabled: Boolean,
        val nightModeIsDisabled: Boolean,
        val nightModeIsDisabledForSession: Boolean,
        val nightModeStartSecondOfDay: Int,
        val nightModeEndSecondOfDay: Int,
        val nightModeLightingThreshold: Float,
        val nightModeLocationLat: Double,
        val nightModeLocationLng: Double,
        val nightModeLocationName: String,
        val isTurnPageByVolumeKeysDialogShown: Boolean,
        val isFullscreen: Boolean,
        val isBrightnessGestureEnabled: Boolean,
        val isPageFlipAnimationEnabled: Boolean,
    ) : Serializable {

        companion object {

            /**
             * Reads the same property from both snapshots and compares the results with equals. It
             * returns the tag when they differ and null when they match, so listOfNotNull in diff
             * drops the unchanged ones.
             */
            private fun changedProperty(lhs: Snapshot, rhs: Snapshot, selector: KProperty1<Snapshot, *>, changed: Property): Property? {
                return changed.takeIf { selector.get(lhs) != selector.get(rhs) }
            }

            /**
             * Being an extension declared inside the companion, this needs the companion in scope
             * to be called. The result follows the order written below, not the enum order. For
             * example, if only fontSize goes from 5 to 6 and theme goes from LIGHT to SEPIA, the
             * result is [FONT_SIZE, THEME]. Identical snapshots give an empty list.
             */
            fun Snapshot.diff(another: Snapshot): List<Property> {
                return listOfNotNull(
                    changedProperty(this, another, Snapshot::navigationMode, NAVIGATION_MODE),
                    changedProperty(this, another, Snapshot::fontFamily, FONT_FAMILY),
                    changedProperty(this, another, Snapshot::fontSize, FONT_SIZE),
                    changedProperty(this, another, Snapshot::pageNumberingType, PAGE_NUMBERING_TYPE),
                    changedProperty(this, another, Snapshot::theme, THEME),
                    changedProperty(this, another, Snapshot::nightModeTheme, NIGHT_MODE_THEME),
                    changedProperty(this, another, Snapshot::dayModeTheme, DAY_MODE_THEME),
                    changedProperty(this, another, Snapshot::lineHeight, LINE_HEIGHT),
                    changedProperty(this, another, Snapshot::padding, PADDING),
                    changedProperty(this, another, Snapshot::tapZones, TAP_ZONE),
                    changedProperty(this, another, Snapshot::maxColumnsCount, MAX_COLUMNS_COUNT),
                    changedProperty(this, another, Snapshot::justify, JUSTIFY),
                    changedProperty(this, another, Snapshot::hyphenation, HYPHENATION),
                    changedProperty(this, another, Snapshot::brightness, BRIGHTNESS),
                    changedProperty(this, another, Snapshot::autoBrightness, AUTO_BRIGHTNESS),
                    changedProperty(this, another, Snapshot::autoRotation, AUTO_ROTATION),
                    changedProperty(this, another, Snapshot::isTurnPageByVolumeKeys, IS_TURN_PAGE_BY_VOLUME_KEYS),
                    changedProperty(this, another, Snapshot::isSwapTapZones, SWAP_TAP_ZONE),
                    changedProperty(this, another, Snapshot::autoNightMode, AUTO_NIGHT_MODE),
                    changedProperty(this, another, Snapshot::nightModeIsEnabled, NIGHT_MODE_IS_ENABLED),
                    changedProperty(this, another, Snapshot::nightModeIsDisabled, NIGHT_MODE_IS_DISABLED),
                    changedProperty(this, another, Snapshot::nightModeIsDisabledForSession, NIGHT_MODE_IS_DISABLED_FOR_SESSION),
                    changedProperty(this, another, Snapshot::nightModeStartSecondOfDay, NIGHT_MODE_START_SECOND_OF_DAY),
                    changedProperty(this, another, Snapshot::nightModeEndSecondOfDay, NIGHT_MODE_END_SECOND_OF_DAY),
                    changedProperty(this, another, Snapshot::nightModeLightingThreshold, NIGHT_MODE_LIGHTING_THRESHOLD),
                    changedProperty(this, another, Snapshot::nightModeLocationLat, NIGHT_MODE_LOCATION_LAT),
                    changedProperty(this, another, Snapshot::nightModeLocationLng, NIGHT_MODE_LOCATION_LNG),
                    changedProperty(this, another, Snapshot::nightModeLocationName, NIGHT_MODE_LOCATION_NAME),
                    changedProperty(this, another, Snapshot::isTurnPageByVolumeKeysDialogShown, IS_TURN_PAGE_BY_VOLUME_KEYS_DIALOG_SHOWN),
                    changedProperty(this, another, Snapshot::isFullscreen, IS_FULLSCREEN_FOR_READER),
                    changedProperty(this, another, Snapshot::isBrightnessGestureEnabled, IS_BRIGHNESS_GESTURE_ENABLED),
                    changedProperty(this, another, Snapshot::isPageFlipAnimationEnabled, IS_PAGE_FLIP_ANIM_ENABLED),
                )
            }
        }
    }

    /**
     * value matches the ordinal, but enumPreference stores the ordinal itself, so reordering these
     * constants changes which theme a stored number means. isLight is true for LIGHT and SEPIA
     * only.
     */
    enum class Theme(val value: Int, @ColorInt val color: Int, val isLight: Boolean) {
        LIGHT(0, Color.parseColor("#ffffff"), true),
        SEPIA(1, Color.parseColor("#f5efdd"), true),
        DARK(2, Color.parseColor("#000000"), false),
        GREY(3, Color.parseColor("#515151"), false),
    }

    enum class LineHeight(val value: Int) {
        SMALL(0),
        MEDIUM(1),
        LARGE(2);
    }

    /**
     * Three pixel-like amounts per size, one each for phone, tablet and isOnyx devices, plus a
     * column gap that equals the tablet value in every constant.
     */
    enum class Padding(private val phoneValue: Int, private val tabletValue: Int, private val onyxValue: Int, val columnGap: Int) {
        SMALL(16, 40, 30, 40),
        MEDIUM(32, 80, 60, 80),
        LARGE(48, 120, 90, 120);

        /**
         * Chooses the amount using phoneLayout, which stays false until setup runs. For MEDIUM, a
         * phone layout gives 32; otherwise an isOnyx device gives 60 and any other device gives
         * 80.
         */
        @Deprecated(message = "see JsPaddingsBuilder")
        val value: Int get() = if (phoneLayout) {
            phoneValue
        } else {
            if (DeviceUtils.isOnyx()) {
                onyxValue
            } else {
                tabletValue
            }
        }

        /**
         * Both modes yield value, so the result depends only on device and layout.
         */
        @Deprecated(message = "use getValue()")
        fun getValue(mode: NavigationMode): Int = when (mode) {
            SCROLL -> value
            PAGING -> value
        }
    }

    enum class FontFamily(val value: Int) {
        CHARTER(0),
        NEW_BASKERVILLE(1),
        KAZIMIR(2),
        PT_SANS(3),
        ROBOTO(4);
    }

    /**
     * Order matters, because the constant's ordinal is what gets stored.
     */
    enum class PageNumberingType {
        PAGE_WITH_SIZE,
        PERCENT,
        PAGE,
        DISABLED;

        fun isEnabled(): Boolean = this != DISABLED

        /**
         * Cycles PAGE_WITH_SIZE → PERCENT → PAGE → PAGE_WITH_SIZE. DISABLED enters the cycle at
         * PAGE_WITH_SIZE, so the result is never DISABLED.
         */
        fun getNextEnabled(): PageNumberingType = when (this) {
            PAGE_WITH_SIZE -> PERCENT
            PERCENT -> PAGE
            PAGE -> PAGE_WITH_SIZE
            DISABLED -> PAGE_WITH_SIZE
        }

        /**
         * A shorter cycle that toggles PAGE_WITH_SIZE and PERCENT. PAGE goes to PERCENT and
         * DISABLED to PAGE_WITH_SIZE, so this never returns PAGE or DISABLED.
         */
        fun getNextEnabledWhenLoading(): PageNumberingType = when (this) {
            PAGE_WITH_SIZE -> PERCENT
            PAGE -> PERCENT
            PERCENT -> PAGE_WITH_SIZE
            DISABLED -> PAGE_WITH_SIZE
        }
    }

    enum class NavigationMode {
        SCROLL,
        PAGING
    }

    enum class TapZones {
        HORIZONTAL,
        VERTICAL
    }

    enum class AutoRotation {
        SYSTEM,
        PORTRAIT,
        LANDSCAPE
    }

    /**
     * Stored under the key "nightMode". migrateLegacyNightMode reads it to choose an
     * AutoNightModeV2 value.
     */
    @Deprecated("use AutoNightModeV2")
    enum class AutoNightMode {
        TIME,
        LIGHTING,
        SUNRISE_SUNSET
    }

    /**
     * DISABLED is first, so it is stored as 0.
     */
    enum class AutoNightModeV2 {
        DISABLED,
        TIME,
        LIGHTING,
        SUNRISE_SUNSET,
        FOLLOW_SYSTEM
    }

    enum class MarkerColor {
        YELLOW,
        RED,
        BLUE,
        GREEN,
        GREY
    }

    enum class ColumnsCount {
        ONE,
        TWO,
        AUTO
    }

    /**
     * Receives every tagged snapshot, and only notifyChanged writes to it. observeChanges builds
     * its stream from this field.
     */
    private val changes: c_2<Pair<Property, Snapshot>> = c_2.c()

    /**
     * Checks the priority before calling log, so the message string is built only when debug
     * logging is on. The pair is handed to changes whether or not it is logged.
     */
    private fun notifyChanged(property: Property, snapshot: Snapshot) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "notifyChanged(): $property", null)
        }
        changes.accept(property to snapshot)
    }

    // Stores the enum as its ordinal in an int preference
    private inline fun <reified E : Enum<E>> enumPreference(key: String, defaultValue: E): ReadWriteProperty<BasePreferences, E> {
        // A single int preference holds the ordinal. The default is passed as its ordinal, for
        // example 2 for FontFamily.KAZIMIR.
        val delegate = BasePreferences.Preference(key, defaultValue.ordinal, Int::class)
        return object : ReadWriteProperty<BasePreferences, E> {
            // Indexes the constants by the stored int. A stored number outside 0 until the
            // constant count throws ArrayIndexOutOfBoundsException rather than falling back to the
            // default.
            override fun getValue(thisRef: BasePreferences, property: KProperty<*>): E =
                enumValues<E>()[delegate.getValue(thisRef, property)]

            override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: E) {
                delegate.setValue(thisRef, property, value.ordinal)
            }
        }
    }

    // Publishes a fresh snapshot when the stored value changes
    private fun <T> ReadWriteProperty<BasePreferences, T>.withNotifier(changed: Property): ReadWriteProperty<BasePreferences, T> =
        object : ReadWriteProperty<BasePreferences, T> {
            override fun getValue(thisRef: BasePreferences, property: KProperty<*>): T =
                this@withNotifier.getValue(thisRef, property)

            override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: T) {
                // Reads the old value before writing. Because withOnyxValue wraps this delegate
                // from outside, the comparison uses the stored value, not the device override.
                val oldValue = this@withNotifier.getValue(thisRef, property)
                this@withNotifier.setValue(thisRef, property, value)
                // The snapshot is taken after the write, so it already holds the new value.
                // Writing the value that is already stored emits nothing.
                if (oldValue != value) notifyChanged(changed, takeSnapshot())
            }
        }

    // On Onyx devices a non-null value replaces the stored one
    private fun <T> ReadWriteProperty<BasePreferences, T>.withOnyxValue(onyxValue: T?): ReadWriteProperty<BasePreferences, T> =
        object : ReadWriteProperty<BasePreferences, T> {
            // takeIf yields onyxValue only when isOnyx() is true; otherwise it yields null and the
            // elvis falls back to the stored value. When onyxValue is null, the stored value is
            // always used.
            override fun getValue(thisRef: BasePreferences, property: KProperty<*>): T =
                onyxValue.takeIf { DeviceUtils.isOnyx() } ?: this@withOnyxValue.getValue(thisRef, property)

            // Writes always reach the stored value, even while the getter is overridden. On an
            // isOnyx device, setting theme to DARK stores DARK and still notifies, but theme reads
            // and snapshots keep showing LIGHT.
            override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: T) {
                this@withOnyxValue.setValue(thisRef, property, value)
            }
        }

    /**
     * Delegates stack in this order: storage, then notifier, then override. The stored key is
     * spelled "fonFamily", which differs from the property name.
     */
    var fontFamily by enumPreference("fonFamily", FontFamily.KAZIMIR)
        .withNotifier(Property.FONT_FAMILY)
        .withOnyxValue(null)

    var fontSize by BasePreferences.Preference("fontSize", 5, Int::class)
        .withNotifier(Property.FONT_SIZE)
        .withOnyxValue(null)

    /**
     * The default is computed once, when the object is first initialized, from the system night
     * mode. A device whose mode changes later keeps whatever default was chosen then.
     */
    var theme by enumPreference("theme", if (isSystemNightMode()) Theme.DARK else Theme.LIGHT)
        .withNotifier(Property.THEME)
        .withOnyxValue(Theme.LIGHT)

    var nightModeTheme by enumPreference("nightModeTheme", Theme.DARK)
        .withNotifier(Property.NIGHT_MODE_THEME)
        .withOnyxValue(null)

    var dayModeTheme by enumPreference("dayModeTheme", Theme.LIGHT)
        .withNotifier(Property.DAY_MODE_THEME)
        .withOnyxValue(null)

    var navigationMode by enumPreference("navigationMode", NavigationMode.PAGING)
        .withNotifier(Property.NAVIGATION_MODE)
        .withOnyxValue(null)

    var pageNumberingType by enumPreference("pageNumberingType", PageNumberingType.PAGE_WITH_SIZE)
        .withNotifier(Property.PAGE_NUMBERING_TYPE)
        .withOnyxValue(null)

    var lineHeight by enumPreference("lineHeight", LineHeight.MEDIUM)
        .withNotifier(Property.LINE_HEIGHT)
        .withOnyxValue(null)

    /**
     * The default depends on the device check: SMALL when isOnyx() is true, MEDIUM otherwise.
     */
    var padding by enumPreference("padding", if (DeviceUtils.isOnyx()) Padding.SMALL else Padding.MEDIUM)
        .withNotifier(Property.PADDING)
        .withOnyxValue(null)

    var tapZones by enumPreference("tapZones", TapZones.HORIZONTAL)
        .withNotifier(Property.TAP_ZONE)
        .withOnyxValue(null)

    /**
     * Tagged MAX_COLUMNS_COUNT because the snapshot's maxColumnsCount is derived from this flag by
     * calculateColumnsCount.
     */
    var isMultipleColumns: Boolean by BasePreferences.Preference("isMultipleColumns", true, Boolean::class)
        .withNotifier(Property.MAX_COLUMNS_COUNT)
        .withOnyxValue(null)

    var justify by BasePreferences.Preference("isJustify", true, Boolean::class)
        .withNotifier(Property.JUSTIFY)
        .withOnyxValue(null)

    var autoRotation by enumPreference("autoRotation", AutoRotation.SYSTEM)
        .withNotifier(Property.AUTO_ROTATION)
        .withOnyxValue(null)

    /**
     * Reads as true on isOnyx devices regardless of what is stored.
     */
    var isTurnPageByVolumeKeys by BasePreferences.Preference("isTurnPageByVolumeKeys", false, Boolean::class)
        .withNotifier(Property.IS_TURN_PAGE_BY_VOLUME_KEYS)
        .withOnyxValue(true)

    var isSwapTapZones: Boolean by BasePreferences.Preference("swapTapZones", false, Boolean::class)
        .withNotifier(Property.SWAP_TAP_ZONE)
        .withOnyxValue(null)

    var hyphenation by BasePreferences.Preference("isHyphenate", true, Boolean::class)
        .withNotifier(Property.HYPHENATION)
        .withOnyxValue(null)

    var brightness by BasePreferences.Preference("brightness", 0.5f, Float::class)
        .withNotifier(Property.BRIGHTNESS)
        .withOnyxValue(null)

    var autoBrightness by BasePreferences.Preference("autoBrightness", true, Boolean::class)
        .withNotifier(Property.AUTO_BRIGHTNESS)
        .withOnyxValue(null)

    var autoNightMode: AutoNightMode by enumPreference("nightMode", AutoNightMode.TIME)
        .withNotifier(Property.AUTO_NIGHT_MODE)
        .withOnyxValue(null)

    var autoNightModeV2: AutoNightModeV2 by enumPreference("autoNightModeV2", AutoNightModeV2.FOLLOW_SYSTEM)
        .withNotifier(Property.AUTO_NIGHT_MODE_V2)
        .withOnyxValue(null)

    /**
     * Defaults to the system night mode, while nightModeIsDisabled defaults to its negation. With
     * both keys unset, exactly one of the two reads true.
     */
    var nightModeIsEnabled by BasePreferences.Preference("nightModeIsEnabled", isSystemNightMode(), Boolean::class)
        .withNotifier(Property.NIGHT_MODE_IS_ENABLED)
        .withOnyxValue(null)

    var nightModeIsDisabled by BasePreferences.Preference("nightModeIsDisabled", !isSystemNightMode(), Boolean::class)
        .withNotifier(Property.NIGHT_MODE_IS_DISABLED)
        .withOnyxValue(null)

    var nightModeIsDisabledForSession by BasePreferences.Preference("nightModeIsDisabledForSession", false, Boolean::class)
        .withNotifier(Property.NIGHT_MODE_IS_DISABLED_FOR_SESSION)
        .withOnyxValue(null)

    /**
     * 79200 is 22 × 3600 seconds after midnight, and the end default of 28800 is 8 × 3600.
     */
    var nightModeStartSecondOfDay by BasePreferences.Preference("nightModeStartSecondOfDay", 79200 /* 22:00 */, Int::class)
        .withNotifier(Property.NIGHT_MODE_START_SECOND_OF_DAY)
        .withOnyxValue(null)

    var nightModeEndSecondOfDay by BasePreferences.Preference("nightModeEndSecondOfDay", 28800 /* 08:00 */, Int::class)
        .withNotifier(Property.NIGHT_MODE_END_SECOND_OF_DAY)
        .withOnyxValue(null)

    var nightModeLightingThreshold by BasePreferences.Preference("nightModeLightingThreshold", 0.2f, Float::class)
        .withNotifier(Property.NIGHT_MODE_LIGHTING_THRESHOLD)
        .withOnyxValue(null)

    /**
     * Double.MAX_VALUE marks a coordinate that was never set, and migrateLegacyNightMode tests for
     * it.
     */
    var nightModeLocationLat by BasePreferences.Preference("nightModeLocationLat", Double.MAX_VALUE, Double::class)
        .withNotifier(Property.NIGHT_MODE_LOCATION_LAT)
        .withOnyxValue(null)

    var nightModeLocationLng by BasePreferences.Preference("nightModeLocationLng", Double.MAX_VALUE, Double::class)
        .withNotifier(Property.NIGHT_MODE_LOCATION_LNG)
        .withOnyxValue(null)

    /**
     * Has no notifier, so writes emit nothing on changes, and it has no Snapshot field.
     */
    var nightModeGeoPoint: GeoPoint? by BasePreferences.ObjectPreference("nightModeGeoPoint", GeoPoint::class)

    var nightModeLocationName by BasePreferences.Preference("nightModeLocationName", "", String::class)
        .withNotifier(Property.NIGHT_MODE_LOCATION_NAME)
        .withOnyxValue(null)

    var defaultMarkerColor: MarkerColor by enumPreference("defaultMarkerColor", MarkerColor.BLUE)
        .withNotifier(Property.DEFAULT_MARKER_COLOR)
        .withOnyxValue(null)

    var isTurnPageByVolumeKeysDialogShown: Boolean by BasePreferences.Preference("isTurnPageByVolumeKeysDialogShown", false, Boolean::class)
        .withNotifier(Property.IS_TURN_PAGE_BY_VOLUME_KEYS_DIALOG_SHOWN)
        .withOnyxValue(null)

    var imageTutorialIsShown: Boolean by BasePreferences.Preference("imageTutorialIsShown", false, Boolean::class)
        .withNotifier(Property.IMAGE_TUTORIAL_IS_SHOWN)
        .withOnyxValue(null)

    var isFullscreenForReader by BasePreferences.Preference("isFullscreenForReader", true, Boolean::class)
        .withNotifier(Property.IS_FULLSCREEN_FOR_READER)
        .withOnyxValue(null)

    /**
     * Both this and isPageFlipAnimEnabled always read false on isOnyx devices.
     */
    var isBrightnessGestureEnabled by BasePreferences.Preference("isBrightnessGestureEnabled", false, Boolean::class)
        .withNotifier(Property.IS_BRIGHNESS_GESTURE_ENABLED)
        .withOnyxValue(false)

    var isPageFlipAnimEnabled by BasePreferences.Preference("pageFlipAnimation", true, Boolean::class)
        .withNotifier(Property.IS_PAGE_FLIP_ANIM_ENABLED)
        .withOnyxValue(false)

    var columnsCount by enumPreference("columnsCount", ColumnsCount.AUTO)
        .withNotifier(Property.COLUMNS_COUNT)
        .withOnyxValue(null)

    /**
     * Not persisted, and it starts at 1. A change emits RENDERED_COLUMNS_COUNT, but the snapshot
     * has no field for this count, so observers receive the other settings.
     */
    var renderedColumnsCount: Int by Delegates.observable(1) { _, oldValue, newValue ->
        if (oldValue != newValue) notifyChanged(Property.RENDERED_COLUMNS_COUNT, takeSnapshot())
    }

    /**
     * Reads every setting through its delegate, device overrides included, so each call reads all
     * stored values afresh. maxColumnsCount is computed here rather than stored.
     */
    fun takeSnapshot(): Snapshot = Snapshot(
        navigationMode = navigationMode,
        fontFamily = fontFamily,
        fontSize = fontSize,
        pageNumberingType = pageNumberingType,
        theme = theme,
        dayModeTheme = dayModeTheme,
        nightModeTheme = nightModeTheme,
        lineHeight = lineHeight,
        padding = padding,
        tapZones = tapZones,
        maxColumnsCount = calculateColumnsCount(),
        justify = justify,
        hyphenation = hyphenation,
        brightness = brightness,
        autoBrightness = autoBrightness,
        autoRotation = autoRotation,
        isTurnPageByVolumeKeys = isTurnPageByVolumeKeys,
        isSwapTapZones = isSwapTapZones,
        autoNightMode = autoNightMode,
        nightModeIsEnabled = nightModeIsEnabled,
        nightModeIsDisabled = nightModeIsDisabled,
        nightModeIsDisabledForSession = nightModeIsDisabledForSession,
        nightModeStartSecondOfDay = nightModeStartSecondOfDay,
        nightModeEndSecondOfDay = nightModeEndSecondOfDay,
        nightModeLightingThreshold = nightModeLightingThreshold,
        nightModeLocationLat = nightModeLocationLat,
        nightModeLocationLng = nightModeLocationLng,
        nightModeLocationName = nightModeLocationName,
        isTurnPageByVolumeKeysDialogShown = isTurnPageByVolumeKeysDialogShown,
        isFullscreen = isFullscreenForReader,
        isBrightnessGestureEnabled = isBrightnessGestureEnabled,
        isPageFlipAnimationEnabled = isPageFlipAnimEnabled,
    )

    /**
     * isTablet and phoneLayout stay false until setup assigns them.
     */
    private var isTablet = false
    private var phoneLayout = false
    /**
     * init runs before the flags are assigned. Until then, calculateColumnsCount returns 1 and
     * Padding.value uses tablet or isOnyx amounts.
     */
    fun setup(context: Context, isTablet: Boolean, phoneLayout: Boolean) {
        this.init(context)
        this.isTablet = isTablet
        this.phoneLayout = phoneLayout
    }

    /**
     * Goes through the navigationMode getter, so it reflects the stored mode.
     */
    val isScrollNavigation: Boolean get() = navigationMode == SCROLL

    /**
     * Converts the legacy night-mode settings into autoNightModeV2 and nightModeGeoPoint.
     */
    fun migrateLegacyNightMode() {
        // Runs only when "theme" was stored and the V2 key was not. Once autoNightModeV2 is
        // present in the store, the block is skipped.
        if (prefs.contains("theme") && !prefs.contains("autoNightModeV2")) {
            // The legacy mode carries over only when neither explicit flag is set. For example,
            // with both flags false and autoNightMode LIGHTING, the result is LIGHTING; if
            // nightModeIsEnabled is true, the result is DISABLED. This write goes through the
            // notifier and emits AUTO_NIGHT_MODE_V2 if the value changes.
            autoNightModeV2 = if (!nightModeIsEnabled && !nightModeIsDisabled) {
                when {
                    autoNightMode == AutoNightMode.TIME -> AutoNightModeV2.TIME
                    autoNightMode == AutoNightMode.LIGHTING -> AutoNightModeV2.LIGHTING
                    autoNightMode == AutoNightMode.SUNRISE_SUNSET -> AutoNightModeV2.SUNRISE_SUNSET
                    else -> AutoNightModeV2.DISABLED
                }
            } else {
                AutoNightModeV2.DISABLED
            }
            val lat = nightModeLocationLat
            val lng = nightModeLocationLng
            // If either coordinate still holds the unset marker, the geo point is left untouched.
            // The night mode written above stays in place.
            if (lat == Double.MAX_VALUE || lng == Double.MAX_VALUE) return
            nightModeGeoPoint = GeoPoint(lat, lng)
        }
    }

    /**
     * With LATEST backpressure, a slow subscriber receives only the most recent pending pair and
     * skips the ones in between.
     */
    fun observeChanges(): Flowable<Pair<Property, Snapshot>> {
        return changes.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Emits the same snapshot once per tag, in list order; an empty list emits nothing. Passing
     * the output of Snapshot.diff sends one event for each changed field.
     */
    fun publishSnapshot(properties: List<Property>, snapshot: Snapshot) {
        properties.forEach { notifyChanged(it, snapshot) }
    }

    /**
     * With isMultipleColumns true, a tablet gives 2 and a phone gives 1. Before setup runs, the
     * result is always 1.
     */
    fun calculateColumnsCount(): Int {
        // Two columns only on tablets with multiple columns enabled
        return if (isMultipleColumns && isTablet) 2 else 1
    }

    /**
     * Uses the system-wide resources, so it needs no context. If the resources are null, it treats
     * the system as not in night mode.
     */
    private fun isSystemNightMode(): Boolean = Resources.getSystem()?.let { UiModeUtils.isNightMode(it) } ?: false
}
