/*
 * A reader tab strip: four text tabs chained in one ConstraintLayout row after the colour-picker
 * icon or, while a colour is active, after the active-colour swatch. Taps on tabs, the swatch
 * border and the picker icon go to three nullable listener lambdas, so the owner decides the new
 * state and passes it back. Every state change goes through animateToState: it settles any running
 * animation, rotates the picker icon, and when the rotation starts it edits a copy of the current
 * constraints and applies it under a delayed transition. Style roles are registered with
 * StyleManager only while the view is attached.
 */
package com.lanvivan.feature.reader2.blocknote.impl

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import animation2.addAnimatorCallbacks
import animation2.createRotationAnimator
import animation2.withDuration
import animation2.withInterpolator
import app.style.StyleManager
import app.style.RoleBindings.withViews
import blocknote.picker.toUiColor
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.getDimensionPixelOffset3
import com.lanvivan.core.ui.utils.matchBoundsToAnchor
import com.lanvivan.core.ui.utils.setTintAttr
import com.lanvivan.styler.Background
import com.lanvivan.styler.Text

class BlocknoteTabsView : FrameLayout {

    enum class Tab {
        ALL,
        QUOTES,
        NOTES,
        BOOKMARKS
    }

    /**
     * Only forwards the tapped tab; the strip changes nothing until the owner calls
     * animateToState.
     */
    var onTabClickListener: ((Tab) -> Unit)? = null
    var onDiscardColorListener: (() -> Unit)? = null
    var onPickColorListener: (() -> Unit)? = null

