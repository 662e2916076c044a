/*
 * A reader control panel that inflates a layout of buttons, a progress slider and chapter/page
 * labels, and exposes nullable callback properties that the host assigns to receive clicks and
 * progress changes. The host pushes state in through the setters (progress, pages, chapter name,
 * night mode, quotes icon, history buttons), and observable properties re-run the visibility and
 * enabled logic only when their value actually changes. The slider stays disabled and thumbless
 * until the first `setProgressPercentage` call. Click subscriptions for contents and settings live
 * in a `CompositeDisposable` that is cleared on detach and rebuilt on attach, while styling
 * follows the same attach/detach cycle through `StyleableViewsController`.
 */
package com.lanvivan.reader.book.ui.widget

import accessibility.setButtonRole
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lanvivan.core.icons.R as IR
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.R as UiR
import com.lanvivan.core.ui.utils.animateVisible
import com.lanvivan.core.ui.utils.applyTextStyle
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.setMargins
import com.lanvivan.core.ui.utils.setOnValueChanged
import com.lanvivan.core.ui.utils.setPaddings
import com.lanvivan.core.ui.utils.setVisibleOrGone
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.reader.book.databinding.ViewBookControlsBinding
import com.lanvivan.styler.Background
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import com.google.android.material.slider.Slider
import drawables.DrawableResources
import io.reactivex.disposables.CompositeDisposable
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.StateFlow
import lifecycle.collectAsStateWithLifecycle
import nightmode.NightModeManager.NightModeEvent
import app.platform.DeviceInfo
import platform.isAccessibilityEnabled
import rxutils.plusAssign
import styling.toViews
import styling.withViews
import reader.synthesis.PlayerState
import synthesisui.SynthesisButton
import reader.theme.ReaderTheme
import app.reader.progress.StyleableViewsController
import uikit.subscribeClicks

