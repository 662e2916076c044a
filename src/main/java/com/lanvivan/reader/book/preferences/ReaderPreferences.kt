/*
 * Keeps the reader's display and behaviour settings as delegated properties on one object and
 * tells registered listeners about each write. Each setting goes through a PropertyDelegate that
 * wraps a storage delegate. That storage delegate is built from the `reader` preference by the
 * PreferencesHolder helpers, and enum settings pass through a wrapper type via map. Assigning a
 * setting first stores it, then builds a Snapshot by reading every setting. It then hands that
 * Snapshot, with the Property tag of the written setting, to each listener in registration order.
 * A write made while no listener is registered is stored but reported to nobody.
 */
package com.lanvivan.reader.book.preferences

import com.lanvivan.common.android.preferences.PreferencesHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stores preference changes by user interactions in reader.
 */
object ReaderPreferences : PreferencesHolder() {

    /**
     * Reader theme.
     */
    enum class Theme {

        /**
         * White
         */
        WHITE,

        /**
         * Gray
         */
        GRAY,

        /**
         * Black
         */
        BLACK,

        /**
         * Dark
         */
        DARK,

        /**
         * Grey
         */
        GREY,

        /**
         * Endless book mode
         */
        ENDLESS_BOOK
    }

    /**
     * Reader line height setting.
     */
    enum class LineHeight {

        /**
         * Normal
         */
        NORMAL,

        /**
         * 1.5
         */
        LINE_HEIGHT_1_5,

        /**
         * 2
         */
        LINE_HEIGHT_2
    }

    /**
     * Font choices. With nothing stored, the fontFamily setting falls back to CAD_SCALA.
     */
    enum class FontFamily {
        CAMBRIDGE,
        CAD_CAMING,
        CAD_MINION,
        CAD_NORMA,
        CAD_SCALA,
        CAD_WHITNEY,
        VALENTINA,
        CHARYB
    }

    /**
     * Font size steps. setFontSize stores a constant's ordinal, not the constant, so the order
     * here fixes the stored numbers: MINUS_3 is 0, NULL is 3 and PLUS_3 is 6. Reordering or
     * inserting constants changes what numbers already stored mean.
     */
    enum class FontSize {
        MINUS_3,
        MINUS_2,
        MINUS_1,
        NULL,
        PLUS_1,
        PLUS_2,
        PLUS_3
    }

    /**
     * Navigation choices. The navigationMode setting falls back to TAP_THROUGH.
     */
    enum class NavigationMode {
        TAP_THROUGH,
        SELECT
    }

    /**
     * Orientation choices. The autoRotation setting falls back to SYSTEM.
     */
    enum class AutoRotation {
        SYSTEM,
        PORTRAIT_ONLY,
        LANDSCAPE_ONLY
    }

    /**
     * Tap zone layouts. The tapZones setting falls back to MINIMAL.
     */
    enum class TapZones {
        THIRDS,
        HALVES,
        MINIMAL;
    }

    /**
     * Page numbering choices. The pageNumberingType setting falls back to ABSOLUTE.
     */
    enum class PageNumberingType {
        ABSOLUTE,
        TO_END_OF_CHAPTER,
        TO_END_OF_BOOK;
    }

    /**
     * Margin steps. The padding setting falls back to SMALL.
     */
    enum class Padding {
        VERY_SMALL,
        SMALL,
        MEDIUM,
        LARGE,
        ULTRA_LARGE;
    }

    /**
     * Ways of switching night mode automatically. The autoNightMode setting falls back to TIMED.
     */
    enum class AutoNightMode {
        TIMED,
        SUNSET
    }

    /**
     * ReaderPreferences listener.
     */
    fun interface Listener {

        /**
         * Called when preferences set changed.
         */
        fun onLastChangedPreferencesSetChanged(property: Property, snapshot: Snapshot)
    }

