/*
 * A reader settings panel that inflates its own layout, marks the current ReaderPreferences values
 * as selected or checked in its controls, and writes the user's changes back to ReaderPreferences.
 * Theme picks are the exception: they go to a callback supplied by the caller. After construction,
 * bind must be called once. It stores the callbacks and the loading Flowable, pushes preference
 * values into the views and then installs listeners. While attached to a window, the view
 * registers its controls with Styler and follows preference change events, so selections track
 * edits made elsewhere. Both the registration and the subscriptions are dropped on detach.
 */
package com.lanvivan.feature.reader2.ui.widget

import accessibility.AccessibilityUtils
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.lanvivan.common.DisposableDelegate
import com.lanvivan.common.android.FeatureToggles
import com.lanvivan.core.ui.utils.dimenPx
import com.lanvivan.common.android.setMargins
import com.lanvivan.common.android.setPaddingAll
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.reportUnexpected
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.R
import com.lanvivan.styler.Background
import com.lanvivan.styler.Control
import com.lanvivan.styler.FontSettingsStyle
import com.lanvivan.styler.StyleBinder
import com.lanvivan.styler.Styler
import com.lanvivan.styler.SwitchStyle
import com.lanvivan.styler.Text
import com.google.android.material.slider.Slider
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import overlay.DarknessOverlay
import resources.DrawableResources
import com.lanvivan.common.android.R as android_common_R

/**
 * Every child view below is resolved lazily from the layout inflated in init. If an id is missing
 * or has another type, the cast fails on first access, not at construction.
 */
