/*
 * Keeps the reader's display and behaviour settings in one process-wide holder built on
 * PreferencesHolder, and reports which setting changed. Each enum setting is stored as its Int
 * ordinal through a private PreferenceValue, and an anonymous ReadWriteProperty maps it back to
 * the enum. Every stored delegate is wrapped by withProperty and then by withDefaultValue before a
 * public var delegates to it. snapshot() copies the reported settings into an immutable Snapshot.
 * notifyProperties and notifyChanged push (Property, Snapshot) pairs into changes, which
 * observeChanges() exposes as a Flowable. initialize() must run before device-dependent values are
 * read, because isTablet and isPhone stay false until then.
 */
package com.lanvivan.reader.book.preferences

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.StyleRes
import com.lanvivan.common.android.UiModeUtils
import com.lanvivan.common.android.isOnyxDevice
import com.lanvivan.common.android.preferences.PreferencesHolder
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.R
import hi.c_2
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.Serializable
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

/**
 * As a Kotlin object it has one instance per process, and its property initializers run once, on
 * first access; defaults computed from the device or the system UI mode are fixed at that moment
 * and are not recomputed later.
 */
object ReaderPreferences : PreferencesHolder("book_reader_preferences") {

    /**
     * Set only by initialize(); until then columnsCount returns 1 whatever isMultipleColumns
     * holds.
     */
    private var isTablet: Boolean = false
    /**
     * Set only by initialize(); until then ModeValue.resolve never takes the phone branch, so a
     * phone read early gets the Onyx or tablet number instead.
     */
    private var isPhone: Boolean = false

    // region Context
    enum class FontFamily(val value: Int) {
        /**
         * Each value equals the constant's ordinal, and persistence below stores the ordinal, so
         * reordering constants would change which font a saved number selects; appending keeps old
         * values valid.
         */
        CHARTER(0),
        NEW_BASKERVILLE(1),
        KAZIMIR(2),
        PT_SANS(3),
        ROBOTO(4)
    }

    /**
     * Stored by ordinal through lineHeightValue with MEDIUM (1) as the starting value, so SMALL,
     * MEDIUM and LARGE must keep this order for saved values to map back.
     */
    enum class LineHeight(val value: Int) {
        SMALL(0),
        MEDIUM(1),
        LARGE(2)
    }

    /**
     * Each constant holds one ModeValue per navigation mode, and each ModeValue holds a phone, a
     * tablet and an Onyx number; in every constant the scroll and paging triples are equal.
     * Example: MEDIUM resolves to 32 on a phone, 60 on a non-phone Onyx device and 80 on a tablet.
     */
    enum class Padding(private val scrollValue: ModeValue, private val pagingValue: ModeValue) {
        SMALL(ModeValue(16, 40, 30), ModeValue(16, 40, 30)),
        MEDIUM(ModeValue(32, 80, 60), ModeValue(32, 80, 60)),
        LARGE(ModeValue(48, 120, 90), ModeValue(48, 120, 90));

        /**
         * Picks this constant's triple for the mode and resolves it against the current device
         * flags; the when is exhaustive over NavigationMode, so adding a mode forces a new branch
         * here.
         */
        fun getValue(mode: NavigationMode): Int = when (mode) {
            NavigationMode.SCROLL -> scrollValue.resolve()
            NavigationMode.PAGING -> pagingValue.resolve()
        }

        /**
         * Ignores the receiver and always resolves SMALL's triple. For example,
         * LARGE.getLorleVikValue(SCROLL) returns the same as SMALL.getValue(SCROLL): 16 on a
         * phone, 30 on Onyx and 40 otherwise.
         */
        fun getLorleVikValue(mode: NavigationMode): Int = when (mode) {
            NavigationMode.SCROLL -> SMALL.scrollValue.resolve()
            NavigationMode.PAGING -> SMALL.pagingValue.resolve()
        }

        /**
         * Private to Padding, and it reads the enclosing object's isPhone on each call, so the
         * same ModeValue can resolve differently before and after initialize().
         */
        private data class ModeValue(val phoneValue: Int, val tabletValue: Int, val onyxValue: Int) {
            fun resolve(): Int {
                return when {
                    // The phone check comes first, so a device flagged as a phone gets phoneValue
                    // even when isOnyxDevice() is true.
                    isPhone -> phoneValue
                    isOnyxDevice() -> onyxValue
                    else -> tabletValue
                }
            }
        }
    }

