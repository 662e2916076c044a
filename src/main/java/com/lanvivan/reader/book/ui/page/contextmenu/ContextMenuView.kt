/*
 * Shows a horizontal context menu for a text selection or an existing marker, with a small colour
 * palette that can slide out over the action row. updateFromSelection turns a selection into a
 * State, and the observable state property applies each new State by showing or hiding action
 * views and tinting colours. Every click goes through performInnerAction to onActionClickListener,
 * so nothing reacts until that listener is set. A palette tap starts ContainerSlideAnimation,
 * whose start and end callbacks swap the two palettes, and the next applied State always collapses
 * the palette again. viewModel must be assigned before the first layout, because onSizeChanged
 * reads it.
 */
package com.lanvivan.reader.book.ui.page.contextmenu

import android.content.Context
import android.graphics.Point
import android.transition.Transition
import android.transition.TransitionInflater
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import assertions.unreachable
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.setBackgroundColorAttr
import com.lanvivan.core.ui.utils.setColorFilterAttr
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.showIf
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.ui.page.UiColor
import app.platform.DeviceInfo
import drawables.DrawableResources
import extensions.setAnimationListener
import extensions.toMarkerColor
import extensions.toUiColor
import selection.ContextMenuSelection
import app.style.StyleManager
import app.signal.ContextMenuViewModel
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.math.min
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ContextMenuView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * lateinit: onSizeChanged reads it on every resize, so it must be assigned before the view is
     * first laid out or it throws.
     */
    lateinit var viewModel: ContextMenuViewModel

    /**
     * Read only when a State is rendered, so a change shows up on the next updateFromSelection,
     * not at once.
     */
    var allowedActions: Set<Action> = DEFAULT_ALLOWED_ACTIONS

    /**
     * When null, every click is dropped, including the palette tap, which never calls it.
     */
    var onActionClickListener: ((ContextMenuAction) -> Unit)? = null

    /**
     * NONE is enough because these views are only touched on the UI thread, and only after inflate
     * in init has created them.
     */
    private val scrollView by lazy(NONE) {
        findViewById<HorizontalScrollView>(R.id.main_menu_scroll_view)
    }

    private val root by lazy(NONE) {
        findViewById<FrameLayout>(R.id.root)
    }

    private val container by lazy(NONE) {
        findViewById<LinearLayout>(R.id.main_menu_container)
    }

    private val quoteAction by lazy(NONE) {
        findViewById<ContextMenuMarkerActionView>(R.id.quote)
    }

    private val updateAction by lazy(NONE) {
        findViewById<ContextMenuMarkerActionView>(R.id.update)
    }

    private val deleteAction by lazy(NONE) {
        findViewById<ContextMenuActionView>(R.id.delete)
    }

    private val makeHiddenAction by lazy(NONE) {
        findViewById<ContextMenuActionView>(R.id.make_hidden)
    }

    private val makePublicAction by lazy(NONE) {
        findViewById<ContextMenuActionView>(R.id.make_public)
    }

    private val noteAction by lazy(NONE) {
        findViewById<ContextMenuActionView>(R.id.note)
    }

    private val shareAction by lazy(NONE) {
        findViewById<ContextMenuActionView>(R.id.share)
    }
    private val copyAction by lazy(NONE) {
        findViewById<ContextMenuActionView>(R.id.copy)
    }
    private val translateAction by lazy(NONE) {
        findViewById<ContextMenuActionView>(R.id.translate)
    }
    private val errorAction by lazy(NONE) {
        findViewById<ContextMenuActionView>(R.id.error)
    }

    /**
     * Both palettes wrap views that already exist in the inflated layout, found by id: the
     * expanded one by its container and the collapsed one by its expand button.
     */
    private val expandedPalette by lazy { createExpandedPalette() }
    private val collapsedPalette by lazy { createCollapsedPalette() }

    private val expandedConstraint by lazy { createExpandedConstraint() }
    private val collapsedConstraint by lazy { createCollapsedConstraint() }

    /**
     * State subclasses keep the default identity equals, so every State built by buildState counts
     * as a change and is applied; only a repeated instance or null is skipped.
     */
    private val stateDelegate: ObservableProperty<State?> = object : ObservableProperty<State?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: State?, newValue: State?) {
            if (oldValue != newValue && newValue != null) {
                applyState(newValue)
            }
        }
    }

    private var state: State? by stateDelegate

    private val colorsTransition: Transition by lazy { createColorsTransition(context) }

    init {
        inflate(context, R.layout.context_menu, this)

        // Until the first State is applied, the action row and the expanded palette both stay
        // gone; renderStateViews shows the row.
        expandedPalette.root.gone()
        scrollView.gone()

        bindAllListeners()
        state?.let { applyState(it) }

        // On devices flagged by DeviceInfo, an outline drawable is laid over the menu as its
        // foreground.
        if (DeviceInfo.isOnyxDevice) {
            root.foreground = DrawableResources.getDrawable(
                context,
                com.lanvivan.core.ui.R.drawable.shape_rect_stroke_1dp_rounded_4dp
            )
        }
        // Repaints the menu background, and the mark behind the first expanded colour, with the
        // current style's menu colour.
        StyleManager.bindView(this) {
            root.setBackgroundColorAttr(it.readerMenuBgColor)
            expandedPalette.firstColorMark.setBackgroundColorAttr(it.readerMenuBgColor)
        }
    }

    private fun bindAllListeners() {
        bindActionListeners()
        bindPaletteListener()
    }

    private fun bindActionListeners() {
        for (action in InnerAction.values()) {
            // Color is read at click time, so a click before any State is applied passes null, and
            // the actions that need a colour ignore it.
            viewFor(action).setOnClickListener {
                performInnerAction(action, state?.color)
            }
        }
    }

    private fun bindPaletteListener() {
        // A chosen colour is saved as the default first, so later selections without a marker open
        // with it.
        expandedPalette.onColorClickListener = {
            defaultColor = it
            performInnerAction(InnerAction.PICK_COLOR, it)
        }
    }

    private fun performInnerAction(innerAction: InnerAction, color: UiColor?) {
        val listener = onActionClickListener ?: return
        // Every case not handled above is DELETE, NOTE, TRANSLATE, SHARE, COPY or ERROR, the only
        // values toAction converts without throwing.
        when (innerAction) {
            InnerAction.PALETTE -> {
                startContainerAnimation()
            }
            InnerAction.PICK_COLOR -> {
                // must be present
                if (color == null) return
                listener(ContextMenuAction.PickColor(color))
            }
            InnerAction.QUOTE -> {
                // must be present
                if (color == null) return
                listener(ContextMenuAction.Quote(color))
            }
            InnerAction.UPDATE -> {
                // must be present
                if (color == null) return
                listener(ContextMenuAction.Update(color))
            }
            // MAKE_HIDDEN sends true and MAKE_PUBLIC sends false, so the flag means "hide".
            InnerAction.MAKE_HIDDEN -> {
                listener(ContextMenuAction.ChangeQuoteAccessLevel(true))
            }
            InnerAction.MAKE_PUBLIC -> {
                listener(ContextMenuAction.ChangeQuoteAccessLevel(false))
            }
            else -> {
                listener(innerAction.toAction())
            }
        }
    }

    private fun startContainerAnimation() {
        // Passes this view's current measured width, so the container slides exactly one
        // menu-width aside.
        container.startAnimation(ContainerSlideAnimation(measuredWidth))
    }

    /**
     * Backed by ReaderPreferences with no cached copy, so each read converts the stored marker
     * colour again.
     */
    private var defaultColor: UiColor
        get() = ReaderPreferences.defaultMarkerColor.toUiColor()
        set(value) {
            ReaderPreferences.defaultMarkerColor = value.toMarkerColor()
        }

    fun updateFromSelection(selection: ContextMenuSelection) {
        // A marker's own colour wins; a plain selection falls back to the saved default.
        val color = selection.marker?.color?.toUiColor() ?: defaultColor
        state = buildState(selection, color)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewModel.setSize(Point(w, h))
    }

    // Slides the menu container aside while the expanded palette is revealed
    private inner class ContainerSlideAnimation(
        private val measuredWidth: Int
    ) : Animation() {

        /**
         * 100 ms with the shared decelerate interpolator, the same as colorsTransition, so the
         * slide and the palette transition finish together.
         */
        init {
            setAnimationListener(
                onStart = { onExpandStart(it) },
                onEnd = { onExpandEnd(it) }
            )
            duration = 100L
            interpolator = colorsInterpolator
        }

        /**
         * Example: with measuredWidth 300 and interpolatedTime 0.5, translationX becomes 150;
         * toInt drops fractions, so 0.333 gives 99.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // The offset is set to measuredWidth * interpolatedTime on every frame, so the slide
            // ends at measuredWidth. renderStateViews resets translationX to 0 for the next state.
            container.translationX = (measuredWidth * interpolatedTime).toInt().toFloat()
        }
    }

    /**
     * Groups the fine-grained actions into the public permission categories, with all
     * marker-related ones under MARKER. Example: allowedActions = {COPY} leaves only the copy
     * button visible.
     */
    private fun isActionAllowed(action: InnerAction): Boolean {
        val outerAction = when (action) {
            InnerAction.PALETTE -> Action.MARKER
            InnerAction.PICK_COLOR -> Action.MARKER
            InnerAction.QUOTE -> Action.MARKER
            InnerAction.UPDATE -> Action.MARKER
            InnerAction.MAKE_HIDDEN -> Action.MARKER
            InnerAction.MAKE_PUBLIC -> Action.MARKER
            InnerAction.DELETE -> Action.MARKER
            InnerAction.NOTE -> Action.MARKER
            InnerAction.TRANSLATE -> Action.TRANSLATE
            InnerAction.SHARE -> Action.SHARE
            InnerAction.COPY -> Action.COPY
            InnerAction.ERROR -> Action.ERROR
        }
        return outerAction in allowedActions
    }

    private enum class InnerAction {
        PALETTE, PICK_COLOR, DELETE, QUOTE, UPDATE, NOTE, TRANSLATE, SHARE, COPY, ERROR, MAKE_HIDDEN, MAKE_PUBLIC;

        /**
         * The throwing cases need data from the current State or a fixed flag, which
         * performInnerAction supplies before it reaches this function.
         */
        fun toAction() = when(this) {
            PALETTE -> throw IllegalArgumentException("$this must be converted manually")
            PICK_COLOR -> throw IllegalArgumentException("$this must be converted manually")
            DELETE -> ContextMenuAction.Highlight
            QUOTE -> throw IllegalArgumentException("$this must be converted manually")
            UPDATE -> throw IllegalArgumentException("$this must be converted manually")
            NOTE -> ContextMenuAction.Search
            TRANSLATE -> ContextMenuAction.Cancel
            SHARE -> ContextMenuAction.Share
            COPY -> ContextMenuAction.Dismiss
            ERROR -> ContextMenuAction.Note
            MAKE_HIDDEN -> throw IllegalArgumentException("$this must be converted manually")
            MAKE_PUBLIC -> throw IllegalArgumentException("$this must be converted manually")
        }
    }

    /**
     * The public categories callers put into allowedActions to switch groups of buttons on or off.
     */
    enum class Action {
        MARKER, TRANSLATE, SHARE, COPY, ERROR
    }

    private sealed class State(
        val color: UiColor,
        val actions: Set<InnerAction>
    ) {
        /**
         * The complement of actions among all InnerAction values; renderStateViews hides these.
         */
        val unavailableActions: Set<InnerAction>
            get() = (InnerAction.values().toSet() - actions)

        /**
         * For a selection without a marker: a quote button in place of the palette and delete.
         */
        class NewSelectionState(color: UiColor) : State(
            color,
            setOf(
                InnerAction.QUOTE,
                InnerAction.NOTE,
                InnerAction.TRANSLATE,
                InnerAction.SHARE,
                InnerAction.COPY,
                InnerAction.ERROR
            )
        )
        /**
         * An existing marker: the palette, delete and at most one visibility toggle.
         */
        class MarkerState(
            color: UiColor,
            isHidden: Boolean,
            isBookHidden: Boolean
        ) : State(
            color,
            listOfNotNull(
                InnerAction.PALETTE,
                InnerAction.DELETE,
                pickMarkerAction(isHidden, isBookHidden),
                InnerAction.NOTE,
                InnerAction.TRANSLATE,
                InnerAction.SHARE,
                InnerAction.COPY,
                InnerAction.ERROR
            ).toSet()
        )

        /**
         * A stale marker: the same as MarkerState, but with UPDATE in place of PALETTE.
         */
        class UpdatableMarkerState(
            color: UiColor,
            isHidden: Boolean,
            isBookHidden: Boolean
        ) : State(
            color,
            listOfNotNull(
                InnerAction.UPDATE,
                InnerAction.DELETE,
                pickMarkerAction(isHidden, isBookHidden),
                InnerAction.NOTE,
                InnerAction.TRANSLATE,
                InnerAction.SHARE,
                InnerAction.COPY,
                InnerAction.ERROR
            ).toSet()
        )

        companion object {
            // Not hidden gives MAKE_HIDDEN. Hidden but the book not hidden gives MAKE_PUBLIC. If
            // both are hidden it gives null, which listOfNotNull drops, so neither toggle is
            // shown.
            private fun pickMarkerAction(isHidden: Boolean, isBookHidden: Boolean): InnerAction? {
                val quoteAction = when {
                    !isHidden -> InnerAction.MAKE_HIDDEN
                    !isBookHidden -> InnerAction.MAKE_PUBLIC
                    else -> null
                }
                return quoteAction
            }
        }
    }

    /**
     * PICK_COLOR maps to the whole expanded palette, so its click listener fires with the State
     * colour; the single colour views get their own listeners in setColors.
     */
    private fun viewFor(action: InnerAction) = when (action) {
        InnerAction.PALETTE -> collapsedPalette.root
        InnerAction.PICK_COLOR -> expandedPalette.root
        InnerAction.QUOTE -> quoteAction
        InnerAction.UPDATE -> updateAction
        InnerAction.MAKE_HIDDEN -> makeHiddenAction
        InnerAction.MAKE_PUBLIC -> makePublicAction
        InnerAction.DELETE -> deleteAction
        InnerAction.NOTE -> noteAction
        InnerAction.TRANSLATE -> translateAction
        InnerAction.SHARE -> shareAction
        InnerAction.COPY -> copyAction
        InnerAction.ERROR -> errorAction
    }

    /**
     * Visibility is handled before colours; the two steps do not depend on each other's result.
     */
    private fun applyState(state: State) {
        renderStateViews(state)
        applyStateColors(state)
    }

    /**
     * Hides every unavailable action first, then shows each listed action only if allowedActions
     * permits it.
     */
    private fun renderStateViews(state: State) {
        collapsedConstraint.i(expandedPalette.root)

        for (action in state.unavailableActions)
            viewFor(action).hide()

        for (action in state.actions)
            viewFor(action).showIf(condition = isActionAllowed(action))

        // Undoes everything the palette expansion changed (slide offset, touch blocking, scroll
        // position, palette visibility), so any new State opens with the collapsed row.
        container.translationX = 0f
        scrollView.setOnTouchListener(null)
        scrollView.scrollTo(0, 0)

        expandedPalette.root.gone()
        scrollView.show()
    }

    /**
     * Only MarkerState recolours the palettes; the other states tint the single quote or update
     * button.
     */
    private fun applyStateColors(state: State) {
        when (state) {
            is State.MarkerState -> applyPaletteColor(state.color)
            is State.NewSelectionState -> quoteAction.setColor(state.color)
            is State.UpdatableMarkerState -> updateAction.setColor(state.color)
            else -> unreachable()
        }
    }

    /**
     * No marker means a new selection; a stale marker offers update instead of the palette.
     */
    private fun buildState(selection: ContextMenuSelection, color: UiColor): State {
        val marker = selection.marker ?: return State.NewSelectionState(color)
        return when {
            selection.isMarkerStale() -> State.UpdatableMarkerState(color, marker.isHidden, marker.isBookHidden)
            else -> State.MarkerState(color, marker.isHidden, marker.isBookHidden)
        }
    }

    private fun applyPaletteColor(color: UiColor) {
        val orderedColors = orderColorsBaseFirst(color)
        collapsedPalette.setColors(orderedColors)
        expandedPalette.setColors(orderedColors)
    }

    /**
     * Moves the base colour to the front and keeps the others in order. Example: [A, B, C, D, E]
     * with base C gives [C, A, B, D, E].
     */
    private fun orderColorsBaseFirst(baseColor: UiColor): List<UiColor> {
        return UiColor.values().toMutableList().apply {
            add(0, removeAt(indexOf(baseColor)))
        }
    }

    private fun createCollapsedConstraint() =
        createConstraintSet(R.layout.context_menu_colors_collapsed)

    private fun createExpandedConstraint() =
        createConstraintSet(R.layout.context_menu_colors_expanded)

    private fun createConstraintSet(id: Int) = ConstraintSet().apply {
        I(context, id)
    }

    private fun createExpandedPalette() =
        ColorPalette(R.id.colors_menu_container)

    private fun createCollapsedPalette() =
        ColorPalette(R.id.expand_palette)

    /**
     * The menu takes the narrower of the scroll view and its content, so it wraps short rows and
     * scrolls long ones. Example: scroll 400 and container 250 gives 250. The expanded palette is
     * then forced to that width, keeping its own height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val targetWidth = min(scrollView.measuredWidth, container.measuredWidth)
        setMeasuredDimension(targetWidth, measuredHeight)
        expandedPalette.root.measure(
            makeMeasureSpec(targetWidth, EXACTLY),
            makeMeasureSpec(expandedPalette.root.measuredHeight, EXACTLY)
        )
    }

    private inner class ColorPalette(
        private val id: Int
    ) {

        val root: ConstraintLayout by lazy(NONE) {
            findViewById<ConstraintLayout>(id)
        }
        val colorViews by lazy { findColorViews(root) }
        val firstColorMark: ImageView by lazy {
            root.findViewById<ImageView>(R.id.first_color_mark_expanded)
        }

        var onColorClickListener: ((UiColor) -> Unit)? = null

        /**
         * Colours map to views by index, so the list must not hold more than the five views found.
         * Click listeners are attached only if onColorClickListener is already set; only the
         * expanded palette ever gets one.
         */
        fun setColors(list: List<UiColor>?) {
            if (list == null) return
            list.mapIndexed { index, color -> colorViews[index] to color }
                .forEach { (view, color) ->
                    onColorClickListener?.let { view.setOnClickListener { _ -> it(color) } }
                    view.setColorFilterAttr(color.colorAttr)
                }
        }

        private fun findColorViews(group: ViewGroup) = listOf(
            group.findViewById<ImageView>(R.id.first_color),
            group.findViewById<ImageView>(R.id.second_color),
            group.findViewById<ImageView>(R.id.third_color),
            group.findViewById<ImageView>(R.id.fourth_color),
            group.findViewById<ImageView>(R.id.fifth_color)
        )
    }

    /**
     * Its duration and interpolator match ContainerSlideAnimation, so both motions stay in step.
     */
    private fun createColorsTransition(context: Context): Transition =
        TransitionInflater.from(context)
            .inflateTransition(com.lanvivan.core.reader.ui.R.transition.context_menu_colors_expand_transition)
            .apply {
                duration = 100L
                interpolator = colorsInterpolator
            }

    /**
     * Blocks touches on the row being slid away and swaps the collapsed palette for the expanded
     * one. beginDelayedTransition comes before the layout change that follows, so that change
     * animates with colorsTransition.
     */
    private fun onExpandStart(animation: Animation) {
        // make sure this views won't transmit on it if they are invisible
        scrollView.setOnTouchListener(::alwaysConsumeTouch)
        expandedPalette.root.show()
        collapsedPalette.root.gone()
        TransitionManager.beginDelayedTransition(expandedPalette.root, colorsTransition)
        expandedConstraint.i(expandedPalette.root)
    }

    /**
     * The row is hidden only once the slide has finished.
     */
    private fun onExpandEnd(animation: Animation) {
        scrollView.gone()
        // Clears the finished animation from the container. The final translationX stays
        // until renderStateViews resets it to 0.
        container.clearAnimation()
    }

    /**
     * Returning true consumes every event, so the scroll view neither scrolls nor passes clicks on
     * while the palette is expanding.
     */
    private fun alwaysConsumeTouch(view: View, event: MotionEvent) = true

    companion object {
        /**
         * Contains every Action value, so by default nothing is filtered out.
         */
        private val DEFAULT_ALLOWED_ACTIONS = setOf(
            Action.MARKER, Action.COPY, Action.SHARE, Action.TRANSLATE, Action.ERROR
        )

        /**
         * Lives in the companion object, so all menus share one interpolator instance.
         */
        private val colorsInterpolator = DecelerateInterpolator()
    }
}
