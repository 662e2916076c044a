/*
 * Hosts the card view from the presenter inside a FrameLayout and animates its corner radius,
 * margins, height and vertical placement. A SetPopupSize event either switches to a full-screen
 * centered layout or converts the event's sizes from density-independent units to pixels.
 * animateLayout snapshots a start ViewState and builds a target ViewState, then a ValueAnimator
 * interpolates between them. Each frame copies the result into the shared viewState and reapplies
 * the layout params. System bar insets are stored apart from viewState and added to the vertical
 * margins. The outline provider reads viewState, so invalidating the outline after each update
 * refreshes the rounded clip.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Outline
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.views.ContextThemes
import app.views.ViewAttacher
import app.views.ViewStyler
import com.evraro.slab.toSlabAdapter
import com.evraro.visum.layouts.LayoutContainer
import com.evraro.visum.layouts.endMargin
import com.evraro.visum.layouts.startMargin
import com.yandex.passport.AppResources
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEvent
import com.yandex.passport.sloth.ui.AuthorizedChatManager
import display.DisplayHolder
import javax.inject.Inject

class WebCardSlothUi @Inject constructor(
    private val activity: Activity,
    private val slabProvider: WebCardPresenter
) : BaseLayout<FrameLayout>(activity) {
    /**
     * Holds the running size animation so that a new request can cancel it before starting; it is
     * null until the first animateLayout call.
     */
    private var animator: ValueAnimator? = null
    /**
     * Duration in milliseconds for event-driven transitions; instantDuration of 0 makes the
     * animator jump straight to its end state.
     */
    private val animationDuration: Long = 200
    private val instantDuration: Long = 0
    private val viewState: ViewState
    /**
     * Bar insets in pixels, kept apart from viewState so they are added on top of the card's own
     * vertical margins and are never animated.
     */
    private var barTopInset = 0
    private var barBottomInset = 0

    /**
     * Defaults scale by display density: at density 2 the card gets a 40 px corner radius, 32 px
     * margins and a 556 px height, docked at the bottom.
     */
    init {
        val outlineRadius = 20 * DisplayHolder.displayMetrics.density
        val margin = (16f * DisplayHolder.displayMetrics.density).toInt()
        viewState = ViewState(
            outlineRadius,
            margin, margin,
            (278 * DisplayHolder.displayMetrics.density).toInt(),
            WebCardPosition.Bottom
        )
    }

    /**
     * Mutable layout snapshot. The single viewState instance is shared with the outline provider
     * and rewritten frame by frame, while copy() gives a detached start state.
     */
    private data class ViewState(
        var cornerRadius: Float,
        var hMargins: Int,
        var vMargins: Int,
        var height: Int,
        var vBias: WebCardPosition
    ) {

        fun copyFrom(other: ViewState) {
            this.cornerRadius = other.cornerRadius
            this.hMargins = other.hMargins
            this.vMargins = other.vMargins
            this.height = other.height
            this.vBias = other.vBias
        }
    }

    enum class WebCardPosition { Top, Mid, Bottom }

    /**
     * Zero radius, zero margins and a height of 0 (which animateLayout turns into MATCH_PARENT)
     * give a full-screen centered card, and the root background switches to a solid color.
     */
    private fun showCentered(duration: Long) {
        animateLayout(0f, 0, 0, 0, WebCardPosition.Mid, duration)
        ViewStyler.setBackgroundColor(
            root,
            ContextCompat.getColor(activity, AppResources.color.passport_roundabout_background)
        )
    }

    /**
     * Null arguments keep the current value. The start state is a snapshot taken now, so a
     * replacement animation continues from wherever a cancelled one stopped.
     */
    private fun animateLayout(
        cornerRadius: Float?,
        vMargins: Int?,
        hMargins: Int?,
        height: Int?,
        position: WebCardPosition?,
        duration: Long
    ) {
        val startHeight = if (viewState.height == 0 || viewState.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            binding.root.height
        } else {
            viewState.height
        }

        // A stored height of 0 or MATCH_PARENT cannot be animated from, so the card's current
        // measured height is used as the start instead.
        val stateFrom = viewState.copy().apply { this.height = startHeight }
        // A requested height of 0 stretches the card to the full height
        val targetHeight = if (height == null || height != 0) {
            // A null height keeps the stored height; if that is MATCH_PARENT, a range such as
            // 1800..-1 falls straight to -1 in interpolateInt.
            height ?: viewState.height
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        val stateTo = ViewState(
            cornerRadius ?: viewState.cornerRadius,
            hMargins ?: viewState.hMargins,
            vMargins ?: viewState.vMargins,
            targetHeight,
            position ?: viewState.vBias
        )
        // Cancelling first stops an older animator from writing viewState alongside the new one;
        // Android still calls the old animator's end listener on cancel.
        animator?.cancel()
        // With a single value, the animated factor runs from 0 to 1.
        animator = ValueAnimator.ofFloat(1f).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { onAnimationUpdate(stateFrom, stateTo, it) }
            // Passes the raw requested height so the listener can tell a full-height request (0)
            // from the others.
            addListener(WebCardAnimatorListener(height, this@WebCardSlothUi))
            start()
        }
    }

    private fun onAnimationUpdate(
        stateFrom: ViewState,
        stateTo: ViewState,
        animator: ValueAnimator
    ) {
        // Writes the interpolated values into the shared viewState, then pushes them to the layout
        // params.
        val factor = animator.animatedValue as Float
        val newState = interpolateState(stateFrom to stateTo, factor)
        viewState.copyFrom(newState)
        this.updateViewState(
            viewState.cornerRadius,
            viewState.vMargins,
            viewState.hMargins,
            viewState.height,
            viewState.vBias
        )
    }

    /**
     * Gravity follows vBias, and both vertical margins add the stored bar insets;
     * invalidateOutline makes the outline provider reread the corner radius.
     */
    private fun applyLayoutParams() {
        val cardView = binding.root
        (cardView.layoutParams as? FrameLayout.LayoutParams)?.run {
            height = viewState.height
            width = FrameLayout.LayoutParams.MATCH_PARENT
            endMargin = viewState.hMargins
            startMargin = viewState.hMargins
            topMargin = viewState.vMargins + barTopInset
            bottomMargin = viewState.vMargins + barBottomInset
            gravity = when (viewState.vBias) {
                WebCardPosition.Bottom -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                WebCardPosition.Mid -> Gravity.CENTER
                WebCardPosition.Top -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
            cardView.layoutParams = this
        }
        binding.root.requestLayout()
        binding.root.invalidateOutline()
    }

    private fun interpolateFloat(range: ClosedFloatingPointRange<Float>, factor: Float): Float {
        // Both branches give start + (end - start) * factor; for 20..0 at factor 0.25 the result
        // is 15.
        return if (range.start < range.endInclusive) {
            range.start + (range.endInclusive - range.start) * factor
        } else {
            range.start - (range.start - range.endInclusive) * factor
        }
    }

    /**
     * Rising ranges truncate toward zero, so 0..100 at factor 0.5 gives 50 and 0..3 at 0.5 gives
     * 1.
     */
    private fun interpolateInt(range: IntRange, factor: Float): Int {
        return if (range.first < range.last) {
            (range.first + (range.last - range.first) * factor).toInt()
        } else {
            val current = (range.first - (range.first - range.last) * factor).toInt()
            // Falling ranges are held at the end value so rounding cannot carry the result below
            // it; a fall to MATCH_PARENT, for example 300..-1, takes the end value at once.
            if (current < range.last || range.last == ViewGroup.LayoutParams.MATCH_PARENT) {
                range.last
            } else {
                current
            }
        }
    }

    private fun interpolateState(
        states: Pair<ViewState, ViewState>,
        factor: Float
    ): ViewState {
        return ViewState(
            interpolateFloat(
                states.first.cornerRadius..states.second.cornerRadius,
                factor
            ),
            interpolateInt(
                states.first.hMargins..states.second.hMargins,
                factor
            ),
            interpolateInt(
                states.first.vMargins..states.second.vMargins,
                factor
            ),
            interpolateInt(
                states.first.height..states.second.height,
                factor
            ),
            if (factor < 0.5f) {
                // Gravity cannot be blended, so it flips from the start position to the target
                // position halfway through.
                states.first.vBias
            } else {
                states.second.vBias
            }
        )
    }

    private fun updateViewState(
        cornerRadius: Float?,
        vMargins: Int?,
        hMargins: Int?,
        height: Int?,
        position: WebCardPosition?
    ) {
        // A null argument leaves that field unchanged; every call ends by reapplying all layout
        // params.
        cornerRadius?.apply { viewState.cornerRadius = cornerRadius }
        vMargins?.apply { viewState.vMargins = vMargins }
        hMargins?.apply { viewState.hMargins = hMargins }
        height?.apply { viewState.height = height }
        position?.apply { viewState.vBias = position }
        applyLayoutParams()
    }

    /**
     * Event values are density-scaled to pixels, so height 200 at density 2 becomes 400 px. A
     * missing field or an unknown mode keeps the current value, and the card background replaces
     * the solid color that showCentered may have set.
     */
    private fun applyEventConfig(params: WebCardEvent.SetPopupSize) {
        ViewStyler.setBackgroundResource(root, AppResources.drawable.passport_bg_webcard)
        val position = when (params.mode) {
            "bottom" -> WebCardPosition.Bottom
            "center" -> WebCardPosition.Mid
            "top" -> WebCardPosition.Top
            else -> null
        }
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "position $position")
        }
        val cornerRadius = params.cornerRadius?.let { it.toFloat() * DisplayHolder.displayMetrics.density }
        val vMargins = params.verticalMargins?.let { (it.toFloat() * DisplayHolder.displayMetrics.density).toInt() }
        val hMargins = params.horizontalMargins?.let { (it.toFloat() * DisplayHolder.displayMetrics.density).toInt() }
        val height = params.height?.let { (it.toFloat() * DisplayHolder.displayMetrics.density).toInt() }
        animateLayout(cornerRadius, vMargins, hMargins, height, position, animationDuration)
    }

    fun showInstantly() {
        showCentered(instantDuration)
    }

    /**
     * Mode "fullscreen" ignores the event's sizes entirely; every other mode goes through
     * applyEventConfig.
     */
    fun handleEvent(event: WebCardEvent.SetPopupSize) {
        if (event.mode == "fullscreen") {
            showCentered(animationDuration)
        } else {
            applyEventConfig(event)
        }
    }

    /**
     * Only the vertical margins are refreshed here. Assigning layoutParams requests a new layout,
     * and the stored insets feed every later applyLayoutParams call.
     */
    fun applyInsets(bars: Insets) {
        barTopInset = bars.top
        barBottomInset = bars.bottom
        val cardView = binding.root
        (cardView.layoutParams as? FrameLayout.LayoutParams)?.apply {
            topMargin = viewState.vMargins + barTopInset
            bottomMargin = viewState.vMargins + barBottomInset
            cardView.layoutParams = this
        }
    }

    /**
     * Only the end callback acts. For a height-0 request it pins the stored height to
     * MATCH_PARENT, so the next animateLayout starts from the measured view height.
     */
    private class WebCardAnimatorListener(
        private val height: Int?,
        private val ui: WebCardSlothUi
    ) : Animator.AnimatorListener {

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            if (height == 0) {
                ui.viewState.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * Looked up through slabProvider on every access rather than cached.
     */
    val binding get() = slabProvider.slab().toSlabAdapter()

    fun sendUiData(slothUiData: AuthorizedChatManager) {
        slabProvider.slab().setUiData(slothUiData)
    }

    fun sendBackPressed() {
        slabProvider.slab().sendBackPressed()
    }

    /**
     * Initial gravity is fixed to bottom, matching the default vBias. Because the clip outline
     * reads viewState.cornerRadius, later animations round the card just by invalidating the
     * outline.
     */
    override fun FrameLayout.onViewCreated() {
        val cardView = binding.root
        (cardView.layoutParams as? FrameLayout.LayoutParams)?.run {
            height = viewState.height
            width = FrameLayout.LayoutParams.MATCH_PARENT
            endMargin = viewState.hMargins
            startMargin = viewState.hMargins
            topMargin = viewState.vMargins + barTopInset
            bottomMargin = viewState.vMargins + barBottomInset
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            cardView.layoutParams = this
        }
        binding.root.clipToOutline = true
        binding.root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val clipRadius = viewState.cornerRadius
                outline.setRoundRect(0, 0, view.width, view.height, clipRadius)
            }
        }
        binding.root.requestLayout()
        binding.root.invalidateOutline()
    }

    /**
     * The container gets the card background and hosts binding.root; it is attached only when the
     * receiver is a ViewAttacher.
     */
    override fun HasContext.createView(): FrameLayout {
        val context = ContextThemes.wrap(ctx, 0)
        val container = LayoutContainer(context, 0, 0)
        (this as? ViewAttacher)?.attachView(container)
        ViewStyler.setBackgroundResource(container, AppResources.drawable.passport_bg_webcard)
        container.add(binding.root) { }
        return container
    }
}
