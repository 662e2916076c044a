/*
 * A reader settings panel that shows theme, margin, line-height, font, brightness and scroll-mode
 * controls, writes the user's picks into ReaderPreferences and mirrors preference changes back
 * onto the controls. A feature flag read once at construction picks one of two layouts and decides
 * whether colours come from StyleManager registration or from the view's own applyThemeColors.
 * Construction inflates the layout and sets up accessibility, the device-specific layout and the
 * divider. bind must then be called to store callbacks, push current preferences into the controls
 * and attach listeners. While attached, the view follows ReaderPreferences.changesFlowable and an
 * optional book-loading stream that enables the scroll switch.
 */
package com.lanvivan.reader.book.ui.widget

import accessibility.sendFocusEvent
import accessibility.setButtonRole
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import reader.brightness2.BrightnessController
import app.ui.color.toColorStateList
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.getSystemBarsInsets
import com.lanvivan.core.ui.utils.setPaddingAll
import com.lanvivan.core.ui.utils.setPaddings
import com.lanvivan.core.ui.utils.setVisibleOrGone
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.ui.ReaderTypefaceManager
import com.lanvivan.styler.Background
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import com.google.android.material.slider.Slider
import compat.FontLoader
import app.reader.di.AppEntryPoint
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.platform.DeviceInfo
import app.style.AnimationStyleApplier
import app.style.toRoleViews
import app.style.withViews
import app.style.Style
import app.style.StyleManager
import app.style.SwitchStyleApplier
import app.util6.disposableDelegate
import util.unreachable

/**
 * All view fields below are lazy findViewById lookups, so they are only valid after init has
 * inflated a layout. Both layouts must define every looked-up id, because each lookup is
 * force-unwrapped.
 */