    /**
     * The same set instance is registered on attach and unregistered on detach. It binds the
     * swatch border and the tab highlight to a background role, and the four tabs to a text
     * selector role.
     */
    private val styleableViews by lazy { createStyleableViews() }
    private val tabsRoot by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tabs_root) as ConstraintLayout }
    private val pickColorImage by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pick_color_image) as ImageView }
    private val activeColorBorder by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.active_color_border) as ImageView }
    private val activeColorImage by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.active_color_image) as ImageView }
    private val activeTabBackground by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.active_tab_background) as ImageView }
    private val tabAll by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tab_all) as TextView }
    private val tabQuotes by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tab_quotes) as TextView }
    private val tabNotes by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tab_notes) as TextView }
    private val tabBookmarks by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tab_bookmarks) as TextView }
    /**
     * Pixel gaps read once: the border margin sits between the row ends and the outer tabs, and
     * the active margin sits between the active tab and its inner neighbours.
     */
    private val borderTabMargin by lazy(LazyThreadSafetyMode.NONE) { measureBorderTabMargin() }
    private val activeTabMargin by lazy(LazyThreadSafetyMode.NONE) { measureActiveTabMargin() }
    /**
     * One Transition instance, or null, reused for every call; its interpolator and duration are
     * overwritten each time it is used.
     */
    private val tabsTranslation by lazy(LazyThreadSafetyMode.NONE) { createTabsTransition() }
    /**
     * The list order is the left-to-right chain order that applyTabConstraints builds, so index 0
     * is the tab next to the icon or swatch.
     */
    private val tabViews by lazy(LazyThreadSafetyMode.NONE) { collectTabViews() }

    /**
     * Holds the rotation animator from its start to its end, so a later call can end it early.
     */
    private var runningAnimator: Animator? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Must run before any lazy view property is read, since each one looks up its view in this
        // inflated layout.
        View.inflate(context, R.layout.layout_blocknote_tabs_reader2, this)

        tabViews.forEach { tabView ->
            val tab = tabView.tab ?: return@forEach

            // A null size shows the bare title until the owner supplies a counter.
            setTabLabel(tab, null)
            tabView.setOnClickListener {
                onTabClickListener?.invoke(tab)
            }
        }

        // Zero durations put the strip into its empty state at once: icon at 0°, swatch hidden, no
        // tab highlighted.
        animateToState(
            isPickColorsActivated = false,
            activeTab = null,
            activeColor = null,
            rotatePickColorsAnimationDuration = 0,
            moveTabsAnimationDuration = 0
        )

        activeColorBorder.setOnClickListener {
            onDiscardColorListener?.invoke()
        }
        pickColorImage.setOnClickListener {
            onPickColorListener?.invoke()
        }
        // The DARK and GREY themes get the dark icon and every other theme the light one. The
        // theme is read once here, so later theme changes do not swap it.
        pickColorImage.setImageResource(
            when (ReaderPreferences.theme) {
                ReaderPreferences.Theme.DARK,
                ReaderPreferences.Theme.GREY -> UiResources.drawable.ic_pick_colors_dark_small
                else -> UiResources.drawable.ic_pick_colors_light_small
            }
        )
    }

    /**
     * With a size, the title and the count are formatted through the counter template; with null,
     * the plain title is shown.
     */
    fun setTabLabel(tab: Tab, size: Int?) {
        val tabView = tab.view
        val title = resources.getString(tab.title)
        val label = if (size != null) {
            resources.getString(
                StringResources.string.label_with_counter_template,
                title,
                size
            )
        } else {
            title
        }
        tabView.text = label
    }

    fun animateToState(
        isPickColorsActivated: Boolean,
        activeTab: Tab?,
        activeColor: Color?,
        rotatePickColorsAnimationDuration: Long,
        moveTabsAnimationDuration: Long
    ) {
        // Ending the previous rotation and transition first jumps both to their final values. The
        // new rotation then starts from a settled angle, and the clone below copies a settled
        // layout.
        runningAnimator?.end()
        TransitionManager.endTransitions(tabsRoot)

        // Rotates from the current angle to 180° when the picker is active or back to 0°. The
        // overshoot interpolator briefly passes the target.
        pickColorImage.createRotationAnimator(
            pickColorImage.rotation,
            if (isPickColorsActivated) 180f else 0f
        )
            .withDuration(rotatePickColorsAnimationDuration)
            .withInterpolator(overshootInterpolator)
            .addAnimatorCallbacks(
                onEnd = { runningAnimator = null },
                onStart = {
                    runningAnimator = it
                    // Tabs are re-laid out with a delayed transition while the picker icon rotates
                    val constraintSet = ConstraintSet().apply {
                        // Cloning keeps every constraint from the layout; the three steps below
                        // then change only visibility, the highlight and the tab chain.
                        clone(this@BlocknoteTabsView.tabsRoot)
                        applyActiveColor(activeColor)
                        applyActiveTabBackground(activeTab)
                        applyTabConstraints(activeColor, activeTab)
                    }
                    TransitionManager.beginDelayedTransition(
                        tabsRoot,
                        tabsTranslation?.apply {
                            interpolator = decelerateInterpolator
                            duration = moveTabsAnimationDuration
                        }
                    )
                    constraintSet.applyTo(tabsRoot)
                }
            )
            .start()
    }

    private fun ConstraintSet.applyActiveColor(
       activeColor: Color?
    ) {
        // The tint changes only for a non-null colour; a null colour just hides the swatch and
        // keeps the old tint.
        if (activeColor != null) {
            activeColorImage.setTintAttr(activeColor.toUiColor().colorAttr)
        }

        val visibility = if (activeColor != null) View.VISIBLE else View.GONE

        setVisibility(activeColorBorder.id, visibility)
        setVisibility(activeColorImage.id, visibility)
    }

    private fun ConstraintSet.applyActiveTabBackground(
        activeTab: Tab?
    ) {
        val activeTabView = activeTab?.view
        val inactiveTabViews = getInactiveTabViews(activeTabView)

        // Selection flags are set directly on the views, not through the ConstraintSet, so
        // selector colours switch at once rather than animating.
        activeTabView?.isSelected = true
        inactiveTabViews.forEach {
            it.isSelected = false
        }
        if (activeTabView != null) {
            setVisibility(activeTabBackground.id, View.VISIBLE)
            matchBoundsToAnchor(activeTabBackground, activeTabView)
        } else {
            // INVISIBLE, unlike GONE, keeps the highlight in layout, so it still has bounds to
            // animate from next time.
            setVisibility(activeTabBackground.id, View.INVISIBLE)
        }
    }

    private fun ConstraintSet.applyTabConstraints(
        activeColor: Color?,
        activeTab: Tab?
    ) {
        val activeTabView = activeTab?.view

        // Example with no colour and NOTES active: tabAll starts after the picker icon with the
        // border margin. tabQuotes links with 0. tabNotes has the active margin on both sides.
        // tabBookmarks ends at the root's END with the border margin. If ALL is active, only its
        // right gap is the active margin.
        tabViews.forEachIndexed { index, tabView ->
            val (leftView, leftMargin) = if (index == 0) {
                (activeColor?.let { activeColorBorder } ?: pickColorImage) to borderTabMargin
            } else {
                // The active margin is added only on the active tab's own side. Its neighbour's
                // constraint toward it stays 0, so the gap is not doubled.
                tabViews[index - 1] to if (tabView == activeTabView) activeTabMargin else 0
            }
            // The last tab attaches to the root's END rather than to a neighbour's START.
            val (rightView, rightMargin, rightSide) = if (index == tabViews.lastIndex) {
                Triple(tabsRoot, borderTabMargin, ConstraintSet.END)
            } else {
                Triple(
                    tabViews[index + 1],
                    if (tabView == activeTabView) activeTabMargin else 0,
                    ConstraintSet.START
                )
            }

            connect(tabView.id, ConstraintSet.START, leftView.id, ConstraintSet.END, leftMargin)
            connect(tabView.id, ConstraintSet.END, rightView.id, rightSide, rightMargin)
        }
    }

    private fun createStyleableViews() = setOf(
        withViews(
            Background.BASE_DEFAULT_TINT,
            setOf(
                activeColorBorder,
                activeTabBackground
            )
        ),
        withViews(
            Text.SECONDARY_PRIMARY_SELECTOR,
            setOf(
                tabAll,
                tabQuotes,
                tabNotes,
                tabBookmarks
            )
        )
    )

    private fun measureBorderTabMargin(): Int {
        return context.getDimensionPixelOffset3(UiResources.dimen.padding_medium)
    }

    private fun measureActiveTabMargin(): Int {
        return context.getDimensionPixelOffset3(UiResources.dimen.padding_xsmall)
    }

    private fun createTabsTransition(): Transition? {
        return TransitionInflater.from(context).inflateTransition(
            R.transition.blocknote_tabs_view_transition_reader2
        )
    }

    private fun collectTabViews(): List<TextView> {
        return listOf(
            tabAll,
            tabQuotes,
            tabNotes,
            tabBookmarks
        )
    }

    private fun getInactiveTabViews(activeTabView: TextView?): List<TextView> {
        return if (activeTabView != null) {
           // Removes only the active view, leaving the other three.
           tabViews - activeTabView
        } else {
            tabViews
        }
    }

    private val Tab.view: TextView
        get() = when (this) {
            Tab.ALL -> tabAll
            Tab.QUOTES -> tabQuotes
            Tab.NOTES -> tabNotes
            Tab.BOOKMARKS -> tabBookmarks
        }

    private val Tab.title: Int
        @StringRes
        get() = when (this) {
            Tab.ALL -> StringResources.string.all
            Tab.QUOTES -> StringResources.string.title_quotes
            Tab.NOTES -> StringResources.string.title_notes
            Tab.BOOKMARKS -> StringResources.string.title_bookmarks
        }

    /**
     * Views that are not tabs map to null; the constructor skips them when wiring clicks.
     */
    private val TextView.tab: Tab?
        get() = when (this) {
            tabAll -> Tab.ALL
            tabQuotes -> Tab.QUOTES
            tabNotes -> Tab.NOTES
            tabBookmarks -> Tab.BOOKMARKS
            else -> null
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        // Unregisters before the superclass detaches, mirroring the register-after-super order in
        // onAttachedToWindow.
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Shared by every instance.
         */
        private val overshootInterpolator = OvershootInterpolator(1.5f)
        private val decelerateInterpolator = DecelerateInterpolator()
    }
}
