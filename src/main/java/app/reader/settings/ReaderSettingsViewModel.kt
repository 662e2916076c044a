package app.reader.settings

import app.platform.launchInScope
import app.util.awaitFirst
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import com.lanvivan.feature.reader2.settings.api.SettingsMenuState
import com.lanvivan.feature.reader2.settings.impl.ui.AvailabilitySnippetComicBookFragment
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
import jssettings.JsSettingsBuilder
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
    private val jsSettingsBuilder: JsSettingsBuilder,
    private val screenConfigManager: ReaderLayoutViewModel,
    private val accessibilityManager: AccessibilityManager,
) : ReaderSettingsManager {
    private val menuOpenState = MutableStateFlow(false)
    override val menuOpenFlow: StateFlow<Boolean> = menuOpenState.asStateFlow()
    private val themeDialogState = MutableStateFlow<ReaderSettingsManager.ThemeDialogState>(ReaderSettingsManager.ThemeDialogState.Hidden)
    override val themeDialogFlow: StateFlow<ReaderSettingsManager.ThemeDialogState> = themeDialogState.asStateFlow()

    /**
     * The initial value is built synchronously so the menu has a state before the first preference
     * emission.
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
    override val settingsMenuState: StateFlow<SettingsMenuState>
        get() = _settingsMenuState

    /**
     * Accessibility forces scroll mode whatever navigation mode is stored; the initial value
     * applies the same rule synchronously.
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
    override val scrollModeFlow: StateFlow<Boolean>
        get() = scrollModeState

    /**
     * While auto brightness is on the flow emits AUTO_BRIGHTNESS_VALUE (-1) instead of the stored
     * level; -1 is also the initial value before preferences emit.
     */
    private val brightnessState: StateFlow<Float> = combine(
            readerPreferences.observePref(ReaderPreferences::brightness),
            readerPreferences.observePref(ReaderPreferences::autoBrightness),
        ) { brightness, autoBrightness -> if (autoBrightness) AUTO_BRIGHTNESS_VALUE else brightness }
        .stateIn(coroutineScope, SharingStarted.Eagerly, AUTO_BRIGHTNESS_VALUE)
    override val brightnessFlow: StateFlow<Float>
        get() = brightnessState

    /**
     * Starts as null until the first combine emission, so consumers see null before all three
     * sources have produced a value; syncJsSettings filters that null out.
     */
    private val jsSettingsState: StateFlow<JsSettings?> = combine(
            readerPreferences.observeAnyPref(),
            screenConfigManager.mergedScreenConfig,
            accessibilityManager.enabledFlow(),
        ) { _, screenConfig, accessibilityEnabled ->
            jsSettingsBuilder.build(readerPreferences, screenConfig, accessibilityEnabled)
        }
        .stateIn(coroutineScope, SharingStarted.Eagerly, null)
    override val jsSettingsFlow: StateFlow<JsSettings?>
        get() = jsSettingsState

    init {
        syncJsSettings()
    }

    override fun showMenu() {
        menuOpenState.value = true
    }

    override fun hideMenu() {
        menuOpenState.value = false
    }

    override fun changeAutoBrightness(value: Boolean) {
        readerPreferences.autoBrightness = value
        // Auto brightness turns the brightness gesture off; turning auto brightness off leaves the
        // gesture setting unchanged.
        if (value) readerPreferences.brightnessGestureEnabled = false
    }

    override fun changeBrightness(value: Float) {
        readerPreferences.brightness = value
    }

    override fun changeNavigationMode(value: Boolean) {
        readerPreferences.navigationMode =
            if (value) ReaderPreferences.NavigationMode.SCROLL else ReaderPreferences.NavigationMode.PAGING
    }

    override fun changeFontFamily(fontFamily: ReaderPreferences.FontFamily) {
        readerPreferences.fontFamily = fontFamily
    }

    override fun changeLineHeight(lineHeight: ReaderPreferences.LineHeight) {
        readerPreferences.lineHeight = lineHeight
    }

    override val columnCount: Int
        get() = if (scrollModeFlow.value) 0 else jsSettingsFlow.value?.mapSizeConfigs?.get(0)?.columnCount ?: 1

    override fun selectTheme(themeButton: SettingsMenuState.ThemeButton) {
        val selectedTheme = AvailabilitySnippetComicBookFragment.toTheme(themeButton)
        // With an explicit auto night mode, ask first unless the theme keeps the current lightness.
        val isToSwitchBackgroundLightness =
            readerPreferences.autoNightModeV2 != ReaderPreferences.AutoNightModeV2.DISABLED
                && readerPreferences.autoNightModeV2 != ReaderPreferences.AutoNightModeV2.FOLLOW_SYSTEM
                && (selectedTheme == null || readerPreferences.theme.isLight != selectedTheme.isLight)
        if (isToSwitchBackgroundLightness) {
            themeDialogState.value = ReaderSettingsManager.ThemeDialogState.Visible(themeButton)
        } else {
            applyTheme(themeButton)
        }
    }

    private fun applyTheme(themeButton: SettingsMenuState.ThemeButton) {
        val theme = AvailabilitySnippetComicBookFragment.toTheme(themeButton)
        // A null theme means following the system: light and dark are reset as the day and night
        // themes and the mode becomes FOLLOW_SYSTEM.
        if (theme == null) {
            readerPreferences.dayModeTheme = ReaderPreferences.Theme.LIGHT
            readerPreferences.nightModeTheme = ReaderPreferences.Theme.DARK
            readerPreferences.autoNightModeV2 = ReaderPreferences.AutoNightModeV2.FOLLOW_SYSTEM
        } else {
            // Picking a concrete theme leaves system following, but any other auto night mode is
            // kept.
            if (readerPreferences.autoNightModeV2 == ReaderPreferences.AutoNightModeV2.FOLLOW_SYSTEM) {
                readerPreferences.autoNightModeV2 = ReaderPreferences.AutoNightModeV2.DISABLED
            }
            readerPreferences.theme = theme
            // The chosen theme is also stored as the day or night theme matching its lightness, so
            // later mode switches return to it.
            if (theme.isLight) readerPreferences.dayModeTheme = theme
            else readerPreferences.nightModeTheme = theme
        }
    }

    override fun applyPendingTheme() {
        val state = themeDialogState.value
        if (state is ReaderSettingsManager.ThemeDialogState.Visible) {
            // A Visible state without a button does nothing and the dialog stays shown.
            state.themeButton?.let { themeButton ->
                themeDialogState.value = ReaderSettingsManager.ThemeDialogState.Hidden
                // Confirming the dialog turns auto night mode off before applying, so applyTheme's
                // FOLLOW_SYSTEM check no longer applies and the chosen theme is not overridden by
                // the schedule.
                readerPreferences.autoNightModeV2 = ReaderPreferences.AutoNightModeV2.DISABLED
                applyTheme(themeButton)
            }
        }
    }

    override fun resetThemeDialog() {
        themeDialogState.value = ReaderSettingsManager.ThemeDialogState.Hidden
    }

    override fun growthFontSize() {
        // Font size is a step index clamped to MIN_FONT_SIZE..MAX_FONT_SIZE (0..14); at a bound
        // the write stores the same value.
        readerPreferences.fontSize = min(readerPreferences.fontSize + 1, MAX_FONT_SIZE)
    }

    override fun decreaseFontSize() {
        readerPreferences.fontSize = max(readerPreferences.fontSize - 1, MIN_FONT_SIZE)
    }

    override fun changePadding(padding: ReaderPreferences.Padding) {
        readerPreferences.padding = padding
    }

    override fun navigateToSettings() {
        router.navigate(destinations.settings())
    }

    override suspend fun awaitFirstJsSettings(): JsSettings? = jsSettingsFlow.awaitFirst()

    // Pushes later settings changes to the web view, skipping the initial value.
    private fun syncJsSettings() {
        // The first non-null value is dropped because awaitFirstJsSettings hands it to the caller
        // for the initial render; debounce(20) coalesces bursts, so several preference writes
        // within 20 ms cause one repaint with the latest settings.
        jsSettingsState
            .filterNotNull()
            .drop(1)
            .debounce(20)
            .onEach { jsApi.runRepaint(it) }
            .launchInScope(coroutineScope)
    }

    private fun buildMenuState(preferences: ReaderPreferences, accessibilityEnabled: Boolean) = SettingsMenuState(
        brightness = preferences.brightness,
        autoBrightness = preferences.autoBrightness,
        selectedThemeButton = AvailabilitySnippetComicBookFragment.toThemeButton(preferences),
        selectedFont = jsSettingsBuilder.fontOf(fontFamily = preferences.fontFamily),
        fonts = jsSettingsBuilder.fonts(),
        fontSizeState = SettingsMenuState.FontSizeState(
            preferences.fontSize > MIN_FONT_SIZE,
            preferences.fontSize < MAX_FONT_SIZE
        ),
        selectedLineHeight = preferences.lineHeight,
        selectedPadding = preferences.padding,
        isScrollMode = preferences.isScroll || accessibilityEnabled,
        isPaginationAvailable = !accessibilityEnabled,
    )

    companion object {
        private const val MIN_FONT_SIZE = 0
        private const val MAX_FONT_SIZE = 14
        private const val AUTO_BRIGHTNESS_VALUE = -1f
    }
}
