/*
 * Holds the reader's settings as typed properties, each backed by a key and a default through
 * BasePreferences, and exposes them to other code only as an immutable Snapshot. Each property is
 * delegated to a PreferenceDelegate built by preference or nullablePreference, which forwards
 * reads and writes to the delegate returned by create or createNullable. After each write, the
 * delegate rebuilds a whole Snapshot through takeSnapshot and passes it to publishChange, together
 * with the Snapshot.Properties reference for the changed field. The object's vals are initialized
 * from top to bottom, so the KEY_ values must stay above the delegated properties that read them,
 * or those properties would see keys that are not yet assigned.
 */
package com.lanvivan.core.preferences.reader

import com.lanvivan.common.android.preferences.BasePreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * NAME is a const, so it is already available when the BasePreferences constructor receives it
 * during this singleton's initialization.
 */
object ReaderPreferences : BasePreferences(NAME) {

    // Publishes a fresh snapshot after every write to the wrapped preference
    private class PreferenceDelegate<T>(
        private val delegate: ReadWriteProperty<BasePreferences, T>,
        private val changedProperty: Property
    ) : ReadWriteProperty<BasePreferences, T> {

        /**
         * Reads go straight to the wrapped delegate with no caching, so every getter call,
         * including each one made inside takeSnapshot, returns whatever that delegate reports at
         * that moment.
         */
        override fun getValue(thisRef: BasePreferences, property: KProperty<*>): T {
            return delegate.getValue(thisRef, property)
        }

        override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: T) {
            delegate.setValue(thisRef, property, value)
            // The snapshot is taken after the write, so it already carries the new value; swapping
            // these two lines would publish the previous state. Each write reads every property
            // again, so one setter call costs a full snapshot rebuild. For example, setting
            // justify to true calls publishChange with JustifyProperty and a Snapshot whose
            // justify is true.
            publishChange(changedProperty, takeSnapshot())
        }
    }

    /**
     * Wraps create(key, default) for non-null values; the default expression is evaluated once,
     * when the property declaration runs during object initialization.
     */
    private fun <T> preference(
        key: String,
        default: T,
        changedProperty: Property
    ): ReadWriteProperty<BasePreferences, T> {
        return PreferenceDelegate(
            delegate = create(key, default),
            changedProperty = changedProperty
        )
    }

    /**
     * Does the same wrapping for nullable values through createNullable; it is used where null is
     * an allowed state, as for theme and nightModeLocationName.
     */
    private fun <T> nullablePreference(
        key: String,
        default: T?,
        changedProperty: Property
    ): ReadWriteProperty<BasePreferences, T?> {
        return PreferenceDelegate(
            delegate = createNullable(key, default),
            changedProperty = changedProperty
        )
    }

    /**
     * Gives an immutable view of every setting at one moment. As a data class, two snapshots are
     * equal only when all fields match, and copy can derive a changed view without touching the
     * preferences. Its theme is non-null even though the stored theme may be null, because
     * takeSnapshot substitutes dayModeTheme.
     */
    data class Snapshot(
        val pageNumberingType: PageNumberingType,
        val theme: Theme,
        val nightModeTheme: Theme,
        val dayModeTheme: Theme,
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
        val navigationMode: NavigationMode,
        val nightModeIsEnabled: Boolean,
        val nightModeIsDisabled: Boolean,
        val nightModeIsDisabledForSession: Boolean,
        val nightModeStartSecondOfDay: Int,
        val nightModeEndSecondOfDay: Int,
        val nightModeLightingThreshold: Float,
        val nightModeLocationLat: Double,
        val nightModeLocationLng: Double,
        val nightModeLocationName: String?,
        val isTurnPageByVolumeKeysDialogShown: Boolean,
        val fontFamily: FontFamily,
        val fontSize: Int,
        val isFullscreen: Boolean,
        val isBrightnessGestureEnabled: Boolean,
        val isPageFlipAnimationEnabled: Boolean
    ) {

        /**
         * Each entry is a getter returning a property reference to the matching Snapshot field;
         * these are the values passed as changedProperty, so they identify which field of the
         * published snapshot changed. Entry order does not matter, since the entries are used by
         * name.
         */
        object Properties {
            val PageNumberingTypeProperty get() = Snapshot::pageNumberingType
            val ThemeProperty get() = Snapshot::theme
            val NightModeThemeProperty get() = Snapshot::nightModeTheme
            val DayModeThemeProperty get() = Snapshot::dayModeTheme
            val LineHeightProperty get() = Snapshot::lineHeight
            val PaddingProperty get() = Snapshot::padding
            val TapZonesProperty get() = Snapshot::tapZones
            val MaxColumnsCountProperty get() = Snapshot::maxColumnsCount
            val JustifyProperty get() = Snapshot::justify
            val HyphenationProperty get() = Snapshot::hyphenation
            val BrightnessProperty get() = Snapshot::brightness
            val AutoBrightnessProperty get() = Snapshot::autoBrightness
            val AutoRotationProperty get() = Snapshot::autoRotation
            val TurnPageByVolumeKeysProperty get() = Snapshot::isTurnPageByVolumeKeys
            val SwapTapZonesProperty get() = Snapshot::isSwapTapZones
            val AutoNightModeProperty get() = Snapshot::autoNightMode
            val NavigationModeProperty get() = Snapshot::navigationMode
            val NightModeEnabledProperty get() = Snapshot::nightModeIsEnabled
            val NightModeDisabledProperty get() = Snapshot::nightModeIsDisabled
            val NightModeDisabledForSessionProperty get() = Snapshot::nightModeIsDisabledForSession
            val NightModeStartProperty get() = Snapshot::nightModeStartSecondOfDay
            val NightModeEndProperty get() = Snapshot::nightModeEndSecondOfDay
            val NightModeLightingThresholdProperty get() = Snapshot::nightModeLightingThreshold
            val NightModeLocationLatProperty get() = Snapshot::nightModeLocationLat
            val NightModeLocationLngProperty get() = Snapshot::nightModeLocationLng
            val NightModeLocationNameProperty get() = Snapshot::nightModeLocationName
            val TurnPageDialogShownProperty get() = Snapshot::isTurnPageByVolumeKeysDialogShown
            val FontFamilyProperty get() = Snapshot::fontFamily
            val FullscreenProperty get() = Snapshot::isFullscreen
            val BrightnessGestureEnabledProperty get() = Snapshot::isBrightnessGestureEnabled
            val PageFlipAnimationEnabledProperty get() = Snapshot::isPageFlipAnimationEnabled
            val FontSizeProperty get() = Snapshot::fontSize
        }
    }

    private const val NAME = "ReaderSettings"

    /**
     * Each key comes from getCamelCaseKey with a literal name, and the literals do not always
     * match the property names: turnPageByVolumeKeys uses "isTurnPageByVolumeKeys", and
     * isFullscreen uses "fullscreen". Editing a literal changes the string that reaches create for
     * that property.
     */
    private val KEY_PAGE_NUMBERING_TYPE = getCamelCaseKey("pageNumberingType")
    private val KEY_THEME = getCamelCaseKey("theme")
    private val KEY_NIGHT_MODE_THEME = getCamelCaseKey("nightModeTheme")
    private val KEY_DAY_MODE_THEME = getCamelCaseKey("dayModeTheme")
    private val KEY_LINE_HEIGHT = getCamelCaseKey("lineHeight")
    private val KEY_PADDING = getCamelCaseKey("padding")
    private val KEY_TAP_ZONES = getCamelCaseKey("tapZones")
    private val KEY_MAX_COLUMNS_COUNT = getCamelCaseKey("maxColumnsCount")
    private val KEY_JUSTIFY = getCamelCaseKey("justify")
    private val KEY_HYPHENATION = getCamelCaseKey("hyphenation")
    private val KEY_BRIGHTNESS = getCamelCaseKey("brightness")
    private val KEY_AUTOBRIGHTNESS = getCamelCaseKey("autoBrightness")
    private val KEY_AUTO_ROTATION = getCamelCaseKey("autoRotation")
    private val KEY_TURN_PAGE_BY_VOLUME_KEYS = getCamelCaseKey("isTurnPageByVolumeKeys")
    private val KEY_SWAP_TAP_ZONES = getCamelCaseKey("swapTapZones")
    private val KEY_AUTO_NIGHT_MODE = getCamelCaseKey("autoNightMode")
    private val KEY_NAVIGATION_MODE = getCamelCaseKey("navigationMode")
    private val KEY_NIGHT_MODE_ENABLED = getCamelCaseKey("nightModeEnabled")
    private val KEY_NIGHT_MODE_DISABLED = getCamelCaseKey("nightModeDisabled")
    private val KEY_NIGHT_MODE_DISABLED_SESSION = getCamelCaseKey("nightModeDisabledForSession")
    private val KEY_NIGHT_MODE_START = getCamelCaseKey("nightModeStart")
    private val KEY_NIGHT_MODE_END = getCamelCaseKey("nightModeEnd")
    private val KEY_NIGHT_MODE_LIGHTING_THRESHOLD = getCamelCaseKey("nightModeLightingThreshold")
    private val KEY_NIGHT_MODE_LOCATION_LAT = getCamelCaseKey("nightModeLocationLat")
    private val KEY_NIGHT_MODE_LOCATION_LNG = getCamelCaseKey("nightModeLocationLng")
    private val KEY_NIGHT_MODE_LOCATION_NAME = getCamelCaseKey("nightModeLocationName")
    private val KEY_TURN_PAGE_DIALOG_SHOWN = getCamelCaseKey("turnPageDialogShown")
    private val KEY_FONT_FAMILY = getCamelCaseKey("fontFamily")
    private val KEY_FONT_SIZE = getCamelCaseKey("fontSize")
    private val KEY_FULLSCREEN = getCamelCaseKey("fullscreen")
    private val KEY_BRIGHTNESS_GESTURE_ENABLED = getCamelCaseKey("brightnessGestureEnabled")
    private val KEY_PAGE_FLIP_ANIMATION_ENABLED = getCamelCaseKey("PAGE_FLIP_ANIMATION_ENABLED")

    /**
     * Times are seconds after midnight: 20 × 60 × 60 = 72000 for the start and 8 × 60 × 60 = 28800
     * for the end. With the defaults, the start exceeds the end, so code comparing them cannot
     * assume start < end. All three defaults are public consts, so their values are inlined
     * wherever other code reads them.
     */
    const val NIGHT_MODE_START_DEFAULT: Int = 20 * 60 * 60 //20:00 pm
    const val NIGHT_MODE_END_DEFAULT: Int = 8 * 60 * 60 //08:00 am
    const val NIGHT_MODE_LUX_THRESHOLD_DEFAULT: Float = 300f

    /**
     * Each delegated property pairs a key, a default and the Snapshot field reference that
     * publishChange receives on write. A mismatched reference would announce a change to the wrong
     * field even though the right key was written.
     */
    private var pageNumberingType by preference(KEY_PAGE_NUMBERING_TYPE, PageNumberingType.LOCATION, Snapshot.Properties.PageNumberingTypeProperty)
    /**
     * theme defaults to null rather than to a Theme. takeSnapshot turns null, and also
     * Theme.Unknown, into dayModeTheme, whose default is Theme.White.
     */
    private var theme by nullablePreference(KEY_THEME, null, Snapshot.Properties.ThemeProperty)
    private var nightModeTheme by preference(KEY_NIGHT_MODE_THEME, Theme.Dark, Snapshot.Properties.NightModeThemeProperty)
    private var dayModeTheme by preference(KEY_DAY_MODE_THEME, Theme.White, Snapshot.Properties.DayModeThemeProperty)
    private var lineHeight by preference(KEY_LINE_HEIGHT, LineHeight.Medium, Snapshot.Properties.LineHeightProperty)
    private var padding by preference(KEY_PADDING, Padding.Default, Snapshot.Properties.PaddingProperty)
    private var tapZones by preference(KEY_TAP_ZONES, TapZones.Default, Snapshot.Properties.TapZonesProperty)
    private var maxColumnsCount by preference(KEY_MAX_COLUMNS_COUNT, 3, Snapshot.Properties.MaxColumnsCountProperty)
    private var justify by preference(KEY_JUSTIFY, false, Snapshot.Properties.JustifyProperty)
    private var hyphenation by preference(KEY_HYPHENATION, false, Snapshot.Properties.HyphenationProperty)
    private var brightness by preference(KEY_BRIGHTNESS, BRIGHTNESS_UNCHANGED, Snapshot.Properties.BrightnessProperty)
    private var autoBrightness by preference(KEY_AUTOBRIGHTNESS, false, Snapshot.Properties.AutoBrightnessProperty)
    private var autoRotation by preference(KEY_AUTO_ROTATION, AutoRotation.DISABLED, Snapshot.Properties.AutoRotationProperty)
    private var turnPageByVolumeKeys: Boolean by preference(KEY_TURN_PAGE_BY_VOLUME_KEYS, false, Snapshot.Properties.TurnPageByVolumeKeysProperty)
    private var swapTapZones: Boolean by preference(KEY_SWAP_TAP_ZONES, false, Snapshot.Properties.SwapTapZonesProperty)
    private var autoNightMode by preference(KEY_AUTO_NIGHT_MODE, AutoNightMode.Disabled, Snapshot.Properties.AutoNightModeProperty)
    private var navigationMode by preference(KEY_NAVIGATION_MODE, NavigationMode.BOTTOM, Snapshot.Properties.NavigationModeProperty)
    private var nightModeEnabled by preference(KEY_NIGHT_MODE_ENABLED, false, Snapshot.Properties.NightModeEnabledProperty)
    private var nightModeDisabled by preference(KEY_NIGHT_MODE_DISABLED, false, Snapshot.Properties.NightModeDisabledProperty)
    private var nightModeDisabledForSession by preference(KEY_NIGHT_MODE_DISABLED_SESSION, false, Snapshot.Properties.NightModeDisabledForSessionProperty)
    private var nightModeStart by preference(KEY_NIGHT_MODE_START, NIGHT_MODE_START_DEFAULT, Snapshot.Properties.NightModeStartProperty)
    private var nightModeEnd by preference(KEY_NIGHT_MODE_END, NIGHT_MODE_END_DEFAULT, Snapshot.Properties.NightModeEndProperty)
    private var nightModeLightingThreshold by preference(KEY_NIGHT_MODE_LIGHTING_THRESHOLD, NIGHT_MODE_LUX_THRESHOLD_DEFAULT, Snapshot.Properties.NightModeLightingThresholdProperty)
    /**
     * Double.MIN_VALUE is the smallest positive Double, about 4.9E-324, not the most negative one.
     * An unset latitude or longitude therefore reads as a tiny positive number that differs from
     * 0.0.
     */
    private var nightModeLocationLat by preference(KEY_NIGHT_MODE_LOCATION_LAT, Double.MIN_VALUE, Snapshot.Properties.NightModeLocationLatProperty)
    private var nightModeLocationLng by preference(KEY_NIGHT_MODE_LOCATION_LNG, Double.MIN_VALUE, Snapshot.Properties.NightModeLocationLngProperty)
    /**
     * This property is nullable with a null default, so nightModeLocationName stays null in
     * snapshots until a name is written.
     */
    private var nightModeLocationName by nullablePreference(KEY_NIGHT_MODE_LOCATION_NAME, null, Snapshot.Properties.NightModeLocationNameProperty)
    private var turnPageDialogShown by preference(KEY_TURN_PAGE_DIALOG_SHOWN, false, Snapshot.Properties.TurnPageDialogShownProperty)
    private var fontFamily: FontFamily by preference(KEY_FONT_FAMILY, FontFamily.DEFAULT, Snapshot.Properties.FontFamilyProperty)
    /**
     * fontSize starts at -1 rather than a positive size, and that value passes unchanged into
     * Snapshot.fontSize, so readers of a snapshot receive -1 until a size is written.
     */
    private var fontSize: Int by preference(KEY_FONT_SIZE, -1, Snapshot.Properties.FontSizeProperty)

    private var isBrightnessGestureEnabled: Boolean by preference(KEY_BRIGHTNESS_GESTURE_ENABLED, true, Snapshot.Properties.BrightnessGestureEnabledProperty)

    private var isFullscreen: Boolean
            by preference(KEY_FULLSCREEN, true, Snapshot.Properties.FullscreenProperty)

    /**
     * defaultPageFlipEnabled() runs once, during object initialization, and its result stays the
     * default from then on; a later change in what it would return does not reach this property.
     */
    private var isPageFlipAnimationEnabled: Boolean by preference(KEY_PAGE_FLIP_ANIMATION_ENABLED, defaultPageFlipEnabled(), Snapshot.Properties.PageFlipAnimationEnabledProperty)

    /**
     * Builds the snapshot by calling every private getter, each going through
     * PreferenceDelegate.getValue to its wrapped delegate. The arguments are named, so their order
     * can differ from the constructor's without effect. Every setter also calls this method, so it
     * must not write any property, or a write would trigger another publish from inside the
     * setter.
     */
    fun takeSnapshot(): Snapshot {
        // For theme, a null value passes takeIf because it != Unknown is true, and the elvis then
        // picks dayModeTheme. A stored Theme.Unknown fails takeIf, becomes null, and also yields
        // dayModeTheme. Any other stored theme, such as Theme.Dark, is kept as is.
        return Snapshot(
            pageNumberingType = pageNumberingType,
            theme = theme.takeIf { it != Theme.Unknown } ?: dayModeTheme,
            nightModeTheme = nightModeTheme,
            dayModeTheme = dayModeTheme,
            lineHeight = lineHeight,
            padding = padding,
            tapZones = tapZones,
            justify = justify,
            hyphenation = hyphenation,
            brightness = brightness,
            autoBrightness = autoBrightness,
            autoRotation = autoRotation,
            navigationMode = navigationMode,
            nightModeIsEnabled = nightModeEnabled,
            nightModeIsDisabled = nightModeDisabled,
            autoNightMode = autoNightMode,
            isSwapTapZones = swapTapZones,
            maxColumnsCount = maxColumnsCount,
            isTurnPageByVolumeKeys = turnPageByVolumeKeys,
            nightModeStartSecondOfDay = nightModeStart,
            nightModeEndSecondOfDay = nightModeEnd,
            nightModeLightingThreshold = nightModeLightingThreshold,
            nightModeIsDisabledForSession = nightModeDisabledForSession,
            nightModeLocationLat = nightModeLocationLat,
            nightModeLocationLng = nightModeLocationLng,
            nightModeLocationName = nightModeLocationName,
            isTurnPageByVolumeKeysDialogShown = turnPageDialogShown,
            fontFamily = fontFamily,
            fontSize = fontSize,
            isFullscreen = isFullscreen,
            isBrightnessGestureEnabled = isBrightnessGestureEnabled,
            isPageFlipAnimationEnabled = isPageFlipAnimationEnabled
        )
    }
}