    /**
     * Last changed property.
     */
    enum class Property {
        /**
         * Each constant is attached to exactly one delegate below, so a listener can tell which
         * setting was written. Adding a setting means adding a constant here, a delegate, a
         * Snapshot field and an argument in createSnapshot.
         */
        FONT_FAMILY,
        FONT_SIZE,
        LINE_HEIGHT,
        THEME,
        BRIGHTNESS,
        AUTO_BRIGHTNESS,
        JUSTIFY,
        HYPHENATION,
        NIGHT_MODE_THEME,
        DAY_MODE_THEME,
        PADDING,
        AUTO_ROTATION,
        TURN_PAGE_BY_VOLUME_KEYS,
        TURN_PAGE_BY_VOLUME_KEYS_SHOWN,
        SWAP_TAP_ZONES,
        AUTO_NIGHT_MODE,
        NIGHT_MODE_ENABLED,
        NIGHT_MODE_DISABLED,
        NIGHT_MODE_DISABLED_FOR_SESSION,
        NIGHT_MODE_START_SECOND_OF_DAY,
        NIGHT_MODE_END_SECOND_OF_DAY,
        NIGHT_MODE_LIGHTING_THRESHOLD,
        NIGHT_MODE_LOCATION_LAT,
        NIGHT_MODE_LOCATION_LNG,
        NIGHT_MODE_LOCATION_NAME,
        MAX_COLUMNS_COUNT,
        PAGE_FLIP_ANIMATION_ENABLED,
        IS_FULLSCREEN,
        NAVIGATION_MODE,
        SHOW_BRIGHTNESS_GESTURE,
        TAP_ZONES,
        PAGE_NUMBERING_TYPE
    }

    /**
     * Preferences snapshot.
     */
    data class Snapshot(
            val theme: Theme,
            val nightModeTheme: Theme,
            val dayModeTheme: Theme,
            val fontFamily: FontFamily,
            val fontSize: Int,
            val lineHeight: LineHeight,
            val justify: Boolean,
            val hyphenation: Boolean,
            val autoBrightness: Boolean,
            val brightness: Float,
            val padding: Padding,
            val autoRotation: AutoRotation,
            val isTurnPageByVolumeKeys: Boolean,
            val isTurnPageByVolumeKeysDialogShown: Boolean,
            val isSwapTapZones: Boolean,
            val autoNightMode: AutoNightMode,
            val navigationMode: NavigationMode,
            val isFullscreen: Boolean,
            val nightModeIsEnabled: Boolean,
            val nightModeIsDisabled: Boolean,
            val nightModeIsDisabledForSession: Boolean,
            val nightModeStartSecondOfDay: Int,
            val nightModeEndSecondOfDay: Int,
            val nightModeLightingThreshold: Float,
            val nightModeLocationLat: Double,
            val nightModeLocationLng: Double,
            val nightModeLocationName: String,
            val maxColumnsCount: Int,
            val isBrightnessGestureEnabled: Boolean,
            val isPageFlipAnimationEnabled: Boolean,
            val tapZones: TapZones,
            val pageNumberingType: PageNumberingType
    )

