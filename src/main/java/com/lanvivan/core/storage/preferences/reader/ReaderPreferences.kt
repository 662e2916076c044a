/*
 * Persists the e-book reader's settings and broadcasts each change. Every setting is a delegated
 * property built from the inside out: a SharedPreferenceDelegate holding the raw value, an ordinal
 * converter for enums, a wrapper that publishes the Property plus a fresh Snapshot after each
 * write, and an outermost wrapper that can pin the read value on Onyx devices. Listeners get those
 * pairs from a relay, and Snapshot.changedProperties compares two snapshots to list the settings
 * that differ. init supplies the context and the device-class flags, and
 * migrateAutoNightModeFromV1Reader maps the old night-mode keys onto the newer ones.
 */
package com.lanvivan.core.storage.preferences.reader

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.Keep
import com.lanvivan.common.logger.Logger
import com.jakewharton.rxrelay2.PublishRelay
import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import device2.isOnyxDevice
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.Serializable
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

/**
 * There is one process-wide instance, so every reader and writer in the app shares the same values
 * and the same change stream.
 */
@Keep
object ReaderPreferences : AbstractPreferences(
    "book_reader_preferences",
) {
    /**
     * These are the bounds of the font size scale, and the default fontSize of 5 lies inside them.
     * Nothing in this object clamps fontSize to 0..14, so callers keep values in range.
     */
    const val FONT_SIZE_MIN = 0

    const val FONT_SIZE_MAX = 14

    /**
     * PublishRelay replays nothing, so a subscriber only sees writes made after it subscribes.
     * accept delivers synchronously on the thread that performed the write.
     */
    private val changesRelay: PublishRelay<Pair<Property, Snapshot>> = PublishRelay.create()

    /**
     * With LATEST backpressure, a slow consumer drops intermediate pairs and receives only the
     * newest one when it next requests. Each access wraps the same relay in a new Flowable.
     */
    @Deprecated("Use ReaderPreferences.observeAnyPref")
    val changesFlowable: Flowable<Pair<Property, Snapshot>>
        get() = changesRelay.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Both flags stay false until init runs. maxColumnsCount and Padding.value read them, so
     * before init the column count is 1 and padding falls through to the Onyx or tablet value.
     */
    private var isTablet: Boolean = false
    private var isPhone: Boolean = false

    /**
     * The key is stored as "fonFamily", exactly as spelled; renaming it would make existing
     * installs fall back to KAZIMIR.
     */
    var fontFamily: FontFamily by enumPref(name = "fonFamily", default = FontFamily.KAZIMIR, Property.FONT_FAMILY)

    var fontSize: Int by pref(name = "fontSize", default = 5, Property.FONT_SIZE)

    /**
     * The default is computed from the system night mode once, when the object initializes, and
     * applies only while nothing is stored. The trailing LIGHT forces reads to LIGHT on Onyx
     * devices, while writes are still saved and announced.
     */
    var theme: Theme by
    enumPref(
        name = "theme",
        default = if (isNightModeOn()) Theme.DARK else Theme.LIGHT,
        Property.THEME,
        Theme.LIGHT,
    )

    var nightModeTheme: Theme by enumPref(name = "nightModeTheme", Theme.DARK, Property.NIGHT_MODE_THEME)

    var dayModeTheme: Theme by enumPref(name = "dayModeTheme", Theme.LIGHT, Property.DAY_MODE_THEME)

    var navigationMode: NavigationMode by
    enumPref(
        name = "navigationMode",
        default = NavigationMode.PAGING,
        Property.NAVIGATION_MODE,
    )

    var pageNumberingType: PageNumberingType by
    enumPref(
        name = "pageNumberingType",
        default = PageNumberingType.PAGE_WITH_SIZE,
        Property.PAGE_NUMBERING_TYPE,
    )

    var lineHeight: LineHeight by enumPref(name = "lineHeight", default = LineHeight.MEDIUM, Property.LINE_HEIGHT)

    /**
     * The default depends on the device at initialization: SMALL on Onyx, MEDIUM elsewhere. There
     * is no Onyx override here, so a stored choice is honored.
     */
    var padding: Padding by enumPref(
        name = "padding",
        default = if (isOnyxDevice()) Padding.SMALL else Padding.MEDIUM,
        Property.PADDING,
    )

    var tapZones: TapZones by enumPref(name = "tapZones", default = TapZones.HORIZONTAL, Property.TAP_ZONE)

    /**
     * This value is derived, not stored, and is 2 only when isMultipleColumns is true and init
     * reported a tablet. For example, on a phone with isMultipleColumns true, it still reads 1.
     */
    @Deprecated("use columnsCount")
    var maxColumnsCount: Int
        get() = if (isMultipleColumns && isTablet) 2 else 1
        set(value) {
            // Any value other than 2 stores false, so writing 1 or 3 gives the same result. The
            // event is published as MAX_COLUMNS_COUNT by the isMultipleColumns delegate.
            isMultipleColumns = value == 2
        }

    @Deprecated("use columnsCount")
    var isMultipleColumns: Boolean by pref(name = "isMultipleColumns", default = true, Property.MAX_COLUMNS_COUNT)

    var justify: Boolean by pref(name = "isJustify", default = true, Property.JUSTIFY)

    var autoRotation: AutoRotation by enumPref(name = "autoRotation", default = AutoRotation.SYSTEM, Property.AUTO_ROTATION)

    /**
     * The trailing true is an Onyx override: on those devices this always reads true, whatever was
     * stored.
     */
    var isTurnPageByVolumeKeys: Boolean by pref(name = "isTurnPageByVolumeKeys", default = false, Property.IS_TURN_PAGE_BY_VOLUME_KEYS, true)

    var isSwapTapZones: Boolean by pref(name = "swapTapZones", default = false, Property.SWAP_TAP_ZONE)

    var hyphenation: Boolean by pref(name = "isHyphenate", default = true, Property.HYPHENATION)

    var brightness: Float by pref(name = "brightness", default = 0.5f, Property.BRIGHTNESS)

    var autoBrightness: Boolean by pref(name = "autoBrightness", default = true, Property.AUTO_BRIGHTNESS)

    @Deprecated("use v2 in new reader")
    var autoNightMode: AutoNightMode by enumPref(name = "nightMode", default = AutoNightMode.TIME, Property.AUTO_NIGHT_MODE)

    var autoNightModeV2: AutoNightModeV2 by enumPref(name = "autoNightModeV2", default = AutoNightModeV2.FOLLOW_SYSTEM, Property.AUTO_NIGHT_MODE_V2)

    @Deprecated("использовалось для кнопки, которой больше нет в ui")
    var nightModeIsEnabled: Boolean by pref(name = "nightModeIsEnabled", isNightModeOn(), Property.NIGHT_MODE_IS_ENABLED)

    @Deprecated("использовалось для кнопки, которой больше нет в ui")
    var nightModeIsDisabled: Boolean by pref(name = "nightModeIsDisabled", !isNightModeOn(), Property.NIGHT_MODE_IS_DISABLED)

    @Deprecated("отказались в новой читалке")
    var nightModeIsDisabledForSession: Boolean by pref(name = "nightModeIsDisabledForSession", false, Property.NIGHT_MODE_IS_DISABLED_FOR_SESSION)

    /**
     * Both values count seconds since midnight. 79200 is 22 × 3600 (22:00) and the end default
     * 28800 is 8 × 3600 (08:00), so the default window wraps past midnight.
     */
    var nightModeStartSecondOfDay: Int by pref(name = "nightModeStartSecondOfDay", 79200, Property.NIGHT_MODE_START_SECOND_OF_DAY)

    var nightModeEndSecondOfDay: Int by pref(name = "nightModeEndSecondOfDay", 28800, Property.NIGHT_MODE_END_SECOND_OF_DAY)

    var nightModeLightingThreshold: Float by pref(name = "nightModeLightingThreshold", 0.2f, Property.NIGHT_MODE_LIGHTING_THRESHOLD)

    /**
     * Double.MAX_VALUE marks a coordinate that was never saved, and
     * migrateAutoNightModeFromV1Reader checks for it before copying into nightModeGeoPoint.
     */
    @Deprecated("use nightModeGeoPoint")
    var nightModeLocationLat: Double by pref(name = "nightModeLocationLat", Double.MAX_VALUE, Property.NIGHT_MODE_LOCATION_LAT)

    @Deprecated("use nightModeGeoPoint")
    var nightModeLocationLng: Double by pref(name = "nightModeLocationLng", Double.MAX_VALUE, Property.NIGHT_MODE_LOCATION_LNG)

    /**
     * This property uses a separate nullable delegate that is not passed through notifyWith, and
     * it is absent from Snapshot, so changedProperties cannot report it.
     */
    var nightModeGeoPoint: GeoPoint? by NullableSharedPreferenceDelegate("nightModeGeoPoint", GeoPoint::class)

    var nightModeLocationName: String by pref(name = "nightModeLocationName", "", Property.NIGHT_MODE_LOCATION_NAME)

    var defaultMarkerColor: MarkerColor by
    enumPref(
        name = "defaultMarkerColor",
        default = MarkerColor.BLUE,
        Property.DEFAULT_MARKER_COLOR,
    )

    var isTurnPageByVolumeKeysDialogShown: Boolean by pref(name = "isTurnPageByVolumeKeysDialogShown", default = false, Property.IS_TURN_PAGE_BY_VOLUME_KEYS_DIALOG_SHOWN)

    var imageTutorialIsShown: Boolean by pref("imageTutorialIsShown", default = false, Property.IMAGE_TUTORIAL_IS_SHOWN)

    var isFullscreenForReader: Boolean by pref(name = "isFullscreenForReader", default = true, Property.IS_FULLSCREEN_FOR_READER)

    /**
     * The Onyx override is false, so on those devices this reads false even after a user enables
     * it.
     */
    var isBrightnessGestureEnabled: Boolean by pref(name = "isBrightnessGestureEnabled", default = false, Property.IS_BRIGHNESS_GESTURE_ENABLED, false)

    /**
     * This setting is likewise forced to false on Onyx devices by its override argument.
     */
    @Deprecated("Animation is not configurable in new reader")
    var isPageFlipAnimEnabled: Boolean by pref(name = "pageFlipAnimation", default = true, Property.IS_PAGE_FLIP_ANIM_ENABLED, false)

    /**
     * It is stored by ordinal with the default AUTO. It is not part of Snapshot, so
     * changedProperties never reports COLUMNS_COUNT.
     */
    var columnsCount: ColumnsCount by enumPref(name = "columnsCount", default = ColumnsCount.AUTO, Property.COLUMNS_COUNT)

    /**
     * This value lives only in memory, starting at 1, and is never persisted. It notifies only
     * when the value actually changes, whereas the persisted prefs notify on every write, even
     * when the same value is written again.
     */
    @Deprecated("use SettingsManager.getColumnsCount()")
    var renderedColumnsCount: Int by Delegates.observable(1) { _, old, new ->
        if (old != new) {
            notifyChanged(Property.RENDERED_COLUMNS_COUNT, snapshot)
        }
    }

    /**
     * Each property is published in list order with the same snapshot, so listeners get one event
     * per property rather than a combined one.
     */
    fun notifyChanged(properties: List<Property>, snapshot: Snapshot) {
        properties.forEach { notifyChanged(it, snapshot) }
    }

    internal fun notifyChanged(property: Property, snapshot: Snapshot) {
        val priority = Logger.Priority.DEBUG
        // The priority is checked first, so the message string is built only when debug logging is
        // enabled.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "ReaderPreferences", "notifyChanged(): $property", null)
        }
        changesRelay.accept(property to snapshot)
    }

    /**
     * A new Snapshot is built on each access by calling every listed getter, so it reflects Onyx
     * overrides and the derived maxColumnsCount. autoNightModeV2, columnsCount,
     * defaultMarkerColor, imageTutorialIsShown and nightModeGeoPoint are not captured.
     */
    @Deprecated("Use ReaderPreferences.observeAnyPref")
    val snapshot: Snapshot
        get() =
            Snapshot(
                navigationMode = navigationMode,
                fontFamily = fontFamily,
                fontSize = fontSize,
                pageNumberingType = pageNumberingType,
                theme = theme,
                nightModeTheme = nightModeTheme,
                dayModeTheme = dayModeTheme,
                lineHeight = lineHeight,
                padding = padding,
                tapZones = tapZones,
                maxColumnsCount = maxColumnsCount,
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
     * uiMode is masked with UI_MODE_NIGHT_MASK and compared to UI_MODE_NIGHT_YES, so both "no" and
     * "undefined" give false, as does a null Resources. No context is needed, so property defaults
     * can call this before init.
     */
    private fun isNightModeOn(): Boolean {
        return (Resources.getSystem()?.let { (it.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES }) ?: false
    }

    // Publishes a change event with the current snapshot after every write
    private fun <T> ReadWriteProperty<in AbstractPreferences, T>.notifyWith(prop: Property) =
        object : ReadWriteProperty<AbstractPreferences, T> {
            override fun getValue(thisRef: AbstractPreferences, property: KProperty<*>): T =
                this@notifyWith.getValue(thisRef, property)

            // The value is stored first so that the snapshot read next already contains it;
            // swapping these calls would publish the previous state.
            override fun setValue(thisRef: AbstractPreferences, property: KProperty<*>, value: T) {
                this@notifyWith.setValue(thisRef, property, value)
                notifyChanged(prop, snapshot)
            }
        }

    // Forces the given value on Onyx devices when one is set
    private fun <T> ReadWriteProperty<in AbstractPreferences, T>.onyxOverride(onyxOverride: T? = null) =
        object : ReadWriteProperty<AbstractPreferences, T> {
            // A null override leaves every device reading the stored value. Because this wrapper
            // is outermost, snapshots built on Onyx devices also show the forced value.
            override fun getValue(thisRef: AbstractPreferences, property: KProperty<*>): T =
                if (onyxOverride != null && isOnyxDevice()) onyxOverride else this@onyxOverride.getValue(thisRef, property)

            // Writes pass straight through, so a setter on an Onyx device still saves and
            // announces the value while the getter keeps returning the override.
            override fun setValue(thisRef: AbstractPreferences, property: KProperty<*>, value: T) {
                this@onyxOverride.setValue(thisRef, property, value)
            }
        }

    /**
     * The chain order matters: wrapEnum turns ordinals into constants before notifyWith, and
     * onyxOverride sits outside both so it can replace the typed value on reads. The default goes
     * down as its ordinal; for example, PAGE_WITH_SIZE becomes 0.
     */
    private inline fun <reified T : Enum<T>> enumPref(
        name: String,
        default: T,
        property: Property,
        onyxOverride: T? = null,
    ): ReadWriteProperty<AbstractPreferences, T> = SharedPreferenceDelegate(
        name,
        default.ordinal,
    )
        .wrapEnum<T>()
        .notifyWith(property)
        .onyxOverride(onyxOverride)

    /**
     * This is the same chain without ordinal conversion, so the default reaches
     * SharedPreferenceDelegate in its own type: Boolean, Int, Float, Double or String in this
     * object.
     */
    private inline fun <reified T : Any> pref(
        name: String,
        default: T,
        property: Property,
        onyxOverride: T? = null,
    ): ReadWriteProperty<AbstractPreferences, T> = SharedPreferenceDelegate(name, default)
        .notifyWith(property)
        .onyxOverride(onyxOverride)

    // Stores the enum by its ordinal
    private inline fun <reified T : Enum<T>> SharedPreferenceDelegate<Int>.wrapEnum(): ReadWriteProperty<AbstractPreferences, T> {
        return object : ReadWriteProperty<AbstractPreferences, T> {
            /**
             * The constant order is part of the stored format. Inserting or reordering constants
             * remaps saved values, and an ordinal outside enumValues makes this lookup throw. For
             * example, a stored 2 reads back as Theme.DARK.
             */
            override fun getValue(thisRef: AbstractPreferences, property: KProperty<*>): T =
                enumValues<T>()[this@wrapEnum.getValue(thisRef, property)]

            override fun setValue(thisRef: AbstractPreferences, property: KProperty<*>, value: T) {
                this@wrapEnum.setValue(thisRef, property, value.ordinal)
            }
        }
    }

    /**
     * The theme fields are declared day before night, while snapshot and changedProperties list
     * night first; named arguments and property references keep them matched.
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
        /**
         * Returns list of changed properties.
         */
        companion object SnapshotDiffer {
            /**
             * Returns the Property of each differing field in this list's order, or an empty list
             * when the snapshots are equal. For example, snapshots that differ only in fontSize (5
             * vs 6) and justify yield [FONT_SIZE, JUSTIFY].
             */
            fun Snapshot.changedProperties(another: Snapshot): List<Property> {
                return listOfNotNull(
                    propertyIfChanged(this, another, Snapshot::navigationMode, Property.NAVIGATION_MODE),
                    propertyIfChanged(this, another, Snapshot::fontFamily, Property.FONT_FAMILY),
                    propertyIfChanged(this, another, Snapshot::fontSize, Property.FONT_SIZE),
                    propertyIfChanged(this, another, Snapshot::pageNumberingType, Property.PAGE_NUMBERING_TYPE),
                    propertyIfChanged(this, another, Snapshot::theme, Property.THEME),
                    propertyIfChanged(this, another, Snapshot::nightModeTheme, Property.NIGHT_MODE_THEME),
                    propertyIfChanged(this, another, Snapshot::dayModeTheme, Property.DAY_MODE_THEME),
                    propertyIfChanged(this, another, Snapshot::lineHeight, Property.LINE_HEIGHT),
                    propertyIfChanged(this, another, Snapshot::padding, Property.PADDING),
                    propertyIfChanged(this, another, Snapshot::tapZones, Property.TAP_ZONE),
                    propertyIfChanged(this, another, Snapshot::maxColumnsCount, Property.MAX_COLUMNS_COUNT),
                    propertyIfChanged(this, another, Snapshot::justify, Property.JUSTIFY),
                    propertyIfChanged(this, another, Snapshot::hyphenation, Property.HYPHENATION),
                    propertyIfChanged(this, another, Snapshot::brightness, Property.BRIGHTNESS),
                    propertyIfChanged(this, another, Snapshot::autoBrightness, Property.AUTO_BRIGHTNESS),
                    propertyIfChanged(this, another, Snapshot::autoRotation, Property.AUTO_ROTATION),
                    propertyIfChanged(this, another, Snapshot::isTurnPageByVolumeKeys, Property.IS_TURN_PAGE_BY_VOLUME_KEYS),
                    propertyIfChanged(this, another, Snapshot::isSwapTapZones, Property.SWAP_TAP_ZONE),
                    propertyIfChanged(this, another, Snapshot::autoNightMode, Property.AUTO_NIGHT_MODE),
                    propertyIfChanged(this, another, Snapshot::nightModeIsEnabled, Property.NIGHT_MODE_IS_ENABLED),
                    propertyIfChanged(this, another, Snapshot::nightModeIsDisabled, Property.NIGHT_MODE_IS_DISABLED),
                    propertyIfChanged(this, another, Snapshot::nightModeIsDisabledForSession, Property.NIGHT_MODE_IS_DISABLED_FOR_SESSION),
                    propertyIfChanged(this, another, Snapshot::nightModeStartSecondOfDay, Property.NIGHT_MODE_START_SECOND_OF_DAY),
                    propertyIfChanged(this, another, Snapshot::nightModeEndSecondOfDay, Property.NIGHT_MODE_END_SECOND_OF_DAY),
                    propertyIfChanged(this, another, Snapshot::nightModeLightingThreshold, Property.NIGHT_MODE_LIGHTING_THRESHOLD),
                    propertyIfChanged(this, another, Snapshot::nightModeLocationLat, Property.NIGHT_MODE_LOCATION_LAT),
                    propertyIfChanged(this, another, Snapshot::nightModeLocationLng, Property.NIGHT_MODE_LOCATION_LNG),
                    propertyIfChanged(this, another, Snapshot::nightModeLocationName, Property.NIGHT_MODE_LOCATION_NAME),
                    propertyIfChanged(this, another, Snapshot::isTurnPageByVolumeKeysDialogShown, Property.IS_TURN_PAGE_BY_VOLUME_KEYS_DIALOG_SHOWN),
                    propertyIfChanged(this, another, Snapshot::isFullscreen, Property.IS_FULLSCREEN_FOR_READER),
                    propertyIfChanged(this, another, Snapshot::isBrightnessGestureEnabled, Property.IS_BRIGHNESS_GESTURE_ENABLED),
                    propertyIfChanged(this, another, Snapshot::isPageFlipAnimationEnabled, Property.IS_PAGE_FLIP_ANIM_ENABLED),
                )
            }

            private fun propertyIfChanged(
                a: Snapshot,
                another: Snapshot,
                property: KProperty1<Snapshot, Any>,
                returnProperty: Property,
            ): Property? {
                // takeIf on the companion receiver just turns the equals comparison into null or
                // non-null.
                return takeIf { property(a) != property(another) }?.let { returnProperty }
            }
        }
    }

    val isScroll: Boolean
        get() = navigationMode == NavigationMode.SCROLL

    /**
     * The context goes to the base class first, and then the device flags read by maxColumnsCount
     * and Padding.value are recorded. A second call overwrites both flags.
     */
    fun init(
        context: Context,
        isTablet: Boolean,
        isPhone: Boolean,
    ) {
        super.init(context)
        this.isTablet = isTablet
        this.isPhone = isPhone
    }

    /**
     * This acts only when the old reader left a "theme" key and no "autoNightModeV2" key exists.
     * Assigning autoNightModeV2 writes that key, so later calls do nothing.
     */
    fun migrateAutoNightModeFromV1Reader() {
        if (prefs.contains("theme") && !prefs.contains("autoNightModeV2")) {
            // The contains checks matter because an absent nightModeIsEnabled key reads back its
            // default, which is true whenever the system is in night mode.
            autoNightModeV2 = when {
                // Either old manual flag stored as true means the user had chosen by hand, so
                // automatic switching is turned off instead of carrying over the old mode.
                (prefs.contains("nightModeIsEnabled") && nightModeIsEnabled) ||
                    (prefs.contains("nightModeIsDisabled") && nightModeIsDisabled) -> AutoNightModeV2.DISABLED
                else -> when (autoNightMode) {
                    // The old modes map by name. No branch yields FOLLOW_SYSTEM, so migrated users
                    // never get the new default.
                    AutoNightMode.TIME -> AutoNightModeV2.TIME
                    AutoNightMode.LIGHTING -> AutoNightModeV2.LIGHTING
                    AutoNightMode.SUNRISE_SUNSET -> AutoNightModeV2.SUNRISE_SUNSET
                    else -> AutoNightModeV2.DISABLED
                }
            }

            val oldNightModeLat = nightModeLocationLat
            val oldNightModeLng = nightModeLocationLng
            // If either coordinate is still unset, nightModeGeoPoint is left alone, and because
            // autoNightModeV2 is already written, the copy is never retried. For example, lat 55.7
            // with lng MAX_VALUE stores no point.
            if (oldNightModeLat == Double.MAX_VALUE || oldNightModeLng == Double.MAX_VALUE) return
            nightModeGeoPoint = GeoPoint(oldNightModeLat, oldNightModeLng)
        }
    }

    enum class NavigationMode {
        SCROLL,
        PAGING,
    }

    /**
     * Persistence uses the ordinal, not value, so reordering constants changes what saved settings
     * mean even if the value numbers stay the same.
     */
    enum class FontFamily(val value: Int) {
        CHARTER(0),
        NEW_BASKERVILLE(1),
        KAZIMIR(2),
        PT_SANS(3),
        ROBOTO(4),
        BIONIC(5),
    }

    enum class PageNumberingType {
        PAGE_WITH_SIZE,
        PERCENT,
        PAGE,
        DISABLED,
        ;

        /**
         * This cycles PAGE_WITH_SIZE, PERCENT, PAGE and back, and never returns DISABLED; from
         * DISABLED it restarts at PAGE_WITH_SIZE.
         */
        val nextEnabled: PageNumberingType
            get() =
                when (this) {
                    PAGE_WITH_SIZE -> PERCENT
                    PERCENT -> PAGE
                    PAGE -> PAGE_WITH_SIZE
                    DISABLED -> PAGE_WITH_SIZE
                }

        /**
         * Only PAGE_WITH_SIZE and PERCENT alternate here, and PAGE steps to PERCENT; for example,
         * PAGE gives PERCENT and then PAGE_WITH_SIZE.
         */
        val nextEnabledWhenLoading: PageNumberingType
            get() =
                when (this) {
                    PAGE_WITH_SIZE -> PERCENT
                    PERCENT -> PAGE_WITH_SIZE
                    PAGE -> PERCENT
                    DISABLED -> PAGE_WITH_SIZE
                }

        val isEnabled: Boolean
            get() = this != DISABLED
    }

    /**
     * isLight is true only for LIGHT and SEPIA. Each color is parsed once, when the enum class
     * initializes.
     */
    enum class Theme(val value: Int, val color: Int, @Suppress("MemberVisibilityCanBePrivate") val isLight: Boolean) {
        LIGHT(0, Color.parseColor("#ffffff"), true),
        SEPIA(1, Color.parseColor("#f5efdd"), true),
        DARK(2, Color.parseColor("#000000"), false),
        GREY(3, Color.parseColor("#515151"), false),
    }

    enum class LineHeight(val value: Int) {
        SMALL(0),
        MEDIUM(1),
        LARGE(2),
    }

    enum class TapZones {
        HORIZONTAL,
        VERTICAL,
    }

    /**
     * columnGap equals tabletValue in every constant and does not vary by device.
     */
    enum class Padding(private val phoneValue: Int, private val tabletValue: Int, private val onyxValue: Int, val columnGap: Int) {
        SMALL(16, 40, 30, 40),
        MEDIUM(32, 80, 60, 80),
        LARGE(48, 120, 90, 120),
        ;

        /**
         * Both navigation modes return value, so the argument has no effect on the result.
         */
        @Deprecated("use getValue()")
        fun getValue(mode: NavigationMode): Int {
            return when (mode) {
                NavigationMode.SCROLL -> value
                NavigationMode.PAGING -> value
            }
        }

        /**
         * isPhone is checked before the Onyx test, so an Onyx device that init reported as a phone
         * gets phoneValue. For MEDIUM: phone 32, other Onyx 60, tablet 80.
         */
        @Deprecated("see JsPaddingsBuilder")
        val value: Int
            get() =
                when {
                    isPhone -> phoneValue
                    isOnyxDevice() -> onyxValue
                    else -> tabletValue
                }
    }

    enum class AutoRotation {
        SYSTEM,
        PORTRAIT,
        LANDSCAPE,
    }

    @Deprecated("use AutoNightModeV2")
    enum class AutoNightMode {
        TIME,
        LIGHTING,
        SUNRISE_SUNSET,
    }

    enum class AutoNightModeV2 {
        DISABLED,
        TIME,
        LIGHTING,
        SUNRISE_SUNSET,
        FOLLOW_SYSTEM,
    }

    enum class MarkerColor {
        YELLOW,
        RED,
        BLUE,
        GREEN,
        GREY,
    }

    /**
     * isUiProperty defaults to false and is true only for font family, font size, line height,
     * padding, column count, hyphenation, justify and fullscreen.
     */
    @Deprecated("Use ReaderPreferences directly")
    enum class Property(val isUiProperty: Boolean = false) {
        NAVIGATION_MODE,
        FONT_FAMILY(true),
        FONT_SIZE(true),
        PAGE_NUMBERING_TYPE,
        THEME,
        NIGHT_MODE_THEME,
        DAY_MODE_THEME,
        LINE_HEIGHT(true),
        PADDING(true),
        MAX_COLUMNS_COUNT(true),
        HYPHENATION(true),
        JUSTIFY(true),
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
        IS_FULLSCREEN_FOR_READER(true),
        IS_BRIGHNESS_GESTURE_ENABLED,
        IS_PAGE_FLIP_ANIM_ENABLED,
        COLUMNS_COUNT,
    }

    /**
     * These values are persisted by ordinal through columnsCount, so ONE, TWO and AUTO must keep
     * this order.
     */
    enum class ColumnsCount { ONE, TWO, AUTO }
}
