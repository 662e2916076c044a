/*
 * Draws a row of four text tabs beside a rotating color-picker icon and an optional active-color
 * swatch, all inside one ConstraintLayout. Every visual change goes through animatePickColors. It
 * stops any earlier rotation and transition, then rotates the picker icon. When that rotation
 * starts, it builds a ConstraintSet from the current layout, applies the color visibility, tab
 * selection and tab chain, and animates into it with an inflated transition. Clicks are not
 * handled here; they are forwarded to three nullable listener properties, and the styleable views
 * are registered with OfferLogFormatter only while the view is attached.
 */
package com.lanvivan.app.views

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
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

import com.lanvivan.common.android.dimenPx
import com.lanvivan.common.android.rotationAnimator
import com.lanvivan.common.android.setTintColorRes
import com.lanvivan.common.android.withDuration
import com.lanvivan.common.android.withInterpolator
import com.lanvivan.common.android.withListener
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.utils.markerColor
import com.lanvivan.styler.Author
import com.lanvivan.styler.Background
import com.lanvivan.styler.OfferLogFormatter
import com.lanvivan.styler.Text

import viewutils.ConstraintHelper

import kotlin.LazyThreadSafetyMode

internal class BlocknoteTabsView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    enum class Tab {
        ALL,
        QUOTES,
        NOTES,
        BOOKMARKS
    }

    private companion object {
        /**
         * Color views use GONE so the tab chain closes up when they are hidden, while the tab
         * background uses INVISIBLE so it keeps its place in the layout.
         */
        private const val HIDDEN_VISIBILITY = View.GONE

        private val overshootInterpolator = OvershootInterpolator(1.5f)
        private val decelerateInterpolator = DecelerateInterpolator()
    }

    /**
     * Uses the default synchronized lazy and reads child views, so it must first be read after the
     * inflate in init; the first read happens in onAttachedToWindow.
     */
    private val styleableViews by lazy {
        setOf(
            Author.bind(
                appearance = Background.BASE_DEFAULT_TINT,
                views = setOf(activeColorBorder, activeTabBackground)
            ),

            Author.bind(
                appearance = Text.SECONDARY_PRIMARY_SELECTOR,
                views = setOf(
                    tabAll,
                    tabQuotes,
                    tabNotes,
                    tabBookmarks
                )
            )
        )
    }

    /**
     * These lookups are valid only after init has inflated the layout, and each cast throws if the
     * id holds a different view type.
     */
    private val tabsRoot: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tabs_root) as ConstraintLayout }
    private val pickColorImage: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pick_color_image) as ImageView }
    private val activeColorBorder: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.active_color_border) as ImageView }
    private val activeColorImage: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.active_color_image) as ImageView }
    private val activeTabBackground: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.active_tab_background) as ImageView }

    private val tabAll: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tab_all) as TextView }
    private val tabQuotes: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tab_quotes) as TextView }
    private val tabNotes: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tab_notes) as TextView }
    private val tabBookmarks: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tab_bookmarks) as TextView }

    /**
     * Space between the tab chain and the leading icon, and between the last tab and the root's
     * end edge.
     */
    private val borderTabMargin by lazy(LazyThreadSafetyMode.NONE) {
        context.dimenPx(R.dimen.padding_medium)
    }

    /**
     * Extra space placed on both sides of the selected tab only.
     */
    private val activeTabMargin by lazy(LazyThreadSafetyMode.NONE) {
        context.dimenPx(R.dimen.padding_xsmall)
    }

    /**
     * One transition instance is shared by every call, and its interpolator and duration are
     * overwritten each time.
     */
    private val tabsTranslation by lazy(LazyThreadSafetyMode.NONE) {
        TransitionInflater.from(context).inflateTransition(R.transition.blocknote_tabs_view_transition)
    }

    /**
     * This order sets the left-to-right chain built by applyTabConstraints.
     */
    private val tabViews by lazy(LazyThreadSafetyMode.NONE) {
        listOf(tabAll, tabQuotes, tabNotes, tabBookmarks)
    }

    var onDiscardColorListener: (() -> Unit)? = null
    var onPickColorListener: (() -> Unit)? = null

    var onTabClickListener: ((Tab) -> Unit)? = null

    /**
     * Set when a rotation starts and cleared when it ends, so a new call can finish the old one
     * first.
     */
    var runningAnimator: Animator? = null

    init {
        inflate(context, R.layout.layout_blocknote_tabs, this)

        // Every view in the list maps to a tab, so each gets its plain title with no counter and
        // its own click handler.
        tabViews.forEach { tabView ->
            tabOf(tabView)?.let { tab ->
                setTabLabel(tab, size = null)

                tabView.setOnClickListener { onTabClick(tab, it) }
            }
        }

        // Zero durations apply the initial state at once: icon at 0°, no tab selected, color views
        // GONE and tab background INVISIBLE.
        animatePickColors(
            isPickColorsActivated = false,
            activeTab = null,
            activeColor = null,
            rotatePickColorsAnimationDuration = 0L,
            transitionDuration = 0L
        )

        activeColorBorder.setOnClickListener { onActiveColorBorderClick(it) }
        pickColorImage.setOnClickListener { onPickColorImageClick(it) }
    }

    private fun applyActiveColor(constraints: ConstraintSet, activeColor: Color?) {
        // When the color is null the old tint is left in place, but both color views are hidden
        // below.
        activeColor?.let {
            val color = it.markerColor()
            activeColorImage.setTintColorRes(color.colorRes)
        }

        val visibility = if (activeColor != null) {
            View.VISIBLE
        } else {
            HIDDEN_VISIBILITY
        }

        constraints.setVisibility(activeColorBorder.id, visibility)
        constraints.setVisibility(activeColorImage.id, visibility)
    }

    private fun applyActiveTab(constraints: ConstraintSet, activeTab: Tab?) {
        val activeTabView = activeTab?.let { tabViewOf(it) }
        val tabViews = tabViewsExcept(activeTabView)

        // Selection is set on the views directly rather than through the ConstraintSet, so it
        // takes effect immediately.
        activeTabView?.isSelected = true

        tabViews.forEach {
            it.isSelected = false
        }

        activeTabBackground.run {
            if (activeTabView != null) {
                constraints.setVisibility(id, View.VISIBLE)
                // The background is pinned to the active tab view so it moves with it during the
                // transition.
                ConstraintHelper.connectToBounds(constraints, this, activeTabView)
            } else {
                constraints.setVisibility(id, View.INVISIBLE)
            }
        }
    }

    private fun applyTabConstraints(constraints: ConstraintSet, activeColor: Color?, activeTab: Tab?) {
        val activeTabView = activeTab?.let { tabViewOf(it) }

        // Chains each tab after the previous view and before the next one (the root for the last tab).
        tabViews.forEachIndexed { index, view ->
            val (prevView, prevViewMargin) = if (index == 0) {
                (if (activeColor != null) activeColorBorder else pickColorImage) to borderTabMargin
            } else {
                // Example with NOTES active: tabNotes starts after tabQuotes with activeTabMargin
                // and ends at tabBookmarks with activeTabMargin. tabQuotes links to tabNotes with
                // margin 0, so the gap comes only from the active tab's side. The first tab always
                // uses borderTabMargin, even when it is active.
                val margin = if (view == activeTabView) activeTabMargin else 0

                tabViews[index - 1] to margin
            }

            // The last tab ends at the root's END edge, not at another tab's START.
            val (nextView, nextViewMargin, nextViewSide) = if (index == tabViews.lastIndex) {
                Triple(tabsRoot, borderTabMargin, ConstraintSet.END)
            } else {
                val margin = if (view == activeTabView) activeTabMargin else 0

                Triple(tabViews[index + 1], margin, ConstraintSet.START)
            }

            constraints.connect(
                view.id, ConstraintSet.START,
                prevView.id, ConstraintSet.END,
                prevViewMargin
            )

            constraints.connect(
                view.id, ConstraintSet.END,
                nextView.id, nextViewSide,
                nextViewMargin
            )
        }
    }

    private fun tabViewOf(tab: Tab): TextView = when (tab) {
        Tab.ALL -> tabAll
        Tab.QUOTES -> tabQuotes
        Tab.NOTES -> tabNotes
        Tab.BOOKMARKS -> tabBookmarks
    }

    @StringRes
    private fun tabTitleRes(tab: Tab): Int = when (tab) {
        Tab.ALL -> R.string.all
        Tab.QUOTES -> R.string.title_quotes
        Tab.NOTES -> R.string.title_notes
        Tab.BOOKMARKS -> R.string.title_bookmarks
    }

    /**
     * With no active tab all four views are returned; otherwise the active view is removed by
     * equality.
     */
    private fun tabViewsExcept(activeTabView: TextView?) = activeTabView?.let {
        tabViews - it
    } ?: tabViews

    private fun tabOf(view: TextView): Tab? = when (view) {
        tabAll -> Tab.ALL
        tabQuotes -> Tab.QUOTES
        tabNotes -> Tab.NOTES
        tabBookmarks -> Tab.BOOKMARKS
        else -> null
    }

    /**
     * A null size shows only the title. Otherwise the title and number are formatted through
     * label_with_counter_template, so NOTES with size 5 gets both values in that template.
     */
    fun setTabLabel(tab: Tab, size: Int?) {
        val view = tabViewOf(tab)
        val name = resources.getString(tabTitleRes(tab))
        val label = if (size != null) {
            resources.getString(R.string.label_with_counter_template, name, size)
        } else {
            name
        }

        view.text = label
    }

    fun animatePickColors(
        isPickColorsActivated: Boolean,
        activeTab: Tab?,
        activeColor: Color?,
        rotatePickColorsAnimationDuration: Long,
        transitionDuration: Long
    ) {
        // end() jumps the previous rotation to its end, which runs its onEnd and clears
        // runningAnimator before the new one starts.
        runningAnimator?.end()

        // Finishing pending transitions first means the clone below captures a settled layout.
        TransitionManager.endTransitions(tabsRoot)

        // The rotation starts from the current angle, so an interrupted spin continues smoothly
        // toward 180° (activated) or 0°.
        pickColorImage
            .rotationAnimator(from = pickColorImage.rotation, to = if (isPickColorsActivated) 180f else 0f)
            .withDuration(rotatePickColorsAnimationDuration)
            .withInterpolator(overshootInterpolator)
            .withListener(
                onEnd = { runningAnimator = null },
                onStart = {
                    runningAnimator = it

                    val newConstraints = ConstraintSet().apply {
                        // Cloning keeps every constraint that the three apply steps do not touch.
                        clone(tabsRoot)

                        applyActiveColor(this, activeColor)
                        applyActiveTab(this, activeTab)
                        // This step needs activeColor to decide whether the first tab follows the
                        // color border or the picker icon.
                        applyTabConstraints(this, activeColor, activeTab)
                    }

                    tabsTranslation.apply {
                        setInterpolator(decelerateInterpolator)
                        setDuration(transitionDuration)

                        // The transition has to begin before applyTo so that the constraint change
                        // is captured and animated.
                        TransitionManager.beginDelayedTransition(tabsRoot, this)
                    }

                    newConstraints.applyTo(tabsRoot)
                }
            )
            .start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Matches the unregister in onDetachedFromWindow, so registration lasts only while the
        // view is attached.
        OfferLogFormatter.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        OfferLogFormatter.unregister(styleableViews)

        super.onDetachedFromWindow()
    }

    private fun onActiveColorBorderClick(view: View) {
        // Nothing happens if no listener is set.
        onDiscardColorListener?.invoke()
    }

    private fun onPickColorImageClick(view: View) {
        // Nothing happens if no listener is set.
        onPickColorListener?.invoke()
    }

    private fun onTabClick(tab: Tab, view: View) {
        // Only the tab is passed on; the listener decides whether to call animatePickColors with a
        // new active tab.
        onTabClickListener?.invoke(tab)
    }
}