    /**
     * Declared before the settings because their initialisers read `reader`, and properties of an
     * object are initialised in source order.
     */
    private val reader by preferences.string(name = "reader", default = "")
    /**
     * Stored through a FontFamilyWrapper. The map getter unwraps it on read and the setter wraps
     * the new value on write, so callers only see the enum.
     */
    var fontFamily by PropertyDelegate(
            delegate = reader.json<FontFamilyWrapper>(default = FontFamilyWrapper(FontFamily.CAD_SCALA)).map(
                    getter = { it.fontFamily },
                    setter = { FontFamilyWrapper(it!!) }
            ),
            changedProperty = Property.FONT_FAMILY
    )
    /**
     * Exposed as an Int, as Snapshot.fontSize and setFontSize show. The default wraps
     * FontSize.NULL, the middle of the seven steps.
     */
    var fontSize by PropertyDelegate(
            delegate = reader.json<FontSizeWrapper>(default = FontSizeWrapper(FontSize.NULL)).map(
                    getter = { it.fontSize },
                    setter = { FontSizeWrapper(it) }
            ),
            changedProperty = Property.FONT_SIZE
    )
    /**
     * The current theme, WHITE when unset. The day and night themes below are kept as separate
     * settings.
     */
    var theme by PropertyDelegate(
            delegate = reader.json<ReaderThemeWrapper>(default = ReaderThemeWrapper(Theme.WHITE)).map(
                    getter = { it.theme },
                    setter = { ReaderThemeWrapper(it) }
            ),
            changedProperty = Property.THEME
    )
    /**
     * Falls back to 0.5f. setLastBrightness also writes here, so both paths report
     * Property.BRIGHTNESS.
     */
    var brightness by PropertyDelegate(
            delegate = reader.json<LastBrightnessWrapper>(default = LastBrightnessWrapper(0.5f)).map(
                    getter = { it.brightness },
                    setter = { LastBrightnessWrapper(it!!) }
            ),
            changedProperty = Property.BRIGHTNESS
    )
    /**
     * Theme kept for night mode, DARK when unset.
     */
    var nightModeTheme by PropertyDelegate(
            delegate = reader.json<NightModeThemeWrapper>(default = NightModeThemeWrapper(Theme.DARK)).map(
                    getter = { it.nightModeTheme },
                    setter = { NightModeThemeWrapper(it) }
            ),
            changedProperty = Property.NIGHT_MODE_THEME
    )
    /**
     * Theme kept for day mode, WHITE when unset.
     */
    var dayModeTheme by PropertyDelegate(
            delegate = reader.json<DayModeThemeWrapper>(default = DayModeThemeWrapper(Theme.WHITE)).map(
                    getter = { it.dayModeTheme },
                    setter = { DayModeThemeWrapper(it) }
            ),
            changedProperty = Property.DAY_MODE_THEME
    )
    /**
     * Falls back to NORMAL.
     */
    var lineHeight by PropertyDelegate(
            delegate = reader.json<LineHeightWrapper>(default = LineHeightWrapper(LineHeight.NORMAL)).map(
                    getter = { it.lineHeight },
                    setter = { LineHeightWrapper(it) }
            ),
            changedProperty = Property.LINE_HEIGHT
    )
    /**
     * Plain boolean kept under the name "justify". It is false when unset.
     */
    var justify by PropertyDelegate(
            delegate = reader.boolean(name = "justify", default = false),
            changedProperty = Property.JUSTIFY
    )
    /**
     * Plain boolean, true when unset.
     */
    var hyphenation by PropertyDelegate(
            delegate = reader.boolean(name = "hyphenation", default = true),
            changedProperty = Property.HYPHENATION
    )
    /**
     * Enum setting wrapped in PaddingWrapper and unwrapped by map.
     */
    var padding by PropertyDelegate(
            delegate = reader.json<PaddingWrapper>(default = PaddingWrapper(Padding.SMALL)).map(
                    getter = { it.padding },
                    setter = { PaddingWrapper(it) }
            ),
            changedProperty = Property.PADDING
    )
    /**
     * True when unset, unlike most boolean switches here.
     */
    var autoBrightness by PropertyDelegate(
            delegate = reader.boolean(name = "autoBrightness", default = true),
            changedProperty = Property.AUTO_BRIGHTNESS
    )
    /**
     * Enum setting wrapped in AutoRotationWrapper and unwrapped by map.
     */
    var autoRotation by PropertyDelegate(
            delegate = reader.json<AutoRotationWrapper>(default = AutoRotationWrapper(AutoRotation.SYSTEM)).map(
                    getter = { it.autoRotation },
                    setter = { AutoRotationWrapper(it) },
            ),
            changedProperty = Property.AUTO_ROTATION
    )
    /**
     * Stored under "turnPageByVolumeKeys", which differs from the Kotlin property name.
     */
    var isTurnPageByVolumeKeys by PropertyDelegate(
            delegate = reader.boolean(name = "turnPageByVolumeKeys", default = false),
            changedProperty = Property.TURN_PAGE_BY_VOLUME_KEYS
    )
    /**
     * Reports TURN_PAGE_BY_VOLUME_KEYS_SHOWN, not the constant spelled like the property.
     */
    var isTurnPageByVolumeKeysDialogShown by PropertyDelegate(
            delegate = reader.boolean(name = "isTurnPageByVolumeKeysDialogShown", default = false),
            changedProperty = Property.TURN_PAGE_BY_VOLUME_KEYS_SHOWN
    )
    /**
     * Stored under "swapTapZones" and false when unset.
     */
    var isSwapTapZones by PropertyDelegate(
            delegate = reader.boolean(name = "swapTapZones", default = false),
            changedProperty = Property.SWAP_TAP_ZONES
    )
    /**
     * Enum setting wrapped in AutoNightModeWrapper, TIMED when unset.
     */
    var autoNightMode by PropertyDelegate(
            delegate = reader.json<AutoNightModeWrapper>(default = AutoNightModeWrapper(AutoNightMode.TIMED)).map(
                    getter = { it.autoNightMode },
                    setter = { AutoNightModeWrapper(it) },
            ),
            changedProperty = Property.AUTO_NIGHT_MODE
    )
    /**
     * Declared val, so this object exposes only the read path. PropertyDelegate.setValue, and with
     * it any change report, never runs for this setting here.
     */
    val navigationMode by PropertyDelegate(
            delegate = reader.json<NavigationModeWrapper>(default = NavigationModeWrapper(NavigationMode.TAP_THROUGH)).map(
                    getter = { it.navigationMode },
                    setter = { NavigationModeWrapper(it) },
            ),
            changedProperty = Property.NAVIGATION_MODE
    )
    /**
     * True when unset. setIsFullscreen writes here as well.
     */
    var isFullscreen by PropertyDelegate(
            delegate = reader.boolean(name = "isFullscreen", default = true),
            changedProperty = Property.IS_FULLSCREEN
    )
    /**
     * False when unset. Each write reports NIGHT_MODE_ENABLED.
     */
    var nightModeIsEnabled by PropertyDelegate(
            delegate = reader.boolean(name = "nightModeIsEnabled", default = false),
            changedProperty = Property.NIGHT_MODE_ENABLED
    )
    /**
     * Declared val like navigationMode, so only getValue is reachable for it from outside.
     */
    val nightModeIsDisabled by PropertyDelegate(
            delegate = reader.boolean(name = "nightModeIsDisabled", default = false),
            changedProperty = Property.NIGHT_MODE_DISABLED
    )
    /**
     * False when unset. Each write reports NIGHT_MODE_DISABLED_FOR_SESSION.
     */
    var nightModeIsDisabledForSession by PropertyDelegate(
            delegate = reader.boolean(name = "nightModeIsDisabledForSession", default = false),
            changedProperty = Property.NIGHT_MODE_DISABLED_FOR_SESSION
    )
    /**
     * The default 75600 divided by 3600 is 21 hours into the day. It is larger than the end
     * default below, so the default start falls later in the day than the default end.
     */
    var nightModeStartSecondOfDay by PropertyDelegate(
            delegate = reader.int(name = "nightModeStartSecondOfDay", default = 75600),
            changedProperty = Property.NIGHT_MODE_START_SECOND_OF_DAY
    )
    /**
     * The default 21600 divided by 3600 is 6 hours into the day.
     */
    var nightModeEndSecondOfDay by PropertyDelegate(
            delegate = reader.int(name = "nightModeEndSecondOfDay", default = 21600),
            changedProperty = Property.NIGHT_MODE_END_SECOND_OF_DAY
    )
    /**
     * Float setting with a default of 32F.
     */
    var nightModeLightingThreshold by PropertyDelegate(
            delegate = reader.float(name = "nightModeLightingThreshold", default = 32F),
            changedProperty = Property.NIGHT_MODE_LIGHTING_THRESHOLD
    )
    /**
     * Written together with the longitude and name by setNightModeLocation.
     */
    var nightModeLocationLat by PropertyDelegate(
            delegate = reader.double(name = "nightModeLocationLat", default = 0.0),
            changedProperty = Property.NIGHT_MODE_LOCATION_LAT
    )
    /**
     * Both coordinates default to 0.0.
     */
    var nightModeLocationLng by PropertyDelegate(
            delegate = reader.double(name = "nightModeLocationLng", default = 0.0),
            changedProperty = Property.NIGHT_MODE_LOCATION_LNG
    )
    /**
     * Third part of the location that setNightModeLocation writes.
     */
    var nightModeLocationName by PropertyDelegate(
            delegate = reader.string(name = "nightModeLocationName", default = ""),
            changedProperty = Property.NIGHT_MODE_LOCATION_NAME
    )
    /**
     * Int setting, 2 when unset.
     */
    var maxColumnsCount by PropertyDelegate(
            delegate = reader.int(name = "maxColumnsCount", default = 2),
            changedProperty = Property.MAX_COLUMNS_COUNT
    )
    /**
     * The property name differs from both its Property tag, SHOW_BRIGHTNESS_GESTURE, and its
     * Snapshot field, isBrightnessGestureEnabled. setIsBrightnessGestureEnabled writes here.
     */
    var brightnessGestureEnabled by PropertyDelegate(
            delegate = reader.boolean(name = "brightnessGestureEnabled", default = true),
            changedProperty = Property.SHOW_BRIGHTNESS_GESTURE
    )
    /**
     * True when unset. It appears in Snapshot as isPageFlipAnimationEnabled.
     */
    var pageFlipAnimationEnabled by PropertyDelegate(
            delegate = reader.boolean(name = "pageFlipAnimationEnabled", default = true),
            changedProperty = Property.PAGE_FLIP_ANIMATION_ENABLED
    )
    /**
     * Enum setting wrapped in TapZonesWrapper, MINIMAL when unset.
     */
    var tapZones by PropertyDelegate(
            delegate = reader.json<TapZonesWrapper>(default = TapZonesWrapper(TapZones.MINIMAL)).map(
                    getter = { it.tapZones },
                    setter = { TapZonesWrapper(it) },
            ),
            changedProperty = Property.TAP_ZONES
    )