    /**
     * Persistence stores the ordinal, not value; the two coincide here, from LIGHT 0 to GREY 3.
     * The colour strings are parsed once, when the enum class loads. popUpBackgroundColor is an
     * ARGB colour: the two light themes share one translucent black, and the two dark themes share
     * one translucent grey. isLight separates LIGHT and SEPIA from DARK and GREY.
     */
    enum class Theme(
        internal val value: Int,
        val color: Int,
        val popUpBackgroundColor: Int,
        val isLight: Boolean,
    ) {
        LIGHT(
            0,
            Color.parseColor("#ffffff"),
            Color.parseColor("#8f000000"),
            true
        ),
        SEPIA(
            1,
            Color.parseColor("#f5efdd"),
            Color.parseColor("#8f000000"),
            true
        ),
        DARK(
            2,
            Color.parseColor("#000000"),
            Color.parseColor("#b33f3f3f"),
            false
        ),
        GREY(
            3,
            Color.parseColor("#515151"),
            Color.parseColor("#b33f3f3f"),
            false
        );
    }

    /**
     * Switched on exhaustively by Padding.getValue and getLorleVikValue; the stored setting starts
     * at PAGING.
     */
    enum class NavigationMode {
        SCROLL,
        PAGING
    }

    /**
     * Stored by ordinal, starting at HORIZONTAL; isSwapTapZones is a separate boolean, not a
     * constant here.
     */
    enum class TapZones {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Stored by ordinal, starting at SYSTEM, so the constant order is part of the saved format.
     */
    enum class AutoRotation {
        SYSTEM,
        PORTRAIT,
        LANDSCAPE
    }

    /**
     * Stored under the key "nightMode" by ordinal, starting at TIME; the night-mode start, end,
     * lighting and location settings below belong to these three choices.
     */
    enum class AutoNightMode {
        TIME,
        LIGHTING,
        SUNRISE_SUNSET
    }

    /**
     * Stored by ordinal with BLUE as the starting value; this setting has no Snapshot field, so
     * changedProperties never reports it.
     */
    enum class MarkerColor {
        YELLOW, RED, BLUE, GREEN, GREY
    }

    /**
     * The constant order is part of the saved format, because pageNumberingType stores the
     * ordinal.
     */
    enum class PageNumberingType {
        PAGE_WITH_SIZE, PERCENT, PAGE, DISABLED;

        /**
         * Cycles PAGE_WITH_SIZE to PERCENT to PAGE and back to PAGE_WITH_SIZE; DISABLED enters the
         * cycle at PAGE_WITH_SIZE, and DISABLED is never returned.
         */
        fun getNextEnabled(): PageNumberingType {
            return when (this) {
                PAGE_WITH_SIZE -> PERCENT
                PERCENT -> PAGE
                PAGE -> PAGE_WITH_SIZE
                DISABLED -> PAGE_WITH_SIZE
            }
        }

        /**
         * PAGE is left out of this cycle: PAGE_WITH_SIZE and PERCENT alternate, and PAGE and
         * DISABLED both move into that pair, so neither PAGE nor DISABLED is ever returned.
         */
        fun getNextEnabledWhenLoading(): PageNumberingType {
            return when (this) {
                PAGE_WITH_SIZE -> PERCENT
                PAGE -> PERCENT
                PERCENT -> PAGE_WITH_SIZE
                DISABLED -> PAGE_WITH_SIZE
            }
        }

        /**
         * True for the three visible formats; only DISABLED yields false.
         */
        val isEnabled: Boolean
            get() = this != DISABLED
    }

    /**
     * Tags each setting in change notifications. isUiProperty is true only for FONT_FAMILY,
     * FONT_SIZE, LINE_HEIGHT, PADDING, MAX_COLUMNS_COUNT, HYPHENATION, JUSTIFY and
     * IS_FULLSCREEN_FOR_READER. MAX_COLUMNS_COUNT tags isMultipleColumns, and
     * RENDERED_COLUMNS_COUNT is raised by renderedColumnsCount, not by a stored preference.
     */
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
        IS_PAGE_FLIP_ANIM_ENABLED
    }
    // endregion

    // region Preferences
    private val fontFamilyValue = PreferenceValue(
        "fonFamily",
        FontFamily.KAZIMIR.ordinal,
        Int::class
    )

