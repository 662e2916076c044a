/*
 * Builds the reader's bottom controls panel from a view binding and turns clicks, long clicks and
 * slider drags into nullable callback properties that the host sets. Observable flags show or hide
 * single buttons, and each change to the row's buttons recomputes the chain style of the contents
 * button. The progress slider starts disabled with no thumb until setProgressPercentage enables it
 * and fills it. On detach the contents and settings click subscriptions are cleared and the
 * styling controller is detached; on attach both are bound again. systemUiShown is Compose state,
 * read by the synthesis button to decide its highlight.
 */
package com.lanvivan.feature.reader2.ui.widget

import accessibility.AccessibilityUtils
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.common.addDisposable
import com.lanvivan.common.android.FeatureToggles
import com.google.android.material.slider.Slider.OnSliderTouchListener
import com.lanvivan.common.android.dpToPx
import com.lanvivan.common.android.setVisibleOrGone
import com.lanvivan.common.android.setupPressEffect
import com.lanvivan.common.android.updateMargins
import com.lanvivan.core.ui.utils.viewBinding
import reader.theme.ReaderTheme
import com.lanvivan.feature.reader2.R
import com.lanvivan.feature.reader2.databinding.ViewBookControlsReader2Binding
import reader.synthesis.PlayerState
import synthesis.StartSynthesisButton
import app.reader.progress.StyleableViewsController
import app.reader.progress.subscribeClicks
import com.lanvivan.styler.Background
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import app.style.toRoleViews
import app.style.withViews
import com.google.android.material.slider.Slider
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.StateFlow
import kotlin.properties.Delegates