    /**
     * Declared val, so it is only read here and never reports PAGE_NUMBERING_TYPE through this
     * object.
     */
    val pageNumberingType by PropertyDelegate(
            delegate = reader.json<PageNumberingTypeWrapper>(default = PageNumberingTypeWrapper(PageNumberingType.ABSOLUTE)).map(
                    getter = { it.pageNumberingType },
                    setter = { PageNumberingTypeWrapper(it) },
            ),
            changedProperty = Property.PAGE_NUMBERING_TYPE
    )

    /**
     * Listeners in registration order, which is the order emitChange calls them.
     */
    private val listeners = mutableListOf<Listener>()

    /**
     * Has no duplicate check, so a listener added twice is called twice for every write.
     */
    fun addListener(listener: Listener) {
        listeners += listener
    }

    /**
     * `-=` on a MutableList removes only the first equal entry. A listener added twice therefore
     * stays registered once after one call.
     */
    fun removeListener(listener: Listener) {
        listeners -= listener
    }

    @Deprecated("Use ReaderPreferences.Property.fontSize")
    fun setFontSize(value: FontSize) {
        // Writes the ordinal into the Int-valued fontSize. For example, PLUS_1 becomes 4. This
        // triggers one FONT_SIZE report.
        fontSize = value.ordinal
    }