    /**
     * Maps the stored ordinal to a FontFamily; a stored number outside 0..4 makes values()[...]
     * throw ArrayIndexOutOfBoundsException on read. The same adapter shape repeats for every enum
     * setting below.
     */
    private val fontFamilyDelegate = (object : ReadWriteProperty<PreferencesHolder, FontFamily> {
            override fun getValue(thisRef: PreferencesHolder, property: KProperty<*>): FontFamily =
                FontFamily.values()[fontFamilyValue.getValue(thisRef, property)]

            override fun setValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
                value: FontFamily,
            ) {
                // Writes value.ordinal, not FontFamily.value; for these constants the two are
                // equal.
                fontFamilyValue.setValue(thisRef, property, value.ordinal)
            }
        })
        .withProperty(Property.FONT_FAMILY)
        .withDefaultValue(null)

    /**
     * Reads start at KAZIMIR, ordinal 2, until something else is written.
     */
    var fontFamily: FontFamily by fontFamilyDelegate

    /**
     * Kept as a raw Int; this object applies no range check to it.
     */
    private val fontSizeDelegate = PreferenceValue(
        "fontSize",
        5,
        Int::class
    )
        .withProperty(Property.FONT_SIZE)
        .withDefaultValue(null)

    var fontSize: Int by fontSizeDelegate

    /**
     * The starting ordinal is chosen once, at object creation: DARK (2) if the system UI is in
     * night mode then, LIGHT (0) otherwise. isSystemNightMode is a getter with no backing field,
     * so reading it here before its declaration is valid.
     */
    private val themeValue = PreferenceValue(
        "theme",
        if (isSystemNightMode) Theme.DARK.ordinal else Theme.LIGHT.ordinal,
        Int::class
    )

    /**
     * Unlike the other enum adapters, this one passes Theme.LIGHT to withDefaultValue instead of
     * null.
     */
    private val themeDelegate = (object : ReadWriteProperty<PreferencesHolder, Theme> {
            override fun getValue(thisRef: PreferencesHolder, property: KProperty<*>): Theme =
                Theme.values()[themeValue.getValue(thisRef, property)]

            override fun setValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
                value: Theme,
            ) {
                themeValue.setValue(thisRef, property, value.ordinal)
            }
        })
        .withProperty(Property.THEME)
        .withDefaultValue(Theme.LIGHT)

    /**
     * The initial theme depends on the system's night mode.
     * */
    var theme: Theme by themeDelegate

    /**
     * Uses Resources.getSystem(), which needs no app Context, so it works in initializers that run
     * before initialize(). The elvis treats a null result as not night mode. It is evaluated again
     * on every read.
     */
    private val isSystemNightMode: Boolean
        get() = Resources.getSystem()?.let(UiModeUtils::isNightMode) ?: false

    /**
     * Independent of theme; it starts at DARK whatever the system mode was.
     */
    private val nightModeThemeValue = PreferenceValue(
        "nightModeTheme",
        Theme.DARK.ordinal,
        Int::class
    )

    private val nightModeThemeDelegate = (object : ReadWriteProperty<PreferencesHolder, Theme> {
            override fun getValue(thisRef: PreferencesHolder, property: KProperty<*>): Theme =
                Theme.values()[nightModeThemeValue.getValue(thisRef, property)]

            override fun setValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
                value: Theme,
            ) {
                nightModeThemeValue.setValue(thisRef, property, value.ordinal)
            }
        })
        .withProperty(Property.NIGHT_MODE_THEME)
        .withDefaultValue(null)

    var nightModeTheme: Theme by nightModeThemeDelegate

    /**
     * Independent of theme; it starts at LIGHT, even on a device whose theme started as DARK.
     */
    private val dayModeThemeValue = PreferenceValue(
        "dayModeTheme",
        Theme.LIGHT.ordinal,
        Int::class
    )

    private val dayModeThemeDelegate = (object : ReadWriteProperty<PreferencesHolder, Theme> {
            override fun getValue(thisRef: PreferencesHolder, property: KProperty<*>): Theme =
                Theme.values()[dayModeThemeValue.getValue(thisRef, property)]

            override fun setValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
                value: Theme,
            ) {
                dayModeThemeValue.setValue(thisRef, property, value.ordinal)
            }
        })
        .withProperty(Property.DAY_MODE_THEME)
        .withDefaultValue(null)

    var dayModeTheme: Theme by dayModeThemeDelegate

    private val navigationModeValue = PreferenceValue(
        "navigationMode",
        NavigationMode.PAGING.ordinal,
        Int::class
    )

    private val navigationModeDelegate = (object : ReadWriteProperty<PreferencesHolder, NavigationMode> {
            override fun getValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
            ): NavigationMode =
                NavigationMode.values()[navigationModeValue.getValue(thisRef, property)]

            override fun setValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
                value: NavigationMode,
            ) {
                navigationModeValue.setValue(thisRef, property, value.ordinal)
            }
        })
        .withProperty(Property.NAVIGATION_MODE)
        .withDefaultValue(null)

    var navigationMode: NavigationMode by navigationModeDelegate

    /**
     * Starts at PAGE_WITH_SIZE, the format both cycling methods of PageNumberingType return to.
     */
    private val pageNumberingTypeValue = PreferenceValue(
        "pageNumberingType",
        PageNumberingType.PAGE_WITH_SIZE.ordinal,
        Int::class
    )

    private val pageNumberingTypeDelegate = (object : ReadWriteProperty<PreferencesHolder, PageNumberingType> {
            override fun getValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
            ): PageNumberingType =
                PageNumberingType.values()[pageNumberingTypeValue.getValue(thisRef, property)]

            override fun setValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
                value: PageNumberingType,
            ) {
                pageNumberingTypeValue.setValue(thisRef, property, value.ordinal)
            }
        })
        .withProperty(Property.PAGE_NUMBERING_TYPE)
        .withDefaultValue(null)

    var pageNumberingType: PageNumberingType by pageNumberingTypeDelegate

    private val lineHeightValue = PreferenceValue(
        "lineHeight",
        LineHeight.MEDIUM.ordinal,
        Int::class
    )

    private val lineHeightDelegate = (object : ReadWriteProperty<PreferencesHolder, LineHeight> {
            override fun getValue(thisRef: PreferencesHolder, property: KProperty<*>): LineHeight =
                LineHeight.values()[lineHeightValue.getValue(thisRef, property)]

            override fun setValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
                value: LineHeight,
            ) {
                lineHeightValue.setValue(thisRef, property, value.ordinal)
            }
        })
        .withProperty(Property.LINE_HEIGHT)
        .withDefaultValue(null)

    var lineHeight: LineHeight by lineHeightDelegate

    /**
     * Onyx devices start with SMALL padding and other devices with MEDIUM; the choice is made
     * once, when the object is created.
     */
    private val paddingValue = PreferenceValue(
        "padding",
        if (isOnyxDevice()) Padding.SMALL.ordinal else Padding.MEDIUM.ordinal,
        Int::class
    )

    private val paddingDelegate = (object : ReadWriteProperty<PreferencesHolder, Padding> {
            override fun getValue(thisRef: PreferencesHolder, property: KProperty<*>): Padding =
                Padding.values()[paddingValue.getValue(thisRef, property)]

            override fun setValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
                value: Padding,
            ) {
                paddingValue.setValue(thisRef, property, value.ordinal)
            }
        })
        .withProperty(Property.PADDING)
        .withDefaultValue(null)

    var padding: Padding by paddingDelegate

    private val tapZonesValue = PreferenceValue(
        "tapZones",
        TapZones.HORIZONTAL.ordinal,
        Int::class
    )

    private val tapZonesDelegate = (object : ReadWriteProperty<PreferencesHolder, TapZones> {
            override fun getValue(thisRef: PreferencesHolder, property: KProperty<*>): TapZones =
                TapZones.values()[tapZonesValue.getValue(thisRef, property)]

            override fun setValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
                value: TapZones,
            ) {
                tapZonesValue.setValue(thisRef, property, value.ordinal)
            }
        })
        .withProperty(Property.TAP_ZONE)
        .withDefaultValue(null)

    var tapZones: TapZones by tapZonesDelegate

    /**
     * Tagged MAX_COLUMNS_COUNT, but it holds only the user's choice; the count actually used comes
     * from columnsCount.
     */
    private val isMultipleColumnsDelegate = PreferenceValue(
        "isMultipleColumns",
        true,
        Boolean::class
    )
        .withProperty(Property.MAX_COLUMNS_COUNT)
        .withDefaultValue(null)

    var isMultipleColumns: Boolean by isMultipleColumnsDelegate

    /**
     * Example: a tablet with isMultipleColumns true gives 2; the same flag on a phone, or before
     * initialize() runs, gives 1.
     */
    val columnsCount: Int
        get() = if (isMultipleColumns && isTablet) 2 else 1

    private val justifyDelegate = PreferenceValue(
        "isJustify",
        true,
        Boolean::class
    )
        .withProperty(Property.JUSTIFY)
        .withDefaultValue(null)

    var justify: Boolean by justifyDelegate

    private val autoRotationValue = PreferenceValue(
        "autoRotation",
        AutoRotation.SYSTEM.ordinal,
        Int::class
    )

    private val autoRotationDelegate = (object : ReadWriteProperty<PreferencesHolder, AutoRotation> {
            override fun getValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
            ): AutoRotation =
                AutoRotation.values()[autoRotationValue.getValue(thisRef, property)]

            override fun setValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
                value: AutoRotation,
            ) {
                autoRotationValue.setValue(thisRef, property, value.ordinal)
            }
        })
        .withProperty(Property.AUTO_ROTATION)
        .withDefaultValue(null)

    var autoRotation: AutoRotation by autoRotationDelegate

    private val isTurnPageByVolumeKeysDelegate = PreferenceValue(
        "isTurnPageByVolumeKeys",
        false,
        Boolean::class
    )
        .withProperty(Property.IS_TURN_PAGE_BY_VOLUME_KEYS)
        .withDefaultValue(true)

    var isTurnPageByVolumeKeys: Boolean by isTurnPageByVolumeKeysDelegate

    private val isSwapTapZonesDelegate = PreferenceValue(
        "swapTapZones",
        false,
        Boolean::class
    )
        .withProperty(Property.SWAP_TAP_ZONE)
        .withDefaultValue(null)

    var isSwapTapZones: Boolean by isSwapTapZonesDelegate

    private val hyphenationDelegate = PreferenceValue(
        "isHyphenate",
        true,
        Boolean::class
    )
        .withProperty(Property.HYPHENATION)
        .withDefaultValue(null)

    var hyphenation: Boolean by hyphenationDelegate

    /**
     * A Float starting at 0.5f; this object neither clamps it nor ties it to autoBrightness.
     */
    private val brightnessDelegate = PreferenceValue(
        "brightness",
        0.5f,
        Float::class
    )
        .withProperty(Property.BRIGHTNESS)
        .withDefaultValue(null)

    var brightness: Float by brightnessDelegate

    private val autoBrightnessDelegate = PreferenceValue(
        "autoBrightness",
        true,
        Boolean::class
    )
        .withProperty(Property.AUTO_BRIGHTNESS)
        .withDefaultValue(null)

    var autoBrightness: Boolean by autoBrightnessDelegate

    private val autoNightModeValue = PreferenceValue(
        "nightMode",
        AutoNightMode.TIME.ordinal,
        Int::class
    )

    private val autoNightModeDelegate = (object : ReadWriteProperty<PreferencesHolder, AutoNightMode> {
            override fun getValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
            ): AutoNightMode =
                AutoNightMode.values()[autoNightModeValue.getValue(thisRef, property)]

            override fun setValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
                value: AutoNightMode,
            ) {
                autoNightModeValue.setValue(thisRef, property, value.ordinal)
            }
        })
        .withProperty(Property.AUTO_NIGHT_MODE)
        .withDefaultValue(null)

    var autoNightMode: AutoNightMode by autoNightModeDelegate

    /**
     * Starts equal to the system night mode at object creation, and nightModeIsDisabled starts as
     * its opposite, so the two begin complementary but are stored separately afterwards.
     */
    private val nightModeIsEnabledDelegate = PreferenceValue(
        "nightModeIsEnabled",
        isSystemNightMode,
        Boolean::class
    )
        .withProperty(Property.NIGHT_MODE_IS_ENABLED)
        .withDefaultValue(null)

    var nightModeIsEnabled: Boolean by nightModeIsEnabledDelegate

    private val nightModeIsDisabledDelegate = PreferenceValue(
        "nightModeIsDisabled",
        !isSystemNightMode,
        Boolean::class
    )
        .withProperty(Property.NIGHT_MODE_IS_DISABLED)
        .withDefaultValue(null)

    var nightModeIsDisabled: Boolean by nightModeIsDisabledDelegate

    /**
     * Stored like the other flags and starts false.
     */
    private val nightModeIsDisabledForSessionDelegate = PreferenceValue(
        "nightModeIsDisabledForSession",
        false,
        Boolean::class
    )
        .withProperty(Property.NIGHT_MODE_IS_DISABLED_FOR_SESSION)
        .withDefaultValue(null)

    var nightModeIsDisabledForSession: Boolean by nightModeIsDisabledForSessionDelegate

    /**
     * Seconds since midnight: 22 × 3600 = 79200. With the default end of 28800 (8 × 3600), the
     * start is later than the end, so the default window crosses midnight.
     */
    private val nightModeStartSecondOfDayDelegate = PreferenceValue(
        "nightModeStartSecondOfDay",
        79200, // 22:00
        Int::class
    )
        .withProperty(Property.NIGHT_MODE_START_SECOND_OF_DAY)
        .withDefaultValue(null)

    var nightModeStartSecondOfDay: Int by nightModeStartSecondOfDayDelegate

    private val nightModeEndSecondOfDayDelegate = PreferenceValue(
        "nightModeEndSecondOfDay",
        28800, //  8:00
        Int::class
    )
        .withProperty(Property.NIGHT_MODE_END_SECOND_OF_DAY)
        .withDefaultValue(null)

    var nightModeEndSecondOfDay: Int by nightModeEndSecondOfDayDelegate

    private val nightModeLightingThresholdDelegate = PreferenceValue(
        "nightModeLightingThreshold",
        0.2f,
        Float::class
    )
        .withProperty(Property.NIGHT_MODE_LIGHTING_THRESHOLD)
        .withDefaultValue(null)

    var nightModeLightingThreshold: Float by nightModeLightingThresholdDelegate

    /**
     * Double.MAX_VALUE lies outside the ±90 latitude and ±180 longitude ranges, so it cannot match
     * a real coordinate; the longitude below starts at the same value.
     */
    private val nightModeLocationLatDelegate = PreferenceValue(
        "nightModeLocationLat",
        Double.MAX_VALUE,
        Double::class
    )
        .withProperty(Property.NIGHT_MODE_LOCATION_LAT)
        .withDefaultValue(null)

    var nightModeLocationLat: Double by nightModeLocationLatDelegate

    private val nightModeLocationLngDelegate = PreferenceValue(
        "nightModeLocationLng",
        Double.MAX_VALUE,
        Double::class
    )
        .withProperty(Property.NIGHT_MODE_LOCATION_LNG)
        .withDefaultValue(null)

    var nightModeLocationLng: Double by nightModeLocationLngDelegate

    /**
     * Starts empty, alongside the out-of-range coordinates above.
     */
    private val nightModeLocationNameDelegate = PreferenceValue(
        "nightModeLocationName",
        "",
        String::class
    )
        .withProperty(Property.NIGHT_MODE_LOCATION_NAME)
        .withDefaultValue(null)

    var nightModeLocationName: String by nightModeLocationNameDelegate

    private val defaultMarkerColorValue = PreferenceValue(
        "defaultMarkerColor",
        MarkerColor.BLUE.ordinal,
        Int::class
    )

    private val defaultMarkerColorDelegate = (object : ReadWriteProperty<PreferencesHolder, MarkerColor> {
            override fun getValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
            ): MarkerColor =
                MarkerColor.values()[defaultMarkerColorValue.getValue(thisRef, property)]

            override fun setValue(
                thisRef: PreferencesHolder,
                property: KProperty<*>,
                value: MarkerColor,
            ) {
                defaultMarkerColorValue.setValue(thisRef, property, value.ordinal)
            }
        })
        .withProperty(Property.DEFAULT_MARKER_COLOR)
        .withDefaultValue(null)

    var defaultMarkerColor: MarkerColor by defaultMarkerColorDelegate

    /**
     * Delegated inline without a named field, unlike most settings; it is still wrapped by
     * withProperty and withDefaultValue.
     */
    var isTurnPageByVolumeKeysDialogShown: Boolean by PreferenceValue(
        "isTurnPageByVolumeKeysDialogShown",
        false,
        Boolean::class
    )
        .withProperty(Property.IS_TURN_PAGE_BY_VOLUME_KEYS_DIALOG_SHOWN)
        .withDefaultValue(null)

    private val imageTutorialIsShownDelegate = PreferenceValue(
        "imageTutorialIsShown",
        false,
        Boolean::class
    )
        .withProperty(Property.IMAGE_TUTORIAL_IS_SHOWN)
        .withDefaultValue(null)

    var imageTutorialIsShown: Boolean by imageTutorialIsShownDelegate

    var isFullscreenForReader: Boolean by PreferenceValue(
        "isFullscreenForReader",
        true,
        Boolean::class
    )
        .withProperty(Property.IS_FULLSCREEN_FOR_READER)
        .withDefaultValue(null)

    var isBrightnessGestureEnabled: Boolean by PreferenceValue(
        "isBrightnessGestureEnabled",
        false,
        Boolean::class
    )
        .withProperty(Property.IS_BRIGHNESS_GESTURE_ENABLED)
        .withDefaultValue(false)

    var isPageFlipAnimEnabled: Boolean by PreferenceValue(
        "pageFlipAnimation",
        true,
        Boolean::class
    )
        .withProperty(Property.IS_PAGE_FLIP_ANIM_ENABLED)
        .withDefaultValue(false)

    /**
     * Kept in memory only by Delegates.observable starting at 1, not in PreferencesHolder, so it
     * returns to 1 in each new process. The callback runs after the new value is stored, so
     * snapshot() already sees it. Assigning the same value emits nothing.
     */
    private val renderedColumnsCountDelegate = Delegates.observable(1) { _, old, new ->
        if (old != new) notifyChanged(Property.RENDERED_COLUMNS_COUNT, snapshot())
    }

    /**
     * Snapshot has no field for this value, so subscribers to RENDERED_COLUMNS_COUNT must read
     * renderedColumnsCount itself.
     */
    var renderedColumnsCount: Int by renderedColumnsCountDelegate

    // endregion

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
         * Named companion; its extension functions are called on Snapshot instances, as in
         * old.changedProperties(new).
         */
        companion object SnapshotDiffer {
            /**
             * Reads the same field from both snapshots through the KProperty1 reference and
             * returns the tag only when the values differ by equals.
             */
            private fun <T> Snapshot.propertyIfChanged(
                property: Property,
                value: KProperty1<Snapshot, T>,
                another: Snapshot,
            ): Property? = if (value.get(this) != value.get(another)) property else null

            /**
             * Lists, in this fixed order, the tag of every field that differs between the receiver
             * and another; equal snapshots give an empty list. Example: if only fontSize goes from
             * 5 to 6, the result is [FONT_SIZE]. RENDERED_COLUMNS_COUNT, DEFAULT_MARKER_COLOR and
             * IMAGE_TUTORIAL_IS_SHOWN have no field and never appear.
             */
            fun Snapshot.changedProperties(another: Snapshot): List<Property> =
                listOfNotNull(
                    propertyIfChanged(Property.NAVIGATION_MODE, Snapshot::navigationMode, another),
                    propertyIfChanged(Property.FONT_FAMILY, Snapshot::fontFamily, another),
                    propertyIfChanged(Property.FONT_SIZE, Snapshot::fontSize, another),
                    propertyIfChanged(Property.PAGE_NUMBERING_TYPE, Snapshot::pageNumberingType, another),
                    propertyIfChanged(Property.THEME, Snapshot::theme, another),
                    propertyIfChanged(Property.NIGHT_MODE_THEME, Snapshot::nightModeTheme, another),
                    propertyIfChanged(Property.DAY_MODE_THEME, Snapshot::dayModeTheme, another),
                    propertyIfChanged(Property.LINE_HEIGHT, Snapshot::lineHeight, another),
                    propertyIfChanged(Property.PADDING, Snapshot::padding, another),
                    propertyIfChanged(Property.TAP_ZONE, Snapshot::tapZones, another),
                    propertyIfChanged(Property.MAX_COLUMNS_COUNT, Snapshot::maxColumnsCount, another),
                    propertyIfChanged(Property.JUSTIFY, Snapshot::justify, another),
                    propertyIfChanged(Property.HYPHENATION, Snapshot::hyphenation, another),
                    propertyIfChanged(Property.BRIGHTNESS, Snapshot::brightness, another),
                    propertyIfChanged(Property.AUTO_BRIGHTNESS, Snapshot::autoBrightness, another),
                    propertyIfChanged(Property.AUTO_ROTATION, Snapshot::autoRotation, another),
                    propertyIfChanged(Property.IS_TURN_PAGE_BY_VOLUME_KEYS, Snapshot::isTurnPageByVolumeKeys, another),
                    propertyIfChanged(Property.SWAP_TAP_ZONE, Snapshot::isSwapTapZones, another),
                    propertyIfChanged(Property.AUTO_NIGHT_MODE, Snapshot::autoNightMode, another),
                    propertyIfChanged(Property.NIGHT_MODE_IS_ENABLED, Snapshot::nightModeIsEnabled, another),
                    propertyIfChanged(Property.NIGHT_MODE_IS_DISABLED, Snapshot::nightModeIsDisabled, another),
                    propertyIfChanged(Property.NIGHT_MODE_IS_DISABLED_FOR_SESSION, Snapshot::nightModeIsDisabledForSession, another),
                    propertyIfChanged(Property.NIGHT_MODE_START_SECOND_OF_DAY, Snapshot::nightModeStartSecondOfDay, another),
                    propertyIfChanged(Property.NIGHT_MODE_END_SECOND_OF_DAY, Snapshot::nightModeEndSecondOfDay, another),
                    propertyIfChanged(Property.NIGHT_MODE_LIGHTING_THRESHOLD, Snapshot::nightModeLightingThreshold, another),
                    propertyIfChanged(Property.NIGHT_MODE_LOCATION_LAT, Snapshot::nightModeLocationLat, another),
                    propertyIfChanged(Property.NIGHT_MODE_LOCATION_LNG, Snapshot::nightModeLocationLng, another),
                    propertyIfChanged(Property.NIGHT_MODE_LOCATION_NAME, Snapshot::nightModeLocationName, another),
                    propertyIfChanged(Property.IS_TURN_PAGE_BY_VOLUME_KEYS_DIALOG_SHOWN, Snapshot::isTurnPageByVolumeKeysDialogShown, another),
                    propertyIfChanged(Property.IS_FULLSCREEN_FOR_READER, Snapshot::isFullscreen, another),
                    propertyIfChanged(Property.IS_BRIGHNESS_GESTURE_ENABLED, Snapshot::isBrightnessGestureEnabled, another),
                    propertyIfChanged(Property.IS_PAGE_FLIP_ANIM_ENABLED, Snapshot::isPageFlipAnimationEnabled, another),
                )
        }
    }

    /**
     * Reads each delegate once, so the result is a point-in-time copy. maxColumnsCount takes the
     * derived columnsCount, not isMultipleColumns, so it also depends on isTablet.
     */
    fun snapshot(): Snapshot {
        return Snapshot(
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
            justify = justify,
            hyphenation = hyphenation,
            autoBrightness = autoBrightness,
            autoRotation = autoRotation,
            brightness = brightness,
            isTurnPageByVolumeKeys = isTurnPageByVolumeKeys,
            isSwapTapZones = isSwapTapZones,
            maxColumnsCount = columnsCount,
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
            isPageFlipAnimationEnabled = isPageFlipAnimEnabled
        )
    }

    /**
     * The single change stream written by notifyChanged and read through observeChanges.
     */
    private val changes: c_2<Pair<Property, Snapshot>> = c_2.c()

    /**
     * With BackpressureStrategy.LATEST, a subscriber that falls behind receives only the most
     * recent pending pair, so a burst from notifyProperties may reach a slow subscriber as its
     * last item only.
     */
    fun observeChanges(): Flowable<Pair<Property, Snapshot>> = changes.toFlowable(BackpressureStrategy.LATEST)

    // region Service

    fun initialize(context: Context, isTablet: Boolean, isPhone: Boolean) {
        // Runs init(context) first and then stores the device flags; reads of columnsCount or
        // Padding values before this call see both flags as false.
        this.init(context)
        this.isTablet = isTablet
        this.isPhone = isPhone
    }

    /**
     * Returns the style id of the current theme.
     */
    @StyleRes
    fun getThemeStyle(): Int {
        // Only LIGHT has an Onyx-specific style, here and in getBottomSheetStyle; getDialogStyle
        // and getAlertDialogStyle use one style per theme.
        return when (theme) {
            Theme.LIGHT -> if (isOnyxDevice()) R.style.Reader_Light_Onyx else R.style.Reader_Light
            Theme.SEPIA -> R.style.Reader_Sepia
            Theme.DARK -> R.style.Reader_Dark
            Theme.GREY -> R.style.Reader_Grey
        }
    }

    @StyleRes
    fun getBottomSheetStyle(): Int {
        return when (theme) {
            Theme.LIGHT -> if (isOnyxDevice()) R.style.Reader_BottomSheet_Light_Onyx else R.style.Reader_BottomSheet_Light
            Theme.SEPIA -> R.style.Reader_BottomSheet_Sepia
            Theme.DARK -> R.style.Reader_BottomSheet_Dark
            Theme.GREY -> R.style.Reader_BottomSheet_Grey
        }
    }

    @StyleRes
    fun getDialogStyle(): Int {
        return when (theme) {
            Theme.LIGHT -> R.style.Reader_Light_Dialog
            Theme.SEPIA -> R.style.Reader_Sepia_Dialog
            Theme.DARK -> R.style.Reader_Dark_Dialog
            Theme.GREY -> R.style.Reader_Grey_Dialog
        }
    }

    @StyleRes
    fun getAlertDialogStyle(): Int {
        return when (theme) {
            Theme.LIGHT -> R.style.ReaderAlertDialogLight
            Theme.SEPIA -> R.style.ReaderAlertDialogSepia
            Theme.DARK -> R.style.ReaderAlertDialogDark
            Theme.GREY -> R.style.ReaderAlertDialogGrey
        }
    }

    // endregion

    fun notifyProperties(properties: List<Property>, snapshot: Snapshot) {
        // Emits one pair per listed property, all carrying the same snapshot; an empty list emits
        // nothing, and a duplicate is emitted twice.
        for (property in properties) {
            notifyChanged(property, snapshot)
        }
    }

    private fun notifyChanged(property: Property, snapshot: Snapshot) {
        // Logs before emitting, so each pushed pair has a matching log line.
        Logger.d(LOG_TAG, "notifyChanged(): $property")
        changes.accept(property to snapshot)
    }

    /**
     * Applied first, so the PropertyDelegate wraps the raw value or the enum adapter and is in
     * turn wrapped by withDefaultValue.
     */
    private fun <T> ReadWriteProperty<PreferencesHolder, T>.withProperty(property: Property) =
        PropertyDelegate(this, property)

    /**
     * Receives the PropertyDelegate from withProperty as its inner delegate; defaultValue is
     * nullable, and most settings pass null.
     */
    private fun <T> ReadWriteProperty<PreferencesHolder, T>.withDefaultValue(defaultValue: T?) =
        DefaultValueDelegate(defaultValue, this)

    /**
     * Tag for the Logger.d call in notifyChanged.
     */
    private const val LOG_TAG: String = "ReaderPreferences"
}
