/*
 * A horizontal tab strip with four text tabs, a color-picker icon and an active-color chip, all
 * placed inside a ConstraintLayout inflated from a layout resource. Callers drive it through
 * animateState. That call rotates the picker icon, and when the rotation starts it rebuilds the
 * layout constraints: the color chip appears or collapses, a highlight background moves to the
 * chosen tab, and the tabs re-chain with new margins, animated by an inflated transition. Clicks
 * are only forwarded through the three listener properties, and the view changes nothing itself in
 * response. Style roles are registered with StyleManager only while the view is attached.
 */
package com.lanvivan.reader.book.feature.blocknote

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
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

import app.reader.progress.toUiColor
import app.style.RoleBindings
import app.style.StyleManager

import animation2.addAnimatorCallbacks
import animation2.createRotationAnimator
import animation2.withDuration
import animation2.withInterpolator

import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.matchBoundsToAnchor
import com.lanvivan.core.ui.utils.setTintColorAttr
import com.lanvivan.reader.book.R
import com.lanvivan.styler.Background
import com.lanvivan.styler.Text

class BlocknoteTabsView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Shared by every instance; a tension of 1.5 makes the picker icon swing slightly past 0°
         * or 180° before settling.
         */
        private val overshootInterpolator = OvershootInterpolator(1.5f)
        private val decelerateInterpolator = DecelerateInterpolator()
    }

    /**
     * Built on first access in onAttachedToWindow, which comes after inflation in init, so every
     * view it references already exists.
     */
    private val styleableViews by lazy { createStyleableViews() }

    /**
     * These lookups are only valid after inflate() in init has run; the first access is the
     * tabViews loop that follows it.
     */
    private val tabsRoot by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tabs_root) as ConstraintLayout }
    private val pickColorImage by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pick_color_image) as ImageView }
    private val activeColorBorder by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.active_color_border) as ImageView }
    private val activeColorImage by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.active_color_image) as ImageView }
    private val activeTabBackground by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.active_tab_background) as ImageView }
    private val tabAll by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tab_all) as TextView }
    private val tabQuotes by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tab_quotes) as TextView }
    private val tabNotes by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tab_notes) as TextView }
    private val tabBookmarks by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tab_bookmarks) as TextView }

    private val borderTabMargin by lazy(LazyThreadSafetyMode.NONE) {
        computeBorderTabMargin(context)
    }

    private val activeTabMargin by lazy(LazyThreadSafetyMode.NONE) {
        computeActiveTabMargin(context)
    }

    /**
     * One transition is inflated and reused; each animateState call overwrites its interpolator
     * and duration before starting it.
     */
    private val tabsTranslation by lazy(LazyThreadSafetyMode.NONE) {
        createTabsTranslation(context)
    }

    /**
     * List order is the left-to-right chain order used by chainTabViews, so reordering it reorders
     * the tabs on screen.
     */
    private val tabViews by lazy(LazyThreadSafetyMode.NONE) { collectTabViews() }

    /**
     * Holds the rotation currently running, so the next animateState call can finish it before
     * starting another.
     */
    private var activeAnimator: Animator? = null

    var onTabClickListener: ((Tab) -> Unit)? = null
    var onPickColorListener: (() -> Unit)? = null
    var onDiscardColorListener: (() -> Unit)? = null

    init {
        // Must run before any lazy view property is read, or the findViewById lookups fail.
        inflate(context, R.layout.layout_blocknote_tabs, this)

        tabViews.forEach { tabView ->
            findTab(tabView)?.let { tab ->
                setTabTitle(tab, size = null)

                tabView.setOnClickListener {
                    onTabClickListener?.invoke(tab)
                }
            }
        }
        // Zero durations make the starting state apply without visible motion: picker at 0°, no
        // color chip, no highlighted tab.
        animateState(
            isPickColorsActivated = false,
            activeTab = null,
            activeColor = null,
            rotatePickColorsAnimationDuration = 0L,
            moveTabsAnimationDuration = 0L,
        )
        // The chip only reports the tap; hiding it waits for the caller's next animateState.
        activeColorBorder.setOnClickListener {
            onDiscardColorListener?.invoke()
        }
        pickColorImage.setOnClickListener {
            onPickColorListener?.invoke()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)

        super.onDetachedFromWindow()
    }

    fun setTabTitle(tab: Tab, size: Int?) {
        val tabView = getTabView(tab)

        val titleRes = getTabTitleRes(tab)

        // With a size, the title and the count are formatted through a shared template resource;
        // without one, only the plain title is shown.
        tabView.text = if (size != null) {
            resources.getString(
                StringResources.string.label_with_counter_template,
                resources.getString(titleRes),
                size
            )
        } else {
            resources.getString(titleRes)
        }
    }

    fun animateState(
        isPickColorsActivated: Boolean,
        activeTab: Tab?,
        activeColor: Color?,
        rotatePickColorsAnimationDuration: Long,
        moveTabsAnimationDuration: Long,
    ) {
        // Finishing the previous rotation and any pending constraint transition first means the
        // clone below starts from a settled layout instead of mid-animation bounds.
        activeAnimator?.end()

        TransitionManager.endTransitions(tabsRoot)

        // The rotation starts from the current angle, so repeated calls continue smoothly, and the
        // constraint change is begun in onStart so both animations start together.
        pickColorImage.createRotationAnimator(
            from = pickColorImage.rotation,
            to = if (isPickColorsActivated) 180f else 0f,
        )
            .withDuration(duration = rotatePickColorsAnimationDuration)
            .withInterpolator(interpolator = overshootInterpolator)
            .addAnimatorCallbacks(
                onEnd = {
                    activeAnimator = null
                },
                onStart = { animator ->
                    activeAnimator = animator

                    val tabsConstraintsSet = ConstraintSet().apply {
                        // Cloning the live constraints means only the connections and visibilities
                        // changed below differ, and beginDelayedTransition animates exactly that
                        // difference once applyTo runs.
                        clone(tabsRoot)
                    }

                    applyActiveColor(tabsConstraintsSet, activeColor)
                    applyActiveTab(tabsConstraintsSet, activeTab)
                    chainTabViews(tabsConstraintsSet, activeColor, activeTab)

                    TransitionManager.beginDelayedTransition(
                        tabsRoot,
                        tabsTranslation?.apply {
                            interpolator = decelerateInterpolator
                            duration = moveTabsAnimationDuration
                        },
                    )

                    tabsConstraintsSet.applyTo(tabsRoot)
                }
            )
            .start()
    }

    private fun collectTabViews() = listOf(
        tabAll,
        tabQuotes,
        tabNotes,
        tabBookmarks,
    )

    /**
     * Selection flags change on the views immediately, while the highlight background moves
     * through the constraint set and is therefore animated with the transition.
     */
    private fun applyActiveTab(
        constraintSet: ConstraintSet,
        activeTab: Tab?,
    ) {
        val activeTabView = activeTab?.let { getTabView(it) }
        val inactiveTabViews = getInactiveTabViews(activeTabView)

        activeTabView?.isSelected = true

        inactiveTabViews.forEach { tabView ->
            tabView.isSelected = false
        }

        if (activeTabView != null) {
            constraintSet.setVisibility(activeTabBackground.id, View.VISIBLE)
            constraintSet.matchBoundsToAnchor(activeTabBackground, activeTabView)
        } else {
            // INVISIBLE, unlike GONE, keeps the background's bounds in the layout while hiding it.
            constraintSet.setVisibility(activeTabBackground.id, View.INVISIBLE)
        }
    }

    private fun applyActiveColor(
        constraintSet: ConstraintSet,
        activeColor: Color?,
    ) {
        if (activeColor != null) {
            // With a null color the old tint is left in place, but both chip views become GONE
            // below.
            activeColorImage.setTintColorAttr(activeColor.toUiColor().colorAttr)
        }

        // GONE collapses the chip, so chainTabViews then anchors the first tab to the picker icon
        // instead.
        val colorVisibility = if (activeColor != null) View.VISIBLE else View.GONE

        constraintSet.setVisibility(activeColorBorder.id, colorVisibility)
        constraintSet.setVisibility(activeColorImage.id, colorVisibility)
    }

    /**
     * Example with a color set and NOTES active: tabAll starts after activeColorBorder with
     * borderTabMargin; tabQuotes connects to tabNotes with margin 0; tabNotes connects to
     * tabQuotes and tabBookmarks with activeTabMargin on both sides; tabBookmarks ends at the
     * parent's end with borderTabMargin. A neighbour's own connection to the active tab uses 0, so
     * only the active tab's margins widen the gaps.
     */
    private fun chainTabViews(
        constraintSet: ConstraintSet,
        activeColor: Color?,
        activeTab: Tab?,
    ) {
        val activeTabView = activeTab?.let { getTabView(it) }

        tabViews.forEachIndexed { index, tabView ->
            val (startAnchor, startMargin) =
                if (index == 0) {
                    (if (activeColor != null) activeColorBorder else pickColorImage) to borderTabMargin
                } else {
                    tabViews[index - 1] to if (tabView == activeTabView) activeTabMargin else 0
                }

            val (endAnchor, endMargin, endSide) =
                if (index == tabViews.lastIndex) {
                    // tabsRoot is the parent, so this ties the last tab to the parent's END edge
                    // rather than to a sibling's START.
                    Triple(tabsRoot, borderTabMargin, ConstraintSet.END)
                } else {
                    Triple(
                        tabViews[index + 1],
                        if (tabView == activeTabView) activeTabMargin else 0,
                        ConstraintSet.START
                    )
                }

            // Chain each tab between its neighbours; the active tab gets extra margins on both sides
            constraintSet.connect(
                tabView.id,
                ConstraintSet.START,
                startAnchor.id,
                ConstraintSet.END,
                startMargin
            )
            constraintSet.connect(
                tabView.id,
                ConstraintSet.END,
                endAnchor.id,
                endSide,
                endMargin
            )
        }
    }

    /**
     * With no active tab, every tab counts as inactive and is deselected.
     */
    private fun getInactiveTabViews(activeTabView: TextView?) =
        activeTabView?.let { tabView ->
            tabViews.minus(tabView)
        } ?: tabViews

    /**
     * Views are matched against the four tab fields; anything else yields null, and init then
     * skips that view.
     */
    private fun findTab(textView: TextView) =
        when (textView) {
            tabAll -> Tab.ALL
            tabQuotes -> Tab.QUOTES
            tabNotes -> Tab.NOTES
            tabBookmarks -> Tab.BOOKMARKS
            else -> null
        }

    /**
     * The exhaustive when means adding a Tab value will not compile until it is mapped here and in
     * getTabTitleRes.
     */
    private fun getTabView(tab: Tab) =
        when (tab) {
            Tab.ALL -> tabAll
            Tab.QUOTES -> tabQuotes
            Tab.NOTES -> tabNotes
            Tab.BOOKMARKS -> tabBookmarks
        }

    private fun getTabTitleRes(tab: Tab) =
        when (tab) {
            Tab.ALL -> StringResources.string.all
            Tab.QUOTES -> StringResources.string.title_quotes
            Tab.NOTES -> StringResources.string.title_notes
            Tab.BOOKMARKS -> StringResources.string.title_bookmarks
        }

    /**
     * Borders and the highlight share one background tint role, and the tab texts use a selector
     * role that reacts to the isSelected flags set in applyActiveTab.
     */
    private fun createStyleableViews(): Set<StyleManager.RoleViews> {
        return setOf(
            RoleBindings.withViews(
                Background.BASE_DEFAULT_TINT,
                setOf(
                    activeColorBorder,
                    activeTabBackground,
                ),
            ),
            RoleBindings.withViews(
                Text.SECONDARY_PRIMARY_SELECTOR,
                setOf(
                    tabAll,
                    tabQuotes,
                    tabNotes,
                    tabBookmarks,
                ),
            ),
        )
    }

    private fun createTabsTranslation(context: Context) =
        TransitionInflater.from(context)
            .inflateTransition(R.transition.blocknote_tabs_view_transition)

    /**
     * The outer gap sits between the strip's edges and the first and last tabs.
     */
    private fun computeBorderTabMargin(context: Context) =
        context.getDimensionPixelOffset(UiResources.dimen.padding_medium)

    /**
     * The smaller gap is added on each side of the active tab only.
     */
    private fun computeActiveTabMargin(context: Context) =
        context.getDimensionPixelOffset(UiResources.dimen.padding_xsmall)

    /**
     * Views and titles are mapped by name in getTabView and getTabTitleRes, not by ordinal, so
     * constant order does not affect layout.
     */
    enum class Tab { ALL, QUOTES, NOTES, BOOKMARKS }
}