    @Deprecated("Use ReaderPreferences.Property.brightness")
    fun setLastBrightness(brightness: Float) {
        // `this.` is required because the parameter shadows the property of the same name.
        this.brightness = brightness
    }

    @Deprecated("Use ReaderPreferences.Property.isFullscreen")
    fun setIsFullscreen(value: Boolean) {
        // Triggers one IS_FULLSCREEN report through the delegate.
        isFullscreen = value
    }

    fun setIsBrightnessGestureEnabled(value: Boolean) {
        // Triggers one SHOW_BRIGHTNESS_GESTURE report.
        brightnessGestureEnabled = value
    }

    @Deprecated("Use ReaderPreferences.Property.nightModeLocation")
    fun setNightModeLocation(lat: Double, lng: Double, name: String) {
        // Three separate writes give three reports in this order: LAT, LNG, then NAME. The first
        // snapshot already has the new latitude but still the old longitude and name. Listeners
        // needing the whole location should act on NIGHT_MODE_LOCATION_NAME.
        nightModeLocationLat = lat
        nightModeLocationLng = lng
        nightModeLocationName = name
    }

    /**
     * Notifies listeners that [property] was changed.
     */
    private fun emitChange(property: Property, snapshot: Snapshot) {
        // Called synchronously, so every listener runs on the writing thread before the assignment
        // that caused the report returns.
        for (listener in listeners) {
            listener.onLastChangedPreferencesSetChanged(property = property, snapshot = snapshot)
        }
    }

