/*
 * Keeps the reader's display settings: the setters write straight into ReaderPreferences, and
 * StateFlows started eagerly in the injected scope derive the menu state, scroll mode, brightness
 * and web view settings from those preferences, the accessibility flag and the merged screen
 * config. A change takes this path: a UI call stores a preference, the combined flows recompute,
 * and syncJsSettings sends the new JsSettings to the bridge for a repaint. Menu visibility and the
 * theme confirmation sheet are local state only. A theme choice that would flip lightness under an
 * explicit auto night mode waits in the sheet until applyPendingTheme or resetThemeDialog is
 * called.
 */
package app.reader.settings

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import com.lanvivan.feature.reader2.settings.api.SettingsMenuState
import com.lanvivan.feature.reader2.settings.impl.ui.toReaderTheme
import com.lanvivan.feature.reader2.settings.impl.ui.toThemeButton
import com.lanvivan.feature.reader2.webview.model.js.JsSettings
import navigation.Router
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.reader.js.JsSettingsFactory
import reader.bridge.BookWebViewBridge
import reader.layout.ReaderLayoutViewModel
import accessibility.AccessibilityManager
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class ReaderSettingsViewModel @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val jsApi: BookWebViewBridge,
    private val readerPreferences: ReaderPreferences,
    private val destinations: ReaderSettingsDestinations,
    private val router: Router,
    private val jsSettingsBuilder: JsSettingsFactory,
    private val screenConfigManager: ReaderLayoutViewModel,
    private val accessibilityManager: AccessibilityManager,
) : ReaderSettingsManager {
    /**
     * Open/closed flag for the menu; settingsShown, lockedFlow and observeMenuVisible all expose
     * this same value.
     */
    private val menuOpenState = MutableStateFlow(false)
    override val settingsShown: StateFlow<Boolean> = menuOpenState.asStateFlow()
    /**
     * Holds the theme button that waits for confirmation while the sheet is Shown.
     */
    private val themeDialogState = MutableStateFlow<ReaderSettingsManager.ThemeSheetState>(ReaderSettingsManager.ThemeSheetState.Hidden)
    val themeDialogFlow: StateFlow<ReaderSettingsManager.ThemeSheetState> = themeDialogState.asStateFlow()

    /**
     * The lambda ignores the emitted change and rereads every preference. The initial value is
     * built synchronously, so the derived flows declared below can read .value during
     * construction; they must stay declared after this property.
     */
    private val _settingsMenuState: StateFlow<SettingsMenuState> =
        combine(
            readerPreferences.observeAnyPrefChanges(),
            accessibilityManager.enabledFlow(),
        ) { _, accessibilityEnabled ->
            buildMenuState(readerPreferences, accessibilityEnabled)
        }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            buildMenuState(readerPreferences, accessibilityManager.enabledFlow().value)
        )
    override val observeState: StateFlow<SettingsMenuState>
        get() = _settingsMenuState

    /**
     * True when navigation mode is SCROLL or accessibility is on, so PAGING with accessibility
     * enabled still reports scroll mode.
     */
    private val scrollModeState: StateFlow<Boolean> =
        combine(
            readerPreferences.observePref(ReaderPreferences::navigationMode),
            accessibilityManager.enabledFlow(),
        ) { navigationMode, accessibilityEnabled ->
            navigationMode == ReaderPreferences.NavigationMode.SCROLL || accessibilityEnabled
        }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            readerPreferences.isScroll || accessibilityManager.enabledFlow().value
        )
    override val isScrollModeEnabled: StateFlow<Boolean>
        get() = scrollModeState

    /**
     * Emits AUTO_BRIGHTNESS_VALUE instead of the stored level while autoBrightness is set; for
     * example, brightness 0.6 with auto on gives -1. It also starts at -1 until the preferences
     * emit.
     */
    private val brightnessState: StateFlow<Float> = combine(
            readerPreferences.observePref(ReaderPreferences::brightness),
            readerPreferences.observePref(ReaderPreferences::autoBrightness),
        ) { brightness, autoBrightness -> if (autoBrightness) AUTO_BRIGHTNESS_VALUE else brightness }
        .stateIn(coroutineScope, SharingStarted.Eagerly, AUTO_BRIGHTNESS_VALUE)
    val brightnessFlow: StateFlow<Float>
        get() = brightnessState

    /**
     * Stays null until the first combined emission; loadSettings, refresh and columnsCount all
     * treat null as settings not built yet.
     */
    private val jsSettingsState: StateFlow<JsSettings?> = combine(
            readerPreferences.observeAnyPref(),
            screenConfigManager.mergedScreenConfig,
            accessibilityManager.enabledFlow(),
        ) { _, screenConfig, accessibilityEnabled ->
            jsSettingsBuilder.createSettings(readerPreferences, screenConfig, accessibilityEnabled)
        }
        .stateIn(coroutineScope, SharingStarted.Eagerly, null)
    override val jsSettingsFlow: StateFlow<JsSettings?>
        get() = jsSettingsState

    override val observeTheme: StateFlow<SettingsMenuState.ThemeButton> = _settingsMenuState
        .map { it.themeButton }
        .stateIn(coroutineScope, SharingStarted.Eagerly, _settingsMenuState.value.themeButton)

    override val observeFontFamily: StateFlow<ReaderPreferences.FontFamily> = _settingsMenuState
        .map { it.fontFamily }
        .stateIn(coroutineScope, SharingStarted.Eagerly, _settingsMenuState.value.fontFamily)

    private val fontSizeState: StateFlow<SettingsMenuState.FontSizeState> = _settingsMenuState
        .map { it.fontSizeState }
        .stateIn(coroutineScope, SharingStarted.Eagerly, _settingsMenuState.value.fontSizeState)

    private val paddingState: StateFlow<ReaderPreferences.Padding> = _settingsMenuState
        .map { it.padding }
        .stateIn(coroutineScope, SharingStarted.Eagerly, _settingsMenuState.value.padding)

    /** Taps and page turns are ignored while the settings menu is open. */
    override val lockedFlow: StateFlow<Boolean>
        get() = settingsShown

    /**
     * Suspends until the web view settings exist; the returned value is discarded.
     */
    override suspend fun loadSettings() {
        awaitFirstJsSettings()
    }

    override fun observeFontSizeState(): StateFlow<SettingsMenuState.FontSizeState> = fontSizeState

    override fun getFontSizeStep(): Int = readerPreferences.fontSize

    override fun observePadding(): StateFlow<ReaderPreferences.Padding> = paddingState

    override fun observeMenuVisible(): StateFlow<Boolean> = settingsShown

    /** Closes the menu and the theme dialog; the stored settings stay. */
    override fun resetSettings() {
        dismiss()
        resetThemeDialog()
    }

    override fun close() {
        dismiss()
    }

    /** Repaints the book with the current settings. */
    override fun refresh() {
        // Without built settings there is nothing to repaint, so the call does nothing.
        val settings = jsSettingsState.value ?: return
        coroutineScope.launch { jsApi.runRepaint(settings) }
    }

    /**
     * Property initializers and init blocks run in textual order. This block therefore runs after
     * jsSettingsState has been created, and moving it above that property would reach an
     * uninitialized field.
     */
    init {
        syncJsSettings()
    }

    override fun showMenu() {
        menuOpenState.value = true
    }

    override fun dismiss() {
        menuOpenState.value = false
    }

    /**
     * Turning system brightness on also disables the brightness gesture; turning it off leaves the
     * gesture setting as it was.
     */
    override fun setUseSystemBrightness(value: Boolean) {
        readerPreferences.autoBrightness = value
        if (value) readerPreferences.isBrightnessGestureEnabled = false
    }

    override fun setBrightness(value: Float) {
        readerPreferences.brightness = value
    }

    override fun setScrollEnabled(value: Boolean) {
        readerPreferences.navigationMode =
            if (value) ReaderPreferences.NavigationMode.SCROLL else ReaderPreferences.NavigationMode.PAGING
    }

    override fun selectFontFamily(fontFamily: ReaderPreferences.FontFamily) {
        readerPreferences.fontFamily = fontFamily
    }

    override fun selectLineHeight(lineHeight: ReaderPreferences.LineHeight) {
        readerPreferences.lineHeight = lineHeight
    }

    /**
     * Scroll mode reports 0 columns. Otherwise the column count of the first size config is used,
     * falling back to 1 while the JS settings are still null.
     */
    override val columnsCount: Int
        get() = if (isScrollModeEnabled.value) 0 else jsSettingsFlow.value?.mapSizeConfigs?.get(0)?.columnCount ?: 1

    override fun selectTheme(themeButton: SettingsMenuState.ThemeButton) {
        // A null theme stands for the system-following button, as applyTheme shows. Example: auto
        // night mode set to a value other than DISABLED or FOLLOW_SYSTEM, a light theme active,
        // and a dark button picked gives a sheet; picking another light theme applies it at once.
        val selectedTheme = themeButton.toReaderTheme()
        // With an explicit auto night mode, ask first unless the theme keeps the current lightness.
        val isToSwitchBackgroundLightness =
            readerPreferences.autoNightModeV2 != ReaderPreferences.AutoNightModeV2.DISABLED
                && readerPreferences.autoNightModeV2 != ReaderPreferences.AutoNightModeV2.FOLLOW_SYSTEM
                && (selectedTheme == null || readerPreferences.theme.isLight != selectedTheme.isLight)
        if (isToSwitchBackgroundLightness) {
            themeDialogState.value = ReaderSettingsManager.ThemeSheetState.Shown(themeButton)
        } else {
            applyTheme(themeButton)
        }
    }

    /**
     * With a null theme, the day and night themes reset to LIGHT and DARK and mode switches to
     * FOLLOW_SYSTEM. Otherwise FOLLOW_SYSTEM is left for DISABLED, the theme is stored, and it is
     * remembered as the day or night theme according to its lightness.
     */
    private fun applyTheme(themeButton: SettingsMenuState.ThemeButton) {
        val theme = themeButton.toReaderTheme()
        if (theme == null) {
            readerPreferences.dayModeTheme = ReaderPreferences.Theme.LIGHT
            readerPreferences.nightModeTheme = ReaderPreferences.Theme.DARK
            readerPreferences.autoNightModeV2 = ReaderPreferences.AutoNightModeV2.FOLLOW_SYSTEM
        } else {
            if (readerPreferences.autoNightModeV2 == ReaderPreferences.AutoNightModeV2.FOLLOW_SYSTEM) {
                readerPreferences.autoNightModeV2 = ReaderPreferences.AutoNightModeV2.DISABLED
            }
            readerPreferences.theme = theme
            if (theme.isLight) readerPreferences.dayModeTheme = theme
            else readerPreferences.nightModeTheme = theme
        }
    }

    /**
     * Acts only when the sheet is Shown with a non-null button. It hides the sheet, disables auto
     * night mode, then applies the theme; for the system button, applyTheme then overwrites
     * DISABLED with FOLLOW_SYSTEM.
     */
    fun applyPendingTheme() {
        val state = themeDialogState.value
        if (state is ReaderSettingsManager.ThemeSheetState.Shown) {
            state.themeButton?.let { themeButton ->
                themeDialogState.value = ReaderSettingsManager.ThemeSheetState.Hidden
                readerPreferences.autoNightModeV2 = ReaderPreferences.AutoNightModeV2.DISABLED
                applyTheme(themeButton)
            }
        }
    }

    fun resetThemeDialog() {
        themeDialogState.value = ReaderSettingsManager.ThemeSheetState.Hidden
    }

    override fun increaseFontSize() {
        // Clamped to the range 0..14, so increasing at 14 keeps 14 and decreasing at 0 keeps 0.
        readerPreferences.fontSize = min(readerPreferences.fontSize + 1, MAX_FONT_SIZE)
    }

    override fun decreaseFontSize() {
        readerPreferences.fontSize = max(readerPreferences.fontSize - 1, MIN_FONT_SIZE)
    }

    override fun selectPadding(padding: ReaderPreferences.Padding) {
        readerPreferences.padding = padding
    }

    fun navigateToSettings() {
        router.navigateTo(destinations.settings())
    }

    /**
     * Returns at once once settings exist; otherwise it waits for the eagerly started flow's first
     * non-null value.
     */
    suspend fun awaitFirstJsSettings(): JsSettings? = jsSettingsFlow.filterNotNull().first()

    // Pushes later settings changes to the web view, skipping the initial value.
    private fun syncJsSettings() {
        // The 20 ms debounce merges bursts, such as several setters called back to back, into one
        // repaint with the latest settings.
        jsSettingsState
            .filterNotNull()
            .drop(1)
            .debounce(20)
            .onEach { jsApi.runRepaint(it) }
            .launchIn(coroutineScope)
    }

    /**
     * The FontSizeState flags say whether a smaller or a larger size is still possible: size 0
     * gives (false, true), size 14 gives (true, false) and size 5 gives (true, true).
     */
    private fun buildMenuState(preferences: ReaderPreferences, accessibilityEnabled: Boolean) = SettingsMenuState(
        brightness = preferences.brightness,
        useSystemBrightness = preferences.autoBrightness,
        themeButton = preferences.toThemeButton(),
        fontFamily = jsSettingsBuilder.resolveFontFamily(fontFamily = preferences.fontFamily),
        availableFonts = jsSettingsBuilder.availableFontFamilies(),
        fontSizeState = SettingsMenuState.FontSizeState(
            preferences.fontSize > MIN_FONT_SIZE,
            preferences.fontSize < MAX_FONT_SIZE
        ),
        lineHeight = preferences.lineHeight,
        padding = preferences.padding,
        scrollIsEnabled = preferences.isScroll || accessibilityEnabled,
        scrollButtonIsActive = !accessibilityEnabled,
    )

    /**
     * AUTO_BRIGHTNESS_VALUE is the -1 that brightnessState emits in place of a level while system
     * brightness is on.
     */
    companion object {
        private const val MIN_FONT_SIZE = 0
        private const val MAX_FONT_SIZE = 14
        private const val AUTO_BRIGHTNESS_VALUE = -1f
    }
}