class BookReaderSettingsView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {}

    /**
     * View-side theme choices; toPreferenceTheme and toViewTheme convert them to and from
     * ReaderPreferences.Theme.
     */
    enum class Theme {
        LIGHT,
        SEPIA,
        DARK,
        GREY,
    }

    /**
     * View-side margin choices, converted to and from the preference padding value by
     * toPreferencePadding and toViewMargins.
     */
    enum class Margins {
        SMALL,
        MEDIUM,
        BIG,
    }

    /**
     * View-side line-height choices, converted by toPreferenceLineHeight and toViewLineHeight.
     */
    enum class LineHeight {
        SMALL,
        MEDIUM,
        BIG,
    }

    /**
     * Read once per instance. It picks the layout in init and gates applyThemeColors, addDivider
     * and StyleManager register/unregister, so flipping the flag only affects newly created views.
     */
    private val replayerEnabled: Boolean = AppEntryPoint.fromContext(context).flagsManager.isEnabled(FlagsManager.Flag.REPLAYDER)
    /**
     * Invoked with no arguments when the advanced-settings text is tapped.
     */
    var onAdvancedSettingsClicked: (() -> Unit)? = null
    /**
     * Theme taps only go through this callback; this view never writes the theme preference
     * itself.
     */
    var onThemeChangeAction: ((ReaderPreferences.Theme) -> Unit)? = null
    /**
     * Called after a user action has written a preference, with the property that changed. It
     * fires for margins, line height, font size, font family, auto brightness, navigation mode,
     * and for brightness only when the slider is released.
     */
    var afterPropertyChangedByUserAction: ((ReaderPreferences.Property) -> Unit)? = null
    /**
     * Holds the changesFlowable subscription. It is assigned in onAttachedToWindow and set to null
     * in onDetachedFromWindow.
     */
    private var settingsChangeDisposable by disposableDelegate()
    /**
     * Assigning a stream resubscribes at once, but subscribeBookInitialLoading only subscribes
     * while attached. Otherwise onAttachedToWindow picks up the stored value later.
     */
    var onBookInitialLoadingFlowable: Flowable<Boolean>? = null
        set(value) {
            field = value
            subscribeBookInitialLoading(value)
        }
    private var bookInitialLoadingDisposable by disposableDelegate()

    /**
     * Stored by bind and handed to typefacePicker.bind in applyPreferences, so bind assigns it
     * before calling applyPreferences.
     */
    private var typefaceKey: String? = null
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these lookups are meant for use from the main
     * thread only, like the rest of the view code.
     */
    private val themeLight: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.theme_light)!!
    }
    private val themeSepia: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.theme_sepia)!!
    }
    private val themeDark: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.theme_dark)!!
    }
    private val themeGrey: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.theme_grey)!!
    }
    private val marginsSmall: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.margins_small)!!
    }
    private val marginsMedium: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.margins_mid)!!
    }
    private val marginsLarge: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.margins_big)!!
    }
    private val lineHeightSmall: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.line_height_small)!!
    }
    private val lineHeightMedium: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.line_height_mid)!!
    }
    private val lineHeightLarge: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.line_height_big)!!
    }
    private val settingsRoot: ViewGroup by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ViewGroup>(R.id.settings_root)!!
    }
    private val fontSize: FontSizeView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<FontSizeView>(R.id.font_size)!!
    }
    private val typefacePicker: TypefacePickerView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TypefacePickerView>(R.id.font_family)!!
    }
    private val brightnessTuner: Slider by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<Slider>(R.id.sliderBrightness)!!
    }
    private val autoBrightness: CheckBox by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<CheckBox>(R.id.auto_brightness)!!
    }
    private val advancedSettings: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.advanced_settings)!!
    }
    private val scrollModeSwitcher: SwitchCompat by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<SwitchCompat>(R.id.scroll_mode_switcher)!!
    }
    private val brightnessSettingsLayout: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ConstraintLayout>(R.id.clBrightness)!!
    }
    private val darknessOverlay: View by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.darkness_overlay_view)!!
    }
    private val ivBrightness: ImageButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageButton>(R.id.ivBrightness)!!
    }

    /**
     * Created in code rather than inflated. It is only added to the hierarchy by addDivider when
     * the flag is on, but applyReaderOverlayColor colours it in every case.
     */
    private val divider: View = View(context)

    /**
     * Maps each enum value to its control, so selectTheme and setUpListeners can loop over all
     * options instead of handling each view by name.
     */
    private val themes: Map<Theme, TextView> by lazy {
        mapOf(
            Theme.LIGHT to themeLight,
            Theme.SEPIA to themeSepia,
            Theme.DARK to themeDark,
            Theme.GREY to themeGrey
        )
    }
    private val margins: Map<Margins, ImageView> by lazy {
        mapOf(
            Margins.SMALL to marginsSmall,
            Margins.MEDIUM to marginsMedium,
            Margins.BIG to marginsLarge
        )
    }
    private val lineHeights: Map<LineHeight, ImageView> by lazy {
        mapOf(
            LineHeight.SMALL to lineHeightSmall,
            LineHeight.MEDIUM to lineHeightMedium,
            LineHeight.BIG to lineHeightLarge
        )
    }
    /**
     * Applied on all sides of settingsRoot by applyPreferences. The insets listener later replaces
     * only the bottom padding.
     */
    private val defaultRootPadding: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.getDimensionPixelOffset(com.lanvivan.core.ui.R.dimen.spacing_large)
    }

    /**
     * Registered with StyleManager only when the flag is off; with the flag on, applyThemeColors
     * colours these views instead.
     */
    private val styleableViews: Set<StyleManager.RoleViews> by lazy {
        mutableSetOf(
            Background.VIEW_FILL.toRoleViews(settingsRoot),
            Text.PRIMARY.withViews(setOf(scrollModeSwitcher, autoBrightness, advancedSettings)),
            SwitchStyleApplier.toRoleViews(scrollModeSwitcher),
            Control.SELECTOR.withViews(margins.values.toSet() + lineHeights.values.toSet() + setOf(autoBrightness, ivBrightness)),
            AnimationStyleApplier.withViews(setOf(fontSize, typefacePicker)),
            Background.VIEW_BRIGHTNESS.toRoleViews(brightnessSettingsLayout),
            Control.ACCENT.toRoleViews(brightnessTuner),
        )
    }

    /**
     * Inflation has to come first, because every later step reaches views through the lazy
     * lookups.
     */
    init {
        if (replayerEnabled) {
            View.inflate(context, R.layout.view_book_reader_settings_v2, this)
        } else {
            View.inflate(context, R.layout.view_book_reader_settings, this)
        }
        setUpAccessibility()
        applyTabletLayout()
        addDivider()
        // Pads the settings root by the system bar bottom inset so controls stay above the
        // navigation bar. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val barsInsets = insets.getSystemBarsInsets()
            settingsRoot.updatePadding(bottom = barsInsets.bottom)
            insets
        }
    }

    /**
     * Recomputed on every read from the current brightness and auto-brightness preferences, so
     * callers always see the live value.
     */
    private val readerOverlayAlpha: Int
        get() = BrightnessController.alphaFor(ReaderPreferences.brightness, ReaderPreferences.autoBrightness)

    private val readerOverlayColor: Int
        get() = FontLoader.getColor(context.resources, com.lanvivan.core.ui.R.color.overlay, context.theme)

    /**
     * Colours the panel from the given style when the flag is on, and does nothing otherwise.
     * Icons, tints and pill backgrounds depend on each control's isSelected, so it must run after
     * selection changes; selectMargins and selectLineHeight call it right after updating
     * selection.
     */
    private fun applyThemeColors(style: Style) {
        if (!replayerEnabled) {
            return
        }

        val readerElementsColor = style.readerElementsColor.toColorStateList()
        val readerElements20Color = style.readerElements20Color.toColorStateList()
        val readerElements50Color = style.readerElements50Color.toColorStateList()
        val themeColor = style.readerBgColor.toColorStateList()
        (settingsRoot.parent as? View)?.setBackgroundColor(style.readerBgColor)
        applyReaderOverlayColor(style = style)

        // The selected theme pill gets the filled drawable and the others get the outline
        // drawable.
        themes.values.forEach { element ->
            element.setBackgroundResource(if (element.isSelected) {
                com.lanvivan.core.reader.ui.R.drawable.pill_selectable_new_selected
            } else {
                com.lanvivan.core.reader.ui.R.drawable.pill_selectable_new
            })
        }

        marginsSmall.setImageResource(if (marginsSmall.isSelected) com.lanvivan.core.icons.R.drawable.ic_reader_margin_small_fill_32 else com.lanvivan.core.icons.R.drawable.ic_reader_margin_small_32)
        marginsMedium.setImageResource(if (marginsMedium.isSelected) com.lanvivan.core.icons.R.drawable.ic_reader_margin_medium_fill_32 else com.lanvivan.core.icons.R.drawable.ic_reader_margin_medium_32)
        marginsLarge.setImageResource(if (marginsLarge.isSelected) com.lanvivan.core.icons.R.drawable.ic_reader_margin_big_fill_32 else com.lanvivan.core.icons.R.drawable.ic_reader_margin_big_32)

        lineHeightSmall.setImageResource(if (lineHeightSmall.isSelected) com.lanvivan.core.icons.R.drawable.ic_reader_inter_small_fill_32 else com.lanvivan.core.icons.R.drawable.ic_reader_inter_small_32)
        lineHeightMedium.setImageResource(if (lineHeightMedium.isSelected) com.lanvivan.core.icons.R.drawable.ic_reader_inter_medium_fill_32 else com.lanvivan.core.icons.R.drawable.ic_reader_inter_medium_32)
        lineHeightLarge.setImageResource(if (lineHeightLarge.isSelected) com.lanvivan.core.icons.R.drawable.ic_reader_inter_big_fill_32 else com.lanvivan.core.icons.R.drawable.ic_reader_inter_big_32)

        // The selected margin or line-height icon gets the full elements colour, and unselected
        // ones get the 50 variant, so the current choice stands out.
        marginsSmall.imageTintList = if (marginsSmall.isSelected) readerElementsColor else readerElements50Color
        marginsMedium.imageTintList = if (marginsMedium.isSelected) readerElementsColor else readerElements50Color
        marginsLarge.imageTintList = if (marginsLarge.isSelected) readerElementsColor else readerElements50Color
        lineHeightSmall.imageTintList = if (lineHeightSmall.isSelected) readerElementsColor else readerElements50Color
        lineHeightMedium.imageTintList = if (lineHeightMedium.isSelected) readerElementsColor else readerElements50Color
        lineHeightLarge.imageTintList = if (lineHeightLarge.isSelected) readerElementsColor else readerElements50Color

        (margins.values + lineHeights.values).forEach { element ->
            element.updateLayoutParams { this.height = 20.dpToPx() }
            // The line above sets every margin and line-height icon to 20dp tall; FIT_CENTER keeps
            // the 32-size drawables scaled whole inside that height.
            element.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        fontSize.minusView.setBackgroundResource(com.lanvivan.core.reader.ui.R.drawable.pill_left_new)
        fontSize.minusView.imageTintList = readerElementsColor
        fontSize.minusView.backgroundTintList = readerElementsColor

        fontSize.plusView.setBackgroundResource(com.lanvivan.core.reader.ui.R.drawable.pill_right_new)
        fontSize.plusView.imageTintList = readerElementsColor
        fontSize.plusView.backgroundTintList = readerElementsColor

        // The typeface picker receives the style and colours itself.
        typefacePicker.applyAnimationStep(style)

        brightnessTuner.thumbTintList = style.readerElementsColor.toColorStateList()
        brightnessTuner.trackActiveTintList = style.readerElementsColor.toColorStateList()
        brightnessTuner.trackInactiveTintList = style.readerElements20Color.toColorStateList()
        autoBrightness.buttonTintList = style.readerElementsColor.toColorStateList()

        autoBrightness.setTextColor(readerElementsColor)
        advancedSettings.setTextColor(readerElementsColor)
        // Thumb is full elements colour when checked and the 50 variant when unchecked; the second
        // state uses the negated attribute to match "not checked".
        scrollModeSwitcher.thumbTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                style.readerElementsColor,
                style.readerElements50Color
            )
        )

        // Track is one step lighter than the thumb in each state: 50 when checked, 20 when
        // unchecked.
        scrollModeSwitcher.trackTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                style.readerElements50Color,
                style.readerElements20Color
            )
        )

        scrollModeSwitcher.setTextColor(readerElementsColor)

        brightnessSettingsLayout.backgroundTintList = themeColor
        ivBrightness.imageTintList = readerElements50Color
    }

    /**
     * Runs only with the flag on. It adds a 1dp full-width line at the top of this FrameLayout and
     * pushes the inflated root down by 1dp so the line is not drawn over it. children.first()
     * relies on init having already inflated the layout.
     */
    private fun addDivider() {
        if (!replayerEnabled) {
            return
        }
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            1.dpToPx() // Convert 1dp to pixels
        )
        divider.layoutParams = layoutParams

        val firstChild = children.first()
        val firstChildParams = firstChild.layoutParams as FrameLayout.LayoutParams
        firstChildParams.topMargin = 1.dpToPx() // Convert 1dp to pixels
        firstChild.layoutParams = firstChildParams
        // Added after the inflated root, so the divider is drawn on top of it at the default
        // top-start position.
        addView(divider)
    }

    /**
     * Called from bind. Click and checked-change listeners replace any earlier ones, while the
     * slider's addOn listeners accumulate, so each extra bind call adds another pair of slider
     * listeners.
     */
    private fun setUpListeners() {
        themes.forEach { (theme, textView) ->
            textView.setOnClickListener { onThemeClicked(theme) }
        }

        margins.forEach { (marginsValue, imageView) ->
            imageView.setOnClickListener { onMarginsClicked(marginsValue) }
        }

        lineHeights.forEach { (lineHeightVal, imageView) ->
            imageView.setOnClickListener { onLineHeightClicked(lineHeightVal) }
        }

        fontSize.onClickListener = { direction -> onFontSizeChanged(direction) }

        typefacePicker.setOnFontChanged { onTypefaceSelected(it) }

        autoBrightness.setOnCheckedChangeListener { view, checked ->
            onAutoBrightnessChanged(view, checked)
        }
        brightnessTuner.addOnChangeListener { slider, value, fromUser ->
            onBrightnessSliderChanged(slider, value, fromUser)
        }

        // Brightness is written continuously while dragging, but the property callback fires only
        // once, when the finger lifts.
        brightnessTuner.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {
                afterPropertyChangedByUserAction?.invoke(ReaderPreferences.Property.BRIGHTNESS)
            }
        })

        advancedSettings.setOnClickListener { onAdvancedSettingsTapped(it) }

        scrollModeSwitcher.setOnCheckedChangeListener { buttonView, checked ->
            onNavigationModeChanged(buttonView, checked)
        }
    }

    /**
     * Converts the view enum and hands it to the owner, which decides how to apply the theme.
     */
    private fun onThemeClicked(theme: Theme) {
        this.onThemeChangeAction?.invoke(theme.toPreferenceTheme())
    }


    /**
     * Writes the preference first, so the callback and any changesFlowable subscriber already see
     * the new padding.
     */
    private fun onMarginsClicked(margins: Margins) {
        ReaderPreferences.padding = margins.toPreferencePadding()
        afterPropertyChangedByUserAction?.invoke(ReaderPreferences.Property.PADDING)
    }

    private fun onLineHeightClicked(lineHeight: LineHeight) {
        ReaderPreferences.lineHeight = lineHeight.toPreferenceLineHeight()
        afterPropertyChangedByUserAction?.invoke(ReaderPreferences.Property.LINE_HEIGHT)
    }

    /**
     * Any direction other than PLUS counts as a decrease.
     */
    private fun onFontSizeChanged(changeDirection: FontSizeView.ChangeDirection) {
        val increase = changeDirection == FontSizeView.ChangeDirection.PLUS
        changeFontSize(increase)
    }

    private fun onTypefaceSelected(typeface: ReaderTypefaceManager.ReaderTypeface) {
        ReaderPreferences.fontFamily = typeface.toFontFamily()
        afterPropertyChangedByUserAction?.invoke(ReaderPreferences.Property.FONT_FAMILY)
    }

    /**
     * Turning auto brightness on hides the slider and its icon, and also switches off the
     * brightness gesture. Turning it off leaves the gesture setting as it is. The overlay is
     * refreshed because readerOverlayAlpha depends on autoBrightness.
     */
    private fun onAutoBrightnessChanged(buttonView: CompoundButton, isChecked: Boolean) {
        ivBrightness.setVisibleOrGone(!isChecked)
        brightnessTuner.setVisibleOrGone(!isChecked)

        ReaderPreferences.autoBrightness = isChecked
        if (isChecked) {
            ReaderPreferences.isBrightnessGestureEnabled = false
        }
        updateDarknessOverlay()
        afterPropertyChangedByUserAction?.invoke(ReaderPreferences.Property.AUTO_BRIGHTNESS)
    }

    /**
     * The fromUser check keeps programmatic value sets, such as the one in applyPreferences, from
     * being written back. The value is normalised by the slider maximum; for example, value 40
     * with valueTo 100 stores 0.4.
     */
    private fun onBrightnessSliderChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            val brightness = value / brightnessTuner.valueTo
            ReaderPreferences.brightness = brightness
            updateDarknessOverlay()
        }
    }

    private fun onAdvancedSettingsTapped(view: View) {
        onAdvancedSettingsClicked?.invoke()
    }

    /**
     * Checked means SCROLL and unchecked means PAGING.
     */
    private fun onNavigationModeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        ReaderPreferences.navigationMode = if (isChecked) {
            ReaderPreferences.NavigationMode.SCROLL
        } else {
            ReaderPreferences.NavigationMode.PAGING
        }
        afterPropertyChangedByUserAction?.invoke(ReaderPreferences.Property.NAVIGATION_MODE)
    }

    /**
     * The brightness icon is hidden from accessibility services because the slider carries its own
     * content description. The focus event is posted so it is sent after the view has been laid
     * out.
     */
    private fun setUpAccessibility() {
        ivBrightness.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        setContentDescriptions()
        applyAccessibilityRoles()
        autoBrightness.post { autoBrightness.sendFocusEvent() }
    }

    private fun applyAccessibilityRoles() {
        themeLight.setButtonRole()
        themeSepia.setButtonRole()
        themeDark.setButtonRole()
        themeGrey.setButtonRole()
        lineHeightSmall.setButtonRole()
        lineHeightMedium.setButtonRole()
        lineHeightLarge.setButtonRole()
        marginsSmall.setButtonRole()
        marginsMedium.setButtonRole()
        marginsLarge.setButtonRole()
        advancedSettings.setButtonRole()
    }

    /**
     * Each control gets a localised spoken description; the theme, margin and line-height options
     * are image or short-text controls that would otherwise read poorly.
     */
    private fun setContentDescriptions() {
        with(brightnessTuner) {
            contentDescription = this@BookReaderSettingsView.context.getString(com.lanvivan.core.tanker.R.string.content_description_change_brightness)
        }

        with(themeLight) {
            contentDescription = this@BookReaderSettingsView.context.getString(com.lanvivan.core.tanker.R.string.content_description_theme_light)
        }

        with(themeSepia) {
            contentDescription = this@BookReaderSettingsView.context.getString(com.lanvivan.core.tanker.R.string.content_description_theme_sepia)
        }

        with(themeDark) {
            contentDescription = this@BookReaderSettingsView.context.getString(com.lanvivan.core.tanker.R.string.content_description_theme_dark)
        }

        with(themeGrey) {
            contentDescription = this@BookReaderSettingsView.context.getString(com.lanvivan.core.tanker.R.string.content_description_theme_grey)
        }

        with(lineHeightSmall) {
            contentDescription = this@BookReaderSettingsView.context.getString(com.lanvivan.core.tanker.R.string.content_description_line_height_small)
        }

        with(lineHeightMedium) {
            contentDescription = this@BookReaderSettingsView.context.getString(com.lanvivan.core.tanker.R.string.content_description_line_height_medium)
        }

        with(lineHeightLarge) {
            contentDescription = this@BookReaderSettingsView.context.getString(com.lanvivan.core.tanker.R.string.content_description_line_height_large)
        }

        with(marginsSmall) {
            contentDescription = this@BookReaderSettingsView.context.getString(com.lanvivan.core.tanker.R.string.content_description_margins_small)
        }

        with(marginsMedium) {
            contentDescription = this@BookReaderSettingsView.context.getString(com.lanvivan.core.tanker.R.string.content_description_margins_medium)
        }

        with(marginsLarge) {
            contentDescription = this@BookReaderSettingsView.context.getString(com.lanvivan.core.tanker.R.string.content_description_margins_large)
        }
    }

    /**
     * Setting isChecked fires the checked listener whenever the value actually changes, once
     * setUpListeners has run. The listener then writes autoBrightness and invokes the
     * AUTO_BRIGHTNESS callback. On the first bind, listeners are attached only after
     * applyPreferences, so no callback fires there.
     */
    private fun updateAutoBrightness(enabled: Boolean) {
        autoBrightness.isChecked = enabled
        ivBrightness.setVisibleOrGone(!enabled)
        brightnessTuner.setVisibleOrGone(!enabled)
    }

    /**
     * Needs darknessOverlay.background to be non-null; applyPreferences installs a ColorDrawable
     * first. It also recolours the divider for the same alpha.
     */
    private fun updateDarknessOverlay() {
        applyReaderOverlayColor(style = StyleManager.currentStyle(context))
        darknessOverlay.background.alpha = readerOverlayAlpha
    }

    /**
     * Builds the divider colour in three layers: elements20 over the reader background, then the
     * overlay colour on top with its alpha scaled by readerOverlayAlpha. For example, an overlay
     * alpha of 128 with a reader alpha of 255 stays 128, while a reader alpha of 0 gives 0 and
     * leaves the plain blended divider colour.
     */
    private fun applyReaderOverlayColor(style: Style) {
        val overlayBase = FontLoader.getColor(context.resources, com.lanvivan.core.ui.R.color.overlay, context.theme)
        val scaledAlpha = (Color.alpha(overlayBase) * readerOverlayAlpha) / 255
        val dividerOverlay = androidx.core.graphics.ColorUtils.setAlphaComponent(overlayBase, scaledAlpha)
        val dividerBackground = style.readerBgColor
        val dividerForeground = style.readerElements20Color
        divider.setBackgroundColor(androidx.core.graphics.ColorUtils.compositeColors(dividerOverlay, androidx.core.graphics.ColorUtils.compositeColors(dividerForeground, dividerBackground)))
    }

    /**
     * Minus is enabled only above FONT_SIZE_MIN and plus only below FONT_SIZE_MAX, so at either
     * bound the matching button is disabled.
     */
    private fun updateFontSizeState(fontSizeStep: Int) {
        fontSize.setButtonsEnabled(
            minusEnabled = fontSizeStep > ReaderPreferences.FONT_SIZE_MIN,
            plusEnabled = fontSizeStep < ReaderPreferences.FONT_SIZE_MAX,
        )
    }

    /**
     * Copies every stored preference onto the controls. It is called from bind before listeners
     * exist, so these programmatic changes cause no preference writes or callbacks.
     */
    private fun applyPreferences() {
        val preferences = ReaderPreferences

        selectTheme(preferences.theme)
        selectMargins(preferences.padding.toViewMargins())
        selectLineHeight(preferences.lineHeight.toViewLineHeight())
        updateAutoBrightness(preferences.autoBrightness)
        updateFontSizeState(preferences.fontSize)

        // Use spacing_large as default for outer padding
        settingsRoot.setPaddingAll(defaultRootPadding)

        // An out-of-range stored brightness is logged and the slider keeps its current value; a
        // valid one is scaled to the slider range, for example 0.4 × 100 = 40.
        if(preferences.brightness in 0.0f..1.0f) {
            brightnessTuner.value = preferences.brightness * brightnessTuner.valueTo
        } else {
            Logger.w("BookReaderSettingsView", "Incorrect brightness value (${preferences.brightness}), ignore it")
        }

        val isScrollEnabled = preferences.navigationMode == ReaderPreferences.NavigationMode.SCROLL
        scrollModeSwitcher.setChecked(isScrollEnabled)
        // The scroll switch starts disabled and is enabled only when the book-loading stream emits
        // false.
        scrollModeSwitcher.isEnabled = false

        typefacePicker.bind(
            typefaceKey = typefaceKey,
            preloadTypeface = preferences.fontFamily.toTypeface(),
        )
        // A new ColorDrawable is installed so its alpha can be changed independently, right after
        // in updateDarknessOverlay.
        darknessOverlay.background = ColorDrawable(readerOverlayColor)
        updateDarknessOverlay()
    }

    /**
     * Clears every option and then selects the mapped one; if the lookup finds nothing, no theme
     * stays selected. Unlike the margin and line-height versions, it does not reapply colours.
     */
    private fun selectTheme(theme: ReaderPreferences.Theme) {
        themes.forEach { (_, textView) -> textView.isSelected = false }
        themes[theme.toViewTheme()]?.isSelected = true
    }

    /**
     * Colours are reapplied after the selection changes because icons and tints are chosen from
     * isSelected.
     */
    private fun selectMargins(activeMargins: Margins) {
        margins.forEach { (_, imageView) -> imageView.isSelected = false }
        margins[activeMargins]?.isSelected = true

        applyThemeColors(style = StyleManager.currentStyle(context))
    }

    private fun selectLineHeight(activeLineHeight: LineHeight) {
        lineHeights.forEach { (_, imageView) -> imageView.isSelected = false }
        lineHeights[activeLineHeight]?.isSelected = true

        applyThemeColors(style = StyleManager.currentStyle(context))
    }

    /**
     * Steps the stored size by one within the bounds. For example, at FONT_SIZE_MAX a plus press
     * matches neither branch, so nothing is written and no callback fires.
     */
    private fun changeFontSize(increase: Boolean) {
        when {
            increase && ReaderPreferences.fontSize < ReaderPreferences.FONT_SIZE_MAX -> {
                ReaderPreferences.fontSize += 1
                updateFontSizeState(ReaderPreferences.fontSize)
                afterPropertyChangedByUserAction?.invoke(ReaderPreferences.Property.FONT_SIZE)
            }
            !increase && ReaderPreferences.fontSize > ReaderPreferences.FONT_SIZE_MIN -> {
                ReaderPreferences.fontSize -= 1
                updateFontSizeState(ReaderPreferences.fontSize)
                afterPropertyChangedByUserAction?.invoke(ReaderPreferences.Property.FONT_SIZE)
            }
        }
    }

    /**
     * Each call replaces the previous loading subscription; it becomes null when the view is
     * detached or no stream is given. While a book is loading, the switch is disabled. An error or
     * cancellation also leaves it disabled, so it only turns on after an explicit false.
     */
    private fun subscribeBookInitialLoading(flowable: Flowable<Boolean>?) {
        bookInitialLoadingDisposable = if (isAttachedToWindow && flowable != null) {
            flowable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCancel {
                    scrollModeSwitcher.isEnabled = false
                }
                .subscribe(
                    { isLoadingBook ->
                        scrollModeSwitcher.isEnabled = !isLoadingBook
                    },
                    {
                        scrollModeSwitcher.isEnabled = false
                    }
                )
        } else {
            null
        }
    }

    /**
     * When the flag is on, StyleManager registration is skipped and colours come only from
     * applyThemeColors.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!replayerEnabled) {
            StyleManager.register(styleableViews)
        }

        // Keeps the controls in sync with preference changes from any source. Only the five
        // properties below are mapped, and any other property goes to unreachable().
        settingsChangeDisposable = ReaderPreferences.changesFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (property, snapshot) ->
                when (property) {
                    ReaderPreferences.Property.THEME -> selectTheme(snapshot.theme)
                    ReaderPreferences.Property.LINE_HEIGHT -> selectLineHeight(snapshot.lineHeight.toViewLineHeight())
                    ReaderPreferences.Property.PADDING -> selectMargins(snapshot.padding.toViewMargins())
                    // A brightness change from anywhere unticks auto brightness. If the box was
                    // ticked, this goes through the checked listener, which stores autoBrightness
                    // = false and reports AUTO_BRIGHTNESS.
                    ReaderPreferences.Property.BRIGHTNESS -> updateAutoBrightness(enabled = false)
                    ReaderPreferences.Property.AUTO_BRIGHTNESS -> updateAutoBrightness(snapshot.autoBrightness)
                    else -> unreachable()
                }
            }

        // Subscribes to a stream that was assigned while the view was still detached.
        subscribeBookInitialLoading(this.onBookInitialLoadingFlowable)
    }

    /**
     * Both subscriptions are cleared and StyleManager is unregistered before super, matching what
     * onAttachedToWindow set up.
     */
    override fun onDetachedFromWindow() {
        if (!replayerEnabled) {
            StyleManager.unregister(styleableViews)
        }

        settingsChangeDisposable = null
        bookInitialLoadingDisposable = null
        super.onDetachedFromWindow()
    }

    /**
     * Entry point after construction. Callbacks and typefaceKey are stored first because
     * applyPreferences reads typefaceKey. Listeners are attached after state is applied so initial
     * values trigger nothing. StyleManager.bindView then supplies later style changes to
     * applyThemeColors.
     */
    fun bind(
        onThemeChange: ((ReaderPreferences.Theme) -> Unit)?,
        afterChange: ((ReaderPreferences.Property) -> Unit)?,
        onAdvancedSettings: (() -> Unit)?,
        onBookInitialLoadingFlowable: Flowable<Boolean>?,
        typefaceKey: String?
    ) {
        this.onThemeChangeAction = onThemeChange
        this.afterPropertyChangedByUserAction = afterChange
        this.onAdvancedSettingsClicked = onAdvancedSettings
        // Goes through the property setter, so it subscribes at once when the view is already
        // attached.
        this.onBookInitialLoadingFlowable = onBookInitialLoadingFlowable
        this.typefaceKey = typefaceKey

        applyPreferences()
        setUpListeners()
        applyThemeColors(StyleManager.currentStyle(context))

        StyleManager.bindView(this) { applyThemeColors(it) }
    }

    /**
     * On Onyx devices, the panel gets a 1dp stroke foreground, the typeface picker loses its
     * padding, and the brightness block and all four theme pills are hidden; on other devices they
     * are shown.
     */
    private fun applyTabletLayout() {
        if(DeviceInfo.isOnyxDevice()) {
            foreground = ContextCompat.getDrawable(
                context,
                com.lanvivan.core.ui.R.drawable.shape_rect_stroke_1dp
            )

            typefacePicker.setPaddings(0, 0, 0, 0)
        }

        brightnessSettingsLayout.setVisibleOrGone(!DeviceInfo.isOnyxDevice())
        themeLight.setVisibleOrGone(!DeviceInfo.isOnyxDevice())
        themeSepia.setVisibleOrGone(!DeviceInfo.isOnyxDevice())
        themeDark.setVisibleOrGone(!DeviceInfo.isOnyxDevice())
        themeGrey.setVisibleOrGone(!DeviceInfo.isOnyxDevice())
    }
}