    /**
     * Creates a snapshot of a current preferences set.
     */
    fun createSnapshot(): Snapshot {
        // Reads every setting once through its delegate at call time. Later writes leave an
        // already delivered Snapshot unchanged, because its fields are vals holding the values
        // read here. Being a data class, two snapshots compare equal only when all fields match.
        return Snapshot(
                theme = theme,
                nightModeTheme = nightModeTheme,
                dayModeTheme = dayModeTheme,
                fontFamily = fontFamily,
                fontSize = fontSize,
                lineHeight = lineHeight,
                justify = justify,
                hyphenation = hyphenation,
                autoBrightness = autoBrightness,
                brightness = brightness,
                padding = padding,
                autoRotation = autoRotation,
                isTurnPageByVolumeKeys = isTurnPageByVolumeKeys,
                isTurnPageByVolumeKeysDialogShown = isTurnPageByVolumeKeysDialogShown,
                isSwapTapZones = isSwapTapZones,
                navigationMode = navigationMode,
                autoNightMode = autoNightMode,
                maxColumnsCount = maxColumnsCount,
                isFullscreen = isFullscreen,
                isBrightnessGestureEnabled = brightnessGestureEnabled,
                isPageFlipAnimationEnabled = pageFlipAnimationEnabled,
                nightModeIsEnabled = nightModeIsEnabled,
                nightModeIsDisabled = nightModeIsDisabled,
                nightModeIsDisabledForSession = nightModeIsDisabledForSession,
                nightModeStartSecondOfDay = nightModeStartSecondOfDay,
                nightModeEndSecondOfDay = nightModeEndSecondOfDay,
                nightModeLightingThreshold = nightModeLightingThreshold,
                nightModeLocationLat = nightModeLocationLat,
                nightModeLocationLng = nightModeLocationLng,
                nightModeLocationName = nightModeLocationName,
                tapZones = tapZones,
                pageNumberingType = pageNumberingType
        )
    }

    /**
     * Delegates storage to [delegate] and reports every write as a change of [changedProperty].
     */
    private class PropertyDelegate<T>(
            private val delegate: ReadWriteProperty<PreferencesHolder, T>,
            private val changedProperty: Property,
    ) : ReadWriteProperty<PreferencesHolder, T> by delegate {

        /**
         * Only forwards, giving the same result as the class delegation would.
         */
        override fun getValue(thisRef: PreferencesHolder, property: KProperty<*>): T {
            return delegate.getValue(thisRef, property)
        }

        override fun setValue(thisRef: PreferencesHolder, property: KProperty<*>, value: T) {
            // The value is stored first, so the snapshot built next already contains it. Every
            // assignment reports, even one that stores the value already held.
            delegate.setValue(thisRef, property, value)

            // PropertyDelegate is a nested, not inner, class, so it has no implicit reference to
            // the object. The private members emitChange and createSnapshot are reached through
            // `with(ReaderPreferences)`, which Kotlin allows from a nested class.
            with(ReaderPreferences) {
                emitChange(property = changedProperty, snapshot = createSnapshot())
            }
        }
    }
}