class ReaderControlsView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object

    // <editor-folder desc="Styling">
    private val styleableViews by lazy {
        setOf(
            Background.VIEW_FILL toViews binding.root,
            Text.PRIMARY withViews setOf(
                binding.progressPercentage, binding.progressPages, binding.chapterName
            ),
            Text.ELEMENTS withViews setOf(binding.historyBack, binding.historyForward),
            Control.ACCENT withViews setOf(
                binding.contents,
                binding.readerSettings,
                binding.nightMode,
                binding.quotes,
                binding.progressSlider,
            ),
            Background.ELEMENTS toViews binding.openPlayerButton,
        )
    }
    private var styleObserver: StyleableViewsController? = null
    // </editor-folder>

    private val disposables = CompositeDisposable()
    val binding by viewBinding(ViewBookControlsBinding::inflate)

    var onContentsClick: (() -> Unit)? = null
    var onSettingsClick: (() -> Unit)? = null
    var onNightModeClick: ((NightModeEvent) -> Unit)? = null
    var onNightModeLongClick: (() -> Unit)? = null
    var onQuotesClick: (() -> Unit)? = null
    var onOpenPlayerClick: (() -> Unit)? = null
    var onProgressChanged: ((Double, Boolean) -> Unit)? = null
    var onHistoryButtonClick: ((Boolean) -> Unit)? = null

    private var paddingStart: Int? = null
    private var paddingEnd: Int? = null
    private var paddingBottom: Int? = null
    private var paddingTop: Int? = null
    private var quotesDrawableRes: Int? = null

    /**
     * Observable delegates fire only on real changes and not for their initial value, so `init`
     * applies the starting state explicitly through the same private setters.
     */
    private var isShowQuotes: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) setQuotesVisible(newValue)
    }

    private var isShowContents: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) setContentsVisible(newValue)
    }

    var isContentsEnabled: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) updateContentsEnabled(newValue)
    }

    var openPlayerIsVisible by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) setOpenPlayerVisible(newValue)
    }

    var synthesisButtonIsVisible by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) binding.buttonStartSynthesis.animateVisible(newValue)
    }

    /**
     * Compose state, so the synthesis button composed in `bindSynthesisButton` recomposes whenever
     * this flag changes.
     */
    var isSystemUIShown: Boolean by mutableStateOf(false)

    init {
        styleObserver = StyleableViewsController { styleableViews }.apply { attach() }
        binding.historyBack.applyTextStyle()
        binding.historyForward.applyTextStyle()
        // Returning true consumes every touch that reaches the panel background, so taps between
        // buttons do not fall through to the views underneath.
        binding.root.setOnTouchListener { _, _ -> true }
        binding.root.setPaddings(paddingStart, paddingTop, paddingEnd, paddingBottom)
        binding.nightMode.hide()
        binding.nightMode.setOnLongClickListener {
            // The long click counts as handled only when a callback is set: `invoke()` returns
            // Unit, which `let` maps to true, while a null callback yields false.
            onNightModeLongClick?.invoke()?.let { true } ?: false
        }
        binding.quotes.setOnClickListener {
            onQuotesClick?.invoke()
        }
        quotesDrawableRes?.let { binding.quotes.setImageDrawable(ContextCompat.getDrawable(context, it)) }
        binding.historyBack.setOnClickListener {
            onHistoryButtonClick?.invoke(false)
        }
        binding.historyForward.setOnClickListener {
            onHistoryButtonClick?.invoke(true)
        }
        binding.openPlayerButton.setOnClickListener {
            onOpenPlayerClick?.invoke()
        }
        disableProgressSlider(binding.progressSlider)
        // Converts the slider position to a fraction of `valueTo`. For example, position 37 with
        // `valueTo` 100 gives 0.37. Changes made while accessibility services are on are reported
        // as user changes even when the slider reports otherwise.
        binding.progressSlider.setOnValueChanged { position, fromUser ->
            val progress = (position / binding.progressSlider.valueTo.toDouble()).coerceIn(0.0..1.0)
            onProgressChanged?.invoke(progress, fromUser || context.isAccessibilityEnabled)
        }
        // The thumb label truncates the float value to an int, which is used both as the plural
        // quantity and as the formatted number.
        binding.progressSlider.setLabelFormatter { value ->
            context.resources.getQuantityString(
                R.plurals.progress_x_percent,
                value.toInt(),
                value.toInt(),
            )
        }
        // `init` runs before the view is attached, so subscribing here makes clicks work
        // immediately. The guard inside `subscribeToClicks` prevents a second subscription when
        // `onAttachedToWindow` follows.
        subscribeToClicks()
        updateContentsEnabled(isContentsEnabled)
        setContentsVisible(isShowContents)
        setQuotesVisible(isShowQuotes)

        applyButtonStyle()

        // Onyx devices get a 1dp stroke drawn as the view's foreground.
        if (DeviceInfo.isOnyxDevice) {
            foreground = DrawableResources.getDrawable(context, UiR.drawable.shape_rect_stroke_1dp)
        }
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // The slider is enabled only by `setProgressPercentage`, so a value restored before any
        // progress has arrived is discarded.
        super.dispatchRestoreInstanceState(container)
        // A disabled slider is reset to zero once its state has been restored
        if (!binding.progressSlider.isEnabled) {
            binding.progressSlider.value = 0f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        styleObserver?.attach()
        subscribeToClicks()
    }

    override fun onDetachedFromWindow() {
        styleObserver?.detach()
        super.onDetachedFromWindow()
        // `clear()` disposes the subscriptions but leaves the container usable, which lets
        // `subscribeToClicks` add new ones after the next attach.
        disposables.clear()
    }

    fun setChapterName(chapterName: String?) {
        binding.chapterName.text = chapterName
    }

    fun setProgressPercentage(progress: Double) {
        // Values outside 0..1 throw `IllegalArgumentException` before any view is touched.
        require(progress in 0.0..1.0)
        enableProgressSlider(binding.progressSlider)
        // The slider value is truncated to a whole step. With `valueTo` 100 and progress 0.456, it
        // becomes 45f.
        binding.progressSlider.value = (binding.progressSlider.valueTo * progress).toInt().toFloat()
        // The label never shows 0%. Progress 0.004 gives 0, which is raised to 1, and 1.0 gives
        // 100.
        val progressPercentage = (progress * 100).toInt().coerceIn(1..100)
        binding.progressPercentage.text = resources.getString(
            R.string.reader_progress_percentage,
            progressPercentage,
        )
    }

    fun bindSynthesisButton(synthesisStateFlow: StateFlow<PlayerState>, onClick: () -> Unit) {
        binding.buttonStartSynthesis.setContent {
            ReaderTheme {
                SynthesisButton(
                    playerState = synthesisStateFlow.collectAsStateWithLifecycle().value,
                    isSystemInterfaceVisible = isSystemUIShown,
                    onClicked = onClick,
                )
            }
        }
    }

    /**
     * If either number is null, both the text and the content description are cleared.
     */
    fun setPagesLeftText(currentPage: Int?, totalPages: Int?) {
        if (currentPage == null || totalPages == null) {
            binding.progressPages.text = null
            binding.progressPages.contentDescription = null
        } else {
            // For example, totalPages 10 with currentPage 9 gives 0 and shows the last-page text,
            // while currentPage 3 gives 6 pages left.
            val pagesLeft = totalPages - currentPage - 1
            if (pagesLeft == 0) {
                binding.progressPages.text = resources.getString(R.string.reader_progress_last_page)
                binding.progressPages.contentDescription = resources.getString(R.string.reader_progress_last_page)
            } else {
                binding.progressPages.text = resources.getString(R.string.reader_progress_pages_left, pagesLeft)
                // The spoken description uses a plural resource, while the visible text uses a
                // plain formatted string.
                binding.progressPages.contentDescription = resources.getQuantityString(
                    R.plurals.content_description_reader_progress_pages_left,
                    pagesLeft,
                    pagesLeft,
                )
            }
        }
    }

    fun setHistoryBackVisible(isVisible: Boolean) {
        binding.historyBack.setVisibleOrGone(isVisible)
    }

    fun setHistoryForwardVisible(isVisible: Boolean) {
        binding.historyForward.setVisibleOrGone(isVisible)
    }

    /**
     * A null state hides the button. Otherwise the icon, visibility, click listener and content
     * description are all refreshed from the given event.
     */
    fun setNightMode(nightModeState: NightModeEvent?) {
        if (nightModeState == null) {
            binding.nightMode.hide()
            return
        }

        val stateResId = when (nightModeState) {
            is NightModeEvent.DisabledEvent -> IR.drawable.ic_night_mode_24
            is NightModeEvent.Changed -> IR.drawable.ic_night_mode_auto_fill_24
            is NightModeEvent.EnabledEvent -> IR.drawable.ic_night_mode_fill_24
            is NightModeEvent.DisabledForSessionEvent -> IR.drawable.ic_night_mode_auto_24
        }
        // The button stays hidden on Onyx devices even when a state is set.
        binding.nightMode.animateVisible(isVisible = !DeviceInfo.isOnyxDevice)
        binding.nightMode.setImageDrawable(ContextCompat.getDrawable(context, stateResId))
        // The listener is replaced on every call, so a click always reports the most recently set
        // state.
        binding.nightMode.setOnClickListener { onNightModeClick?.invoke(nightModeState) }

        // While night mode is on (enabled, or changed with `event == true`), the description
        // announces the action of turning it off; every other state announces turning it on.
        val descriptionResId = if (nightModeState is NightModeEvent.EnabledEvent ||
            (nightModeState is NightModeEvent.Changed && nightModeState.event == true)
        ) {
            R.string.content_description_night_mode_off
        } else {
            R.string.content_description_night_mode_on
        }
        binding.nightMode.contentDescription = context.getString(descriptionResId)
    }

    fun setQuotesDrawableRes(@DrawableRes drawableRes: Int) {
        // The resource is stored as well as applied, because `init` reapplies `quotesDrawableRes`
        // when it is set.
        quotesDrawableRes = drawableRes
        binding.quotes.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
    }

    private fun applyButtonStyle() {
        binding.quotes.setButtonRole()
        binding.nightMode.setButtonRole()
        binding.readerSettings.setButtonRole()
        binding.contents.setButtonRole()
        binding.openPlayerButton.setButtonRole()
    }

    /**
     * A disabled slider has no thumb and wider vertical margins (9dp instead of 4dp), which keeps
     * the overall height close to that of the enabled state with its 7dp thumb.
     */
    private fun disableProgressSlider(progressSlider: Slider) {
        progressSlider.setMargins(top = 9.dp, bottom = 9.dp)
        progressSlider.isEnabled = false
        progressSlider.thumbRadius = 0.dp

    }

    private fun enableProgressSlider(progressSlider: Slider) {
        progressSlider.setMargins(top = 4.dp, bottom = 4.dp)
        progressSlider.isEnabled = true
        progressSlider.thumbRadius = 7.dp
    }

    private fun updateContentsEnabled(enable: Boolean) {
        binding.contents.isEnabled = enable
        // A disabled contents button stays visible at half opacity instead of being hidden.
        binding.contents.alpha = if (enable) 1f else 0.5f
        updateConstraints()
    }

    private fun updateConstraints() {
        val buttons = listOf(
            binding.contents,
            binding.readerSettings,
            binding.nightMode,
            binding.quotes,
        )
        // Counts how many of the four buttons are currently visible. For example, with only
        // contents and settings visible the count is 2, which selects 0 below, while three or more
        // visible buttons select 1.
        val visibilityBiases = buttons.map { if (it.isVisible) 1 else 0 }.sum()
        val params = binding.contents.layoutParams as ConstraintLayout.LayoutParams

        params.N = if (visibilityBiases <= 2) 0 else 1
    }

    private fun setContentsVisible(isVisible: Boolean) {
        binding.contents.animateVisible(isVisible)
        updateConstraints()
    }

    private fun setOpenPlayerVisible(isVisible: Boolean) {
        binding.openPlayerButton.animateVisible(isVisible)
    }

    private fun setQuotesVisible(isVisible: Boolean) {
        binding.quotes.animateVisible(isVisible)
        updateConstraints()
    }

    private fun subscribeToClicks() {
        // Clicks count as already subscribed only while the container is live and non-empty. After
        // `clear()` on detach the size drops to 0, so the next attach subscribes again.
        val isActive = !disposables.isDisposed && disposables.size() != 0
        if (isActive) {
            return
        }

        disposables += subscribeClicks(binding.contents) { onContentsClick?.invoke() }
        disposables += subscribeClicks(binding.readerSettings) { onSettingsClick?.invoke() }
    }
}