class ReaderControlsView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    val binding: ViewBookControlsReader2Binding by viewBinding(ViewBookControlsReader2Binding::inflate)

    /**
     * Pairs each styling role with the views it colours. It is lazy, so the set is built on first
     * read through the lambda given to StyleableViewsController in init.
     */
    private val styleableViews by lazy {
        setOf(
            Background.VIEW_FILL.toRoleViews(binding.root),
            Text.PRIMARY.withViews(
                setOf(binding.progressPercentage, binding.infoText, binding.chapterName)
            ),
            Text.ELEMENTS.withViews(
                setOf(binding.historyBack, binding.historyForward)
            ),
            Control.ACCENT.withViews(
                setOf<View>(
                    binding.contents,
                    binding.readerSettings,
                    binding.nightMode,
                    binding.quotes,
                    binding.progressSlider
                )
            ),
            Background.ELEMENTS.toRoleViews(binding.openPlayerButton)
        )
    }

    private val disposables = CompositeDisposable()

    private var isShowQuotes by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) setQuotesVisible(newValue)
    }

    private var isShowContents by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) setContentsVisible(newValue)
    }

    /**
     * Like the flags below, the handler runs only when the value actually changes. Init therefore
     * applies the starting values itself.
     */
    var isContentsEnabled by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) setContentsEnabledState(newValue)
    }

    var openPlayerIsVisible by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) setOpenPlayerVisible(newValue)
    }

    /**
     * Visibility here only shows or hides the Compose host. Its content is set by
     * bindSynthesisButton.
     */
    var synthesisButtonIsVisible by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            binding.buttonStartSynthesis.setVisibleOrGone(newValue)
        }
    }

    /**
     * Compose state rather than a plain field, so composables that read it through isSystemUiShown
     * recompose when setSystemUIShown changes it.
     */
    private val systemUiShown = mutableStateOf(false)

    var onNightModeLongClick: (() -> Unit)? = null
    var onNightModeClick: (() -> Unit)? = null
    var onSettingsClick: (() -> Unit)? = null
    var onContentsClick: (() -> Unit)? = null
    var onQuotesClick: (() -> Unit)? = null
    var onOpenPlayerClick: (() -> Unit)? = null
    /**
     * progress is a fraction in 0..1; end is true when the touch was released or a screen reader
     * is on.
     */
    var onProgressChanged: ((progress: Double, end: Boolean) -> Unit)? = null
    /**
     * Receives true for the forward button and false for the back button.
     */
    var onHistoryButtonClick: ((onNextClick: Boolean) -> Unit)? = null

    private var styleableViewsBinder: StyleableViewsController? = null

    private var startInset: Int? = null
    private var endInset: Int? = null
    private var bottomInset: Int? = null
    private var topInset: Int? = null
    private var quotesDrawableRes: Int? = null

    init {
        styleableViewsBinder = StyleableViewsController { styleableViews }.also { it.attach() }

        (binding.historyBack.compoundDrawablesRelative + binding.historyForward.compoundDrawablesRelative)
            .forEach { it?.isAutoMirrored = false }

        // consume all touches on the controls panel
        binding.root.setOnTouchListener { _, _ -> true }
        // Each side takes its stored inset when one is set, and otherwise keeps the root's current
        // padding.
        binding.root.setPaddingRelative(
            startInset ?: binding.root.paddingStart, topInset ?: binding.root.paddingTop,
            endInset ?: binding.root.paddingEnd, bottomInset ?: binding.root.paddingBottom,
        )

        binding.nightMode.setupPressEffect()
        binding.nightMode.setOnClickListener { onNightModeClick?.invoke() }
        // Consumes the long click only when a handler is set, so without one the press is not
        // treated as handled.
        binding.nightMode.setOnLongClickListener { onNightModeLongClickHandler() }

        binding.quotes.setOnClickListener { onQuotesClickHandler() }
        quotesDrawableRes?.let { binding.quotes.setImageDrawable(ContextCompat.getDrawable(context, it)) }

        binding.historyBack.setOnClickListener { onHistoryBackClick() }
        binding.historyForward.setOnClickListener { onHistoryForwardClick() }

        binding.openPlayerButton.setOnClickListener { onOpenPlayerButtonClick() }

        // The slider stays disabled and thumbless until the first setProgressPercentage call.
        binding.progressSlider.apply {
            applyDisabledSliderStyle()
        }

        val reportProgress = { progress: Float, touchEnd: Boolean ->
            val percentage = progress / binding.progressSlider.valueTo.toDouble()
            onProgressChanged?.invoke(
                percentage.coerceIn(0.0..1.0),
                touchEnd || AccessibilityUtils.isScreenReaderEnabled(context)
            )
        }
        // Only user changes are reported, so values set in code (setProgressPercentage, restore)
        // do not echo back. reportProgress divides by valueTo: with valueTo 1000 and a value of
        // 250 it reports 0.25. A drag sends end=false unless a screen reader is on, since such
        // users never produce a touch release.
        binding.progressSlider.addOnChangeListener { _, value, fromUser -> if (fromUser) reportProgress(value, false) }
        binding.progressSlider.addOnSliderTouchListener(object : OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = Unit
            override fun onStopTrackingTouch(slider: Slider) {
                // The release reports the final value once more, with end=true.
                reportProgress(slider.value, true)
            }
        })

        // The bubble label is the slider value cut to a whole number, with the plural form picked
        // by that same number: 42.7 shows as the form for 42.
        binding.progressSlider.setLabelFormatter { progress ->
            context.resources.getQuantityString(
                R.plurals.progress_x_percent, progress.toInt(), progress.toInt()
            )
        }

        // The observable setters do not fire for their initial values, so the starting enabled and
        // visible states are pushed here by hand.
        bindClickListeners()
        setContentsEnabledState(isContentsEnabled)
        setContentsVisible(isShowContents)
        setQuotesVisible(isShowQuotes)
        configureButtons()

        // Outlines the panel's bounds with a stroke drawable as the foreground when the debug
        // layout toggle is on.
        if (FeatureToggles.isDebugLayoutEnabled()) {
            foreground = AppCompatResources.getDrawable(
                context,
                R.drawable.shape_rect_stroke_1dp
            )
        }
    }

    private fun configureButtons() {
        binding.quotes.apply {
            AccessibilityUtils.setupAsButton(this)
        }

        binding.nightMode.apply {
            AccessibilityUtils.setupAsButton(this)
        }
        binding.readerSettings.apply {
            AccessibilityUtils.setupAsButton(this)
        }
        binding.contents.apply {
            AccessibilityUtils.setupAsButton(this)
        }
        binding.openPlayerButton.apply {
            AccessibilityUtils.setupAsButton(this)
        }
    }

    private fun onNightModeLongClickHandler(): Boolean {
        onNightModeLongClick?.let {
            it.invoke()
            return true
        }
        return false
    }

    private fun onQuotesClickHandler() {
        onQuotesClick?.invoke()
    }

    /**
     * Counts the visible buttons among the four in the row. With contents, settings and night mode
     * visible and quotes gone, the sum is 3, so the chain uses style 1 (spread inside); with two
     * or fewer it uses 0 (spread).
     */
    private fun updateContentsConstraint() {
        // switches to 1 once more than two of the buttons are visible
        val guidelineVisibility = listOf(
            binding.contents, binding.readerSettings, binding.nightMode, binding.quotes
        ).map { if (it.visibility == View.VISIBLE) 1 else 0 }.sum()

        (binding.contents.layoutParams as ConstraintLayout.LayoutParams).horizontalChainStyle =
            if (guidelineVisibility > 2) 1 else 0
    }

    private fun setContentsVisible(show: Boolean) {
        binding.contents.setVisibleOrGone(show)
        updateContentsConstraint()
    }

    private fun setOpenPlayerVisible(show: Boolean) {
        binding.openPlayerButton.setVisibleOrGone(show)
    }

    private fun setQuotesVisible(show: Boolean) {
        binding.quotes.setVisibleOrGone(show)
        updateContentsConstraint()
    }

    private fun bindClickListeners() {
        // Init binds once, and onAttachedToWindow calls this again. The size check skips that
        // second call while the two subscriptions exist. On detach, clear() empties the container
        // without disposing it, so size 0 lets the next attach subscribe again.
        if (disposables.isDisposed || disposables.size() == 0) {
            disposables.addDisposable(
                binding.contents.subscribeClicks {
                    onContentsClick?.invoke()
                }
            )
            disposables.addDisposable(
                binding.readerSettings.subscribeClicks {
                    onSettingsClick?.invoke()
                }
            )
        }
    }

    private fun onHistoryBackClick() {
        onHistoryButtonClick?.invoke(false)
    }

    private fun onHistoryForwardClick() {
        onHistoryButtonClick?.invoke(true)
    }

    private fun onOpenPlayerButtonClick() {
        onOpenPlayerClick?.invoke()
    }

    /**
     * Runs after super has restored the slider's saved value. A slider still disabled means no
     * progress was set yet, so its value goes back to 0.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchRestoreInstanceState(container)

        // after view recreation a disabled slider gets its value reset to 0
        if (!binding.progressSlider.isEnabled) {
            binding.progressSlider.value = 0f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        styleableViewsBinder?.attach()
        bindClickListeners()
    }

    /**
     * The styler detaches before super; the click subscriptions are dropped afterwards and
     * restored by onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        styleableViewsBinder?.detach()
        super.onDetachedFromWindow()
        disposables.clear()
    }

    /**
     * Reading the value inside a composition subscribes that composition to later changes.
     */
    fun isSystemUiShown() = systemUiShown.value

    /**
     * Disabled look: 9dp vertical margins, no thumb, no touch input. The enabled style below
     * switches to 4dp margins and a 7dp thumb.
     */
    private fun Slider.applyDisabledSliderStyle() {
        updateMargins(top = 9.dpToPx, bottom = 9.dpToPx)

        isEnabled = false

        thumbRadius = 0.dpToPx
    }

    private fun Slider.applyEnabledSliderStyle() {
        updateMargins(top = 4.dpToPx, bottom = 4.dpToPx)

        isEnabled = true
        thumbRadius = 7.dpToPx
    }

    private fun setContentsEnabledState(enable: Boolean) {
        binding.contents.isEnabled = enable
        // Half alpha marks the contents button as disabled while it stays in the row.
        binding.contents.alpha = 1f.takeIf { enable } ?: 0.5f
        updateContentsConstraint()
    }

    fun setChapterName(name: String?) {
        binding.chapterName.text = name
    }

    fun setSystemUIShown(value: Boolean) {
        systemUiShown.value = value
    }

    /**
     * Throws IllegalArgumentException for a fraction outside 0..1. With valueTo 100 and progress
     * 0.456, the slider gets 45f and the text shows 45. A progress of 0.001 gives 0, which is
     * raised to 1, so the text never shows 0 percent.
     */
    fun setProgressPercentage(progress: Double) {
        require(progress in 0.0..1.0) { "got progress $progress" }
        binding.progressSlider.applyEnabledSliderStyle()
        binding.progressSlider.value = (binding.progressSlider.valueTo * progress).toInt().toFloat()
        binding.progressPercentage.text = resources.getString(
            R.string.reader_progress_percentage,
            (progress * 100).toInt().coerceIn(1..100)
        )
    }

    /**
     * Stores the resource and applies it to the quotes button right away.
     */
    fun setQuotesDrawableRes(@DrawableRes drawableRes: Int) {
        quotesDrawableRes = drawableRes
        binding.quotes.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
    }

    /**
     * Fills the Compose host with the synthesis button. Player state is collected only while the
     * lifecycle is active. The highlight follows systemUiShown, and onClick is passed through
     * unchanged.
     */
    internal fun bindSynthesisButton(
        synthesisStateFlow: StateFlow<PlayerState>,
        onClick: () -> Unit,
    ) {
        binding.buttonStartSynthesis.setContent {
            ReaderTheme {
                val state by synthesisStateFlow.collectAsStateWithLifecycle()
                StartSynthesisButton(
                    state = state,
                    highlight = isSystemUiShown(),
                    onClick = onClick,
                )
            }
        }
    }
}
