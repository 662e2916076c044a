/*
 * A FrameLayout that shows four text tabs, a color-pick button and a removable active-color badge,
 * and animates between states. Callers drive it through setTabsState, which settles any running
 * animation and then rotates the pick-color image. When that rotation starts, a ConstraintSet
 * cloned from the tabs root is rewritten for badge visibility, the selected-tab highlight and the
 * horizontal tab chain, then applied under a delayed transition so the tabs move together with the
 * rotation. setTabText fills titles with an optional counter, clicks go to nullable listener
 * properties, and style roles are registered with StyleManager only while the view is attached.
 */
package com.lanvivan.feature.reader2.feature.blocknote

import markers.ColorMapper
import app.style.RoleBindings
import app.style.StyleManager
import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.ui.utils.ConstraintUtils
import com.lanvivan.core.ui.utils.dimenPixelSize
import com.lanvivan.core.ui.utils.setTintColorRes
import com.lanvivan.feature.reader2.R
import com.lanvivan.styler.Background
import com.lanvivan.styler.Text
import animation2.addAnimatorCallbacks
import animation2.createRotationAnimator
import animation2.withDuration
import animation2.withInterpolator

class BlocknoteTabsView
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        /**
         * A tension of 1.5 makes the pick-color rotation swing past its target angle before
         * settling.
         */
        private val overshootInterpolator = OvershootInterpolator(OVERSHOOT_INTERPOLATOR_IMPACT)

        private val decelerateInterpolator = DecelerateInterpolator()
    }

    enum class Tab {
        ALL,
        QUOTES,
        NOTES,
        BOOKMARKS,
    }

    var onDiscardColorListener: (() -> Unit)? = null
    var onPickColorListener: (() -> Unit)? = null
    var onTabClickListener: ((Tab) -> Unit)? = null

    // These lazy lookups are first read after init inflates the layout; reading one earlier would
    // find no view and the cast would throw.
    private val tabsRoot: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.tabs_root) as ConstraintLayout
    }
    private val pickColorImage: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.pick_color_image) as ImageView
    }
    private val activeColorBorder: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.active_color_border) as ImageView
    }
    private val activeColorImage: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.active_color_image) as ImageView
    }
    private val activeTabBackground: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.active_tab_background) as ImageView
    }
    private val tabAll: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.tab_all) as TextView
    }
    private val tabQuotes: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.tab_quotes) as TextView
    }
    private val tabNotes: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.tab_notes) as TextView
    }
    private val tabBookmarks: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.tab_bookmarks) as TextView
    }
    // Medium padding separates the outer ends of the tab chain from the badge or pick-color image
    // and from the root's end edge.
    private val borderTabMargin: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.dimenPixelSize(com.lanvivan.core.ui.R.dimen.padding_medium)
    }
    // Small padding placed only on the inner sides of the active tab, opening room for its
    // background.
    private val activeTabMargin: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.dimenPixelSize(com.lanvivan.core.ui.R.dimen.padding_xsmall)
    }
    // May be null; beginDelayedTransition then falls back to its default transition.
    private val tabsTranslation: Transition? by lazy(LazyThreadSafetyMode.NONE) {
        TransitionInflater.from(context).inflateTransition(R.transition.blocknote_tabs_view_transition_reader2)
    }
    // The same set instance is handed to StyleManager on attach and on detach, so both calls refer
    // to one object.
    private val styleableViews: Set<StyleManager.RoleViews> by lazy {
        setOf(
            RoleBindings.withViews(Background.BASE_DEFAULT_TINT, setOf(activeColorBorder, activeTabBackground)),
            RoleBindings.withViews(Text.SECONDARY_PRIMARY_SELECTOR, setOf(tabAll, tabQuotes, tabNotes, tabBookmarks))
        )
    }

    private val tabViews: List<TextView> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(tabAll, tabQuotes, tabNotes, tabBookmarks)
    }
    // Holds the rotation animator from its start until its end, so the next setTabsState can
    // finish it first.
    var runningAnimator: Animator? = null

    /**
     * Use this method to externally set count of quotes/notes/bookmarks in tabs
     */
    fun setTabText(tab: Tab, size: Int?) {
        // A null size gives the bare title; for example QUOTES with 3 formats the counter template
        // with the quotes title and 3.
        val view = tabView(tab)
        val title = resources.getString(getTitleRes(tab))
        view.text = size?.let {
            resources.getString(
                com.lanvivan.core.tanker.R.string.label_with_counter_template,
                title,
                it,
            )
        } ?: title
    }

    /**
     * Use this method to externally change view's state
     */
    fun setTabsState(
        isPickColorsActivated: Boolean,
        activeTab: Tab?,
        activeColor: Color?,
        rotatePickColorsAnimationDuration: Long,
        moveTabsAnimationDuration: Long,
    ) {
        // end() jumps the rotation to its final angle and fires onEnd, and endTransitions settles
        // the layout, so the new state starts from a resting position.
        runningAnimator?.end()
        TransitionManager.endTransitions(tabsRoot)

        // Starting from the current angle lets the animation reverse cleanly, for example 180 back
        // to 0 when deactivating.
        val rotation = pickColorImage.rotation
        val targetRotation = if (isPickColorsActivated) {
            PICK_COLOR_ROTATION_ACTIVATED
        } else {
            PICK_COLOR_ROTATION_DEACTIVATED
        }

        // Layout changes run in onStart rather than now, so the tab movement begins together with
        // the rotation and uses moveTabsAnimationDuration.
        pickColorImage.createRotationAnimator(rotation, targetRotation)
            .withDuration(rotatePickColorsAnimationDuration)
            .withInterpolator(overshootInterpolator)
            .addAnimatorCallbacks(
                onEnd = { clearRunningAnimator(it) },
                onStart = { onTabsAnimationStart(activeColor, activeTab, moveTabsAnimationDuration, it) }
            )
            .start()
    }

    init {
        // Inflation has to happen before any lazy view property is read below.
        View.inflate(context, R.layout.layout_blocknote_tabs_reader2, this)
        // tabOf maps every one of these four views, so each tab gets its title and a click
        // listener.
        tabViews.forEach { view ->
            tabOf(view)?.let { tab ->
                setTabText(tab, null)
                view.setOnClickListener { onTabClicked(tab, it) }
            }
        }
        // Zero durations put the view into its initial state without visible motion: no badge, no
        // active tab, pick icon at 0 degrees.
        setTabsState(
            isPickColorsActivated = false,
            activeTab = null,
            activeColor = null,
            rotatePickColorsAnimationDuration = 0L,
            moveTabsAnimationDuration = 0L,
        )

        // Tapping the color badge asks the listener to discard the color, while the pick image
        // asks it to open color picking.
        activeColorBorder.setOnClickListener { onDiscardColorClicked(it) }
        pickColorImage.setOnClickListener { onPickColorClicked(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    private fun onTabClicked(tab: Tab, view: View) {
        onTabClickListener?.invoke(tab)
    }

    private fun onDiscardColorClicked(view: View) {
        onDiscardColorListener?.invoke()
    }

    private fun onPickColorClicked(view: View) {
        onPickColorListener?.invoke()
    }

    private fun applyActiveColor(constraints: ConstraintSet, activeColor: Color?) {
        // The tint changes only for a non-null color; when the color is null the badge is hidden
        // with GONE and keeps its old tint.
        activeColor?.let { activeColorImage.setTintColorRes(ColorMapper.map(it).colorRes) }
        val activeColorBorderChange = if (activeColor != null) View.VISIBLE else View.GONE
        val activeColorImageChange = if (activeColor != null) View.VISIBLE else View.GONE
        constraints.setVisibility(activeColorBorder.id, activeColorBorderChange)
        constraints.setVisibility(activeColorImage.id, activeColorImageChange)
    }

    private fun applyActiveTab(constraints: ConstraintSet, activeTab: Tab?) {
        val activeTabView = activeTab?.let { tabView(it) }
        val otherTabs = otherTabViews(activeTabView)

        // At most one tab ends up selected; with a null tab every tab is cleared.
        activeTabView?.isSelected = true
        otherTabs.forEach { it.isSelected = false }

        val activeBackground = activeTabBackground
        // The highlight is attached to the active tab's constraints so the transition slides it
        // there.
        if (activeTabView != null) {
            constraints.setVisibility(activeBackground.id, View.VISIBLE)
            ConstraintUtils.connectToView(constraints, activeBackground, activeTabView)
        } else {
            // With no active tab the background keeps its previous connections, so it hides in
            // place instead of moving.
            constraints.setVisibility(activeBackground.id, View.INVISIBLE)
        }
    }

    // Rebuilds the horizontal chain: each tab's start links to the previous view's end and its end
    // links to the next tab's start, with the last tab ending on the root's end edge.
    private fun applyTabChain(constraints: ConstraintSet, activeColor: Color?, activeTab: Tab?) {
        val activeTabView = activeTab?.let { tabView(it) }

        tabViews.forEachIndexed { index, view ->
            val leftNeighbourId: View
            val leftMargin: Int
            // The first tab follows the badge when a color is shown, otherwise the pick-color
            // image, always with borderTabMargin.
            if (index == 0) {
                leftNeighbourId = if (activeColor != null) {
                    activeColorBorder
                } else {
                    pickColorImage
                }
                leftMargin = borderTabMargin
            } else {
                leftNeighbourId = tabViews[index - 1]
                // Inner gaps are zero except around the active tab; for NOTES active, it links to
                // QUOTES and BOOKMARKS with activeTabMargin, while the QUOTES link to NOTES has
                // none.
                leftMargin = if (view == activeTabView) activeTabMargin else SIDE_MARGIN_ZERO
            }

            val rightNeighbourId: View
            val rightMargin: Int
            val rightSide: Int
            // The last tab attaches to the parent's END side because the root contains it rather
            // than sitting beside it.
            if (index == tabViews.lastIndex) {
                rightNeighbourId = tabsRoot
                rightMargin = borderTabMargin
                rightSide = ConstraintSet.END
            } else {
                rightNeighbourId = tabViews[index + 1]
                rightMargin = if (view == activeTabView) activeTabMargin else SIDE_MARGIN_ZERO
                rightSide = ConstraintSet.START
            }

            constraints.connect(
                view.id, ConstraintSet.START,
                leftNeighbourId.id, ConstraintSet.END,
                leftMargin
            )

            constraints.connect(
                view.id, ConstraintSet.END,
                rightNeighbourId.id, rightSide,
                rightMargin
            )
        }
    }

    private fun getTitleRes(tab: Tab): Int {
        return when (tab) {
            Tab.ALL -> com.lanvivan.core.tanker.R.string.all
            Tab.QUOTES -> com.lanvivan.core.tanker.R.string.title_quotes
            Tab.NOTES -> com.lanvivan.core.tanker.R.string.title_notes
            Tab.BOOKMARKS -> com.lanvivan.core.tanker.R.string.title_bookmarks
        }
    }

    private fun otherTabViews(activeTabView: TextView?): List<TextView> {
        // List subtraction yields a new list without the active view; with null every tab counts
        // as other.
        return activeTabView?.let { tabViews - it } ?: tabViews
    }

    private fun tabOf(textView: TextView): Tab? {
        // Matches the given view against each tab view; any other view yields null.
        return when (textView) {
            tabAll -> Tab.ALL
            tabQuotes -> Tab.QUOTES
            tabNotes -> Tab.NOTES
            tabBookmarks -> Tab.BOOKMARKS
            else -> null
        }
    }

    private fun tabView(tab: Tab): TextView {
        return when (tab) {
            Tab.ALL -> tabAll
            Tab.QUOTES -> tabQuotes
            Tab.NOTES -> tabNotes
            Tab.BOOKMARKS -> tabBookmarks
        }
    }

    // Clears the field unconditionally, whatever animator is passed.
    private fun clearRunningAnimator(animator: Animator) {
        runningAnimator = null
    }

    private fun onTabsAnimationStart(activeColor: Color?, activeTab: Tab?, duration: Long, animator: Animator) {
        // Recorded here, so the next setTabsState can end this animator.
        runningAnimator = animator

        // Cloning the current layout keeps every constraint the three apply steps do not touch.
        val constraints = ConstraintSet().apply { clone(tabsRoot) }
        applyActiveColor(constraints, activeColor)
        applyActiveTab(constraints, activeTab)
        // The chain runs after applyActiveColor because its first link depends on whether the
        // badge is shown.
        applyTabChain(constraints, activeColor, activeTab)

        // The shared transition is reconfigured on every call, so its duration always matches the
        // current request.
        tabsTranslation?.let {
            it.interpolator = decelerateInterpolator
            it.duration = duration
        }
        // The delayed transition must begin before applyTo so the constraint change is captured
        // and animated.
        TransitionManager.beginDelayedTransition(tabsRoot, tabsTranslation)
        constraints.applyTo(tabsRoot)
    }
}

/**
 * Pick-color target angles in degrees: a half turn when activated, upright otherwise.
 */
private const val PICK_COLOR_ROTATION_ACTIVATED = 180f
private const val PICK_COLOR_ROTATION_DEACTIVATED = 0f
private const val SIDE_MARGIN_ZERO = 0
private const val OVERSHOOT_INTERPOLATOR_IMPACT = 1.5f