class BookReaderSettingsView constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var onAdvancedSettingsClicked: (() -> Unit)?
        get() = onAdvancedSettingsClickedAction
        set(value) {
            onAdvancedSettingsClickedAction = value
        }
    
    /**
     * The setter also tries to subscribe straight away. That only happens when the view is already
     * attached; otherwise onAttachedToWindow subscribes to the stored value later.
     */
    var onBookInitialLoadingFlowable: Flowable<Boolean>?
        get() = onBookInitialLoadingFlowableAction
        set(value) {
            onBookInitialLoadingFlowableAction = value
            subscribeBookInitialLoading(value)
        }

    private var onAdvancedSettingsClickedAction: (() -> Unit)? = null
    private var onBookInitialLoadingFlowableAction: Flowable<Boolean>? = null

    var onThemeChangeAction: ((ReaderPreferences.Theme) -> Unit)? = null
    /**
     * The first access happens in onAttachedToWindow and resolves every listed view. The same set
     * instance is passed to both Styler.register and Styler.unregister, so the two calls stay
     * paired.
     */
    private val styleableViews by lazy {
        mutableSetOf(
            StyleBinder.bind(Background.VIEW_FILL, root),
            StyleBinder.bindAll(Text.PRIMARY, setOf(scrollModeSwitcher, autoBrightness, advancedSettings)),
            StyleBinder.bind(SwitchStyle, scrollModeSwitcher),
            StyleBinder.bindAll(Control.SELECTOR, marginViews.values.toSet() + lineHeightViews.values.toSet() + setOf(autoBrightness, ivBrightness)),
            StyleBinder.bindAll(FontSettingsStyle, setOf(fontSize, typefacePicker)),
            StyleBinder.bind(Background.VIEW_BRIGHTNESS, brightnessSettingsLayout),
            StyleBinder.bind(Control.ACCENT, brightnessTuner)
        )
    }

    /**
     * Both subscriptions live in these delegated properties. onDetachedFromWindow clears them by
     * assigning null.
     */
    private var settingsChangeDisposable by DisposableDelegate.create()
    private var bookInitialLoadingDisposable by DisposableDelegate.create()
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these lookups must only happen on the main
     * thread, where the view lives.
     */
    private val themeLight by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.theme_light) as TextView }
    private val themeSepia by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.theme_sepia) as TextView }
    private val themeDark by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.theme_dark) as TextView }
    private val themeGrey by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.theme_grey) as TextView }

    private val marginsSmall by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.margins_small) as ImageView }
    private val marginsMedium by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.margins_mid) as ImageView }
    private val marginsLarge by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.margins_big) as ImageView }

    private val lineHeightSmall by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.line_height_small) as ImageView }
    private val lineHeightMedium by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.line_height_mid) as ImageView }
    private val lineHeightLarge by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.line_height_big) as ImageView }

    private val root by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.settings_root) as ViewGroup }
    private val fontSize by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.font_size) as FontSizeView }
    private val typefacePicker by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.font_family) as TypefacePickerView }
    private val brightnessTuner by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.sliderBrightness) as Slider }
    private val autoBrightness by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.auto_brightness) as CheckBox }
    private val advancedSettings by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.advanced_settings) as TextView }
    private val scrollModeSwitcher by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.scroll_mode_switcher) as SwitchCompat }
    private val brightnessSettingsLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.clBrightness) as ConstraintLayout }
    private val darknessOverlay by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.darkness_overlay_view) as View }
    private val ivBrightness by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.ivBrightness) as ImageButton }

    /**
     * These maps serve two purposes: bindClickListeners uses them to attach one listener per
     * option, and the select functions use them to clear all options and then mark exactly one.
     */
    private val themeViews by lazy {
        mapOf(
            Theme.LIGHT to themeLight,
            Theme.SEPIA to themeSepia,
            Theme.DARK to themeDark,
            Theme.GREY to themeGrey
        )
    }

    private val marginViews by lazy {
        mapOf(
            Margins.SMALL to marginsSmall,
            Margins.MEDIUM to marginsMedium,
            Margins.BIG to marginsLarge
        )
    }

    private val lineHeightViews by lazy {
        mapOf(
            LineHeight.SMALL to lineHeightSmall,
            LineHeight.MEDIUM to lineHeightMedium,
            LineHeight.BIG to lineHeightLarge
        )
    }

    private var defaultFontName: String? = null
    /**
     * This padding is applied to the root on every bind, which overrides any padding set in the
     * layout.
     */
    private val defaultRootPadding by lazy(LazyThreadSafetyMode.NONE) { context.dimenPx(R.dimen.spacing_large) }

    init {
        // Inflation must come first, because setupAccessibility and applyLayoutVariant both
        // resolve the lazy child views.
        inflate(context, R.layout.view_book_reader2_settings, this)

        setupAccessibility()
        applyLayoutVariant()
    }

    /**
     * Preferences are applied before listeners exist. This means the first call sets
     * autoBrightness and scrollModeSwitcher checked states without firing their listeners, so
     * nothing is written back to ReaderPreferences.
     */
    fun bind(
        onThemeChange: (theme: ReaderPreferences.Theme) -> Unit,
        onAdvancedSettingsClick: () -> Unit,
        bookLoading: Flowable<Boolean>?,
        fontName: String?
    ) {
        this.onThemeChangeAction = onThemeChange
        this.onAdvancedSettingsClickedAction = onAdvancedSettingsClick
        // This goes through the property setter rather than the backing field, so it also
        // subscribes when bind runs on an already attached view.
        this.onBookInitialLoadingFlowable = bookLoading
        this.defaultFontName = fontName

        applyPreferences()
        bindClickListeners()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Styler.register(styleableViews)
        // Events are moved to the main thread because every branch touches views. Each event is
        // destructured into the changed property and a settings snapshot, and only the matching
        // control is refreshed.
        settingsChangeDisposable = ReaderPreferences.observeChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (property, settings) ->
                when (property) {
                    ReaderPreferences.Property.THEME -> applyTheme(settings.theme)
                    ReaderPreferences.Property.LINE_HEIGHT -> applyLineHeight(toLineHeight(settings.lineHeight))
                    ReaderPreferences.Property.PADDING -> applyMargins(toMargins(settings.padding))
                    ReaderPreferences.Property.AUTO_BRIGHTNESS -> applyAutoBrightnessState(settings.isAutoBrightness)
                    // A manual brightness change unchecks the auto box. Listeners are installed by
                    // then, so if the box was checked, onAutoBrightnessChanged(false) also runs
                    // and writes isAutoBrightness = false.
                    ReaderPreferences.Property.BRIGHTNESS -> applyAutoBrightnessState(false)
                    else -> reportUnexpected()
                }
            }
        // Detaching cleared this subscription, so reattaching re-subscribes to the stored
        // Flowable.
        subscribeBookInitialLoading(onBookInitialLoadingFlowableAction)
    }

    override fun onDetachedFromWindow() {
        Styler.unregister(styleableViews)
        settingsChangeDisposable = null
        bookInitialLoadingDisposable = null
        super.onDetachedFromWindow()
    }

    private fun applyLayoutVariant() {
        // In simple mode the panel gets a border and hides the brightness and theme controls
        if (FeatureToggles.isSimpleMode()) {
            foreground = DrawableResources.getDrawable(context, R.drawable.shape_rect_stroke_1dp)
            typefacePicker.setMargins(0, 0, 0, 0)
        }

        // The toggle is read only here, from init, so later changes to simple mode do not affect
        // an existing view.
        brightnessSettingsLayout.setVisible(!FeatureToggles.isSimpleMode())
        themeLight.setVisible(!FeatureToggles.isSimpleMode())
        themeSepia.setVisible(!FeatureToggles.isSimpleMode())
        themeDark.setVisible(!FeatureToggles.isSimpleMode())
        themeGrey.setVisible(!FeatureToggles.isSimpleMode())

    }

    private fun bindClickListeners() {
        themeViews.forEach { (theme, view) -> view.setOnClickListener { onThemeClicked(theme, it) } }
        marginViews.forEach { (margins, view) -> view.setOnClickListener { onMarginsClicked(margins, it) } }
        lineHeightViews.forEach { (lineHeight, view) -> view.setOnClickListener { onLineHeightClicked(lineHeight, it) } }
        // FontSizeView reports a direction, and only PLUS counts as an increase.
        fontSize.setOnClickListener { changeFontSize(it == FontSizeView.ChangeDirection.PLUS) }
        typefacePicker.setOnFontChanged { ReaderPreferences.fontFamily = toPreferenceFont(it) }
        autoBrightness.setOnCheckedChangeListener { _, isChecked -> onAutoBrightnessChanged(isChecked) }
        brightnessTuner.addOnChangeListener { slider, value, fromUser -> onBrightnessTunerChanged(slider, value, fromUser) }
        advancedSettings.setOnClickListener { onAdvancedSettingsClickedAction?.invoke() }
        scrollModeSwitcher.setOnCheckedChangeListener { _, isChecked -> onScrollModeChanged(isChecked) }
    }

    /**
     * The theme is only forwarded to the callback and not stored here. The highlighted option
     * changes later, when applyTheme runs, for example on a THEME change event.
     */
    private fun onThemeClicked(theme: Theme, view: View) {
        onThemeChangeAction?.invoke(toPreferenceTheme(theme))
    }

    private fun onMarginsClicked(margins: Margins, view: View) {
        ReaderPreferences.padding = toPreferencePadding(margins)
    }

    private fun onLineHeightClicked(lineHeight: LineHeight, view: View) {
        ReaderPreferences.lineHeight = toPreferenceLineHeight(lineHeight)
    }

    /**
     * The level is kept within 0..MAX_LEVEL. For example, at 13 a plus press stores 14 and
     * disables the plus button, and a further plus press at 14 matches no branch and does nothing.
     * At 0, minus likewise does nothing.
     */
    private fun changeFontSize(increase: Boolean) {
        when {
            increase && ReaderPreferences.fontSize < MAX_LEVEL -> {
                ReaderPreferences.fontSize = ReaderPreferences.fontSize + 1
                updateFontSizeButtons(ReaderPreferences.fontSize)
            }
            !increase && ReaderPreferences.fontSize > 0 -> {
                ReaderPreferences.fontSize = ReaderPreferences.fontSize - 1
                updateFontSizeButtons(ReaderPreferences.fontSize)
            }
        }
    }

    /**
     * Auto mode hides the icon and slider and clears isManualBrightness. Unchecking leaves
     * isManualBrightness unchanged. The preference is written before updateDarknessOverlay,
     * because that function reads ReaderPreferences rather than its arguments.
     */
    private fun onAutoBrightnessChanged(isChecked: Boolean) {
        ivBrightness.setVisible(!isChecked)
        brightnessTuner.setVisible(!isChecked)

        ReaderPreferences.isAutoBrightness = isChecked

        if (isChecked) {
            ReaderPreferences.isManualBrightness = false
        }
        updateDarknessOverlay()
    }

    /**
     * Only drags by the user are stored, so the programmatic value set in applyPreferences is
     * ignored. The slider value is normalised by valueTo; for example, with valueTo 100, a value
     * of 40 stores 0.4.
     */
    private fun onBrightnessTunerChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            ReaderPreferences.brightness = value / brightnessTuner.valueTo
            updateDarknessOverlay()
        }
    }

    private fun onScrollModeChanged(isChecked: Boolean) {
        ReaderPreferences.navigationMode = if (isChecked) ReaderPreferences.NavigationMode.SCROLL else ReaderPreferences.NavigationMode.PAGING
    }

    /**
     * This pushes every preference into the views. It is called from bind before the listeners are
     * attached.
     */
    private fun applyPreferences() {
        applyTheme(ReaderPreferences.theme)
        applyMargins(toMargins(ReaderPreferences.padding))
        applyLineHeight(toLineHeight(ReaderPreferences.lineHeight))
        applyAutoBrightnessState(ReaderPreferences.isAutoBrightness)
        updateFontSizeButtons(ReaderPreferences.fontSize)
        root.setPaddingAll(defaultRootPadding)

        val brightness = ReaderPreferences.brightness

        // The stored brightness is a fraction from 0 to 1, scaled up to the slider range. An
        // out-of-range value is not passed to the slider; the slider keeps its layout value, and a
        // warning is logged only when WARNING passes Logger.minPriority.
        if (brightness in 0.0f..1.0f) {
            brightnessTuner.value = ReaderPreferences.brightness * brightnessTuner.valueTo
        } else {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "BookReaderSettingsView", "Incorrect brightness value (${ReaderPreferences.brightness}), ignore it", null)
            }
        }

        scrollModeSwitcher.isChecked = ReaderPreferences.navigationMode == ReaderPreferences.NavigationMode.SCROLL
        // The switch starts disabled, and only a false emission from the book loading Flowable
        // enables it.
        scrollModeSwitcher.isEnabled = false

        typefacePicker.bind(defaultFontName, toReaderTypeface(ReaderPreferences.fontFamily))

        // A new ColorDrawable is created on each call, and updateDarknessOverlay then sets the
        // alpha on that instance.
        darknessOverlay.background = ColorDrawable(
            ResourcesCompat.getColor(context.resources, android_common_R.color.overlay, context.theme),
        )
        updateDarknessOverlay()
    }

    /**
     * These wrappers give the change subscription and applyPreferences one shared entry point per
     * setting.
     */
    private fun applyTheme(theme: ReaderPreferences.Theme) = selectTheme(theme)

    private fun applyMargins(margins: Margins) = selectMargins(margins)

    private fun applyLineHeight(lineHeight: LineHeight) = selectLineHeight(lineHeight)

    private fun applyAutoBrightnessState(isAutoBrightness: Boolean) = updateAutoBrightnessState(isAutoBrightness)

    /**
     * All options are cleared first, so exactly one is left selected. If toTheme's result has no
     * entry in the map, none is selected.
     */
    private fun selectTheme(theme: ReaderPreferences.Theme) {
        themeViews.forEach { it.value.isSelected = false }
        themeViews[toTheme(theme)]?.isSelected = true
    }

    private fun selectMargins(margins: Margins) {
        marginViews.forEach { it.value.isSelected = false }
        marginViews[margins]?.isSelected = true
    }

    private fun selectLineHeight(lineHeight: LineHeight) {
        lineHeightViews.forEach { it.value.isSelected = false }
        lineHeightViews[lineHeight]?.isSelected = true
    }

    /**
     * The alpha comes from the stored brightness and auto flag, so callers must write those
     * preferences before calling this.
     */
    private fun updateDarknessOverlay() {
        darknessOverlay.background.alpha = DarknessOverlay.alphaFor(ReaderPreferences.brightness, ReaderPreferences.isAutoBrightness)
    }

    /**
     * The minus button is enabled above 0 and the plus button below MAX_LEVEL. For example, level
     * 0 gives minus off and plus on, and level 14 gives the reverse.
     */
    private fun updateFontSizeButtons(level: Int) {
        fontSize.setButtonsEnabled(level > 0, level < MAX_LEVEL)
    }

    /**
     * Nothing is written to preferences here directly. However, once listeners are bound, a change
     * to isChecked fires onAutoBrightnessChanged.
     */
    private fun updateAutoBrightnessState(isEnabled: Boolean) {
        autoBrightness.isChecked = isEnabled
        ivBrightness.setVisible(!isEnabled)
        brightnessTuner.setVisible(!isEnabled)
    }

    /**
     * A subscription is made only when the view is attached and a Flowable exists; otherwise null
     * is stored. The switch is enabled only while initial loading is false, and an error or a
     * cancellation leaves it disabled.
     */
    private fun subscribeBookInitialLoading(flowable: Flowable<Boolean>?) {
        bookInitialLoadingDisposable = if (isAttachedToWindow && flowable != null) {
            flowable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCancel { scrollModeSwitcher.isEnabled = false }
                .subscribe(
                    { isInitialLoading -> scrollModeSwitcher.isEnabled = !isInitialLoading },
                    { scrollModeSwitcher.isEnabled = false }
                )
        } else {
            null
        }
    }

    private fun setupAccessibility() {
        // The brightness icon is excluded from accessibility services, so screen readers skip it
        // and announce the slider, which has its own description.
        ivBrightness.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        setContentDescriptions()
        setupViewStyles()
    }

    private fun setupViewStyles() {
        AccessibilityUtils.markClickable(themeLight)
        AccessibilityUtils.markClickable(themeSepia)
        AccessibilityUtils.markClickable(themeDark)
        AccessibilityUtils.markClickable(themeGrey)
        AccessibilityUtils.markClickable(lineHeightSmall)
        AccessibilityUtils.markClickable(lineHeightMedium)
        AccessibilityUtils.markClickable(lineHeightLarge)
        AccessibilityUtils.markClickable(marginsSmall)
        AccessibilityUtils.markClickable(marginsMedium)
        AccessibilityUtils.markClickable(marginsLarge)
        AccessibilityUtils.markClickable(advancedSettings)
    }

    private fun setContentDescriptions() {
        brightnessTuner.contentDescription = context.getString(R.string.content_description_change_brightness)
        themeLight.contentDescription = context.getString(R.string.content_description_theme_light)
        themeSepia.contentDescription = context.getString(R.string.content_description_theme_sepia)
        themeDark.contentDescription = context.getString(R.string.content_description_theme_dark)
        themeGrey.contentDescription = context.getString(R.string.content_description_theme_grey)
        lineHeightSmall.contentDescription = context.getString(R.string.content_description_line_height_small)
        lineHeightMedium.contentDescription = context.getString(R.string.content_description_line_height_medium)
        lineHeightLarge.contentDescription = context.getString(R.string.content_description_line_height_large)
        marginsSmall.contentDescription = context.getString(R.string.content_description_margins_small)
        marginsMedium.contentDescription = context.getString(R.string.content_description_margins_medium)
        marginsLarge.contentDescription = context.getString(R.string.content_description_margins_large)
    }

    /**
     * These are view-side values used as map keys. ReaderPreferences values are converted to and
     * from them by the to* helpers.
     */
    enum class Margins {
        SMALL,
        MEDIUM,
        BIG
    }

    enum class LineHeight {
        SMALL,
        MEDIUM,
        BIG
    }

    enum class Theme {
        LIGHT,
        SEPIA,
        DARK,
        GREY
    }

    companion object {

        /**
         * This is the highest font size level; 0 is the lowest, and changeFontSize and
         * updateFontSizeButtons both check against these bounds.
         */
        private const val MAX_LEVEL = 14
    }
}
