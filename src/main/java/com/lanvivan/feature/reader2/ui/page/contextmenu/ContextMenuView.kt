/*
 * Shows a floating context menu for a text selection in the reader, choosing which action buttons
 * appear from whether the selection carries a marker and whether that marker should be updated.
 * bindSelection derives a color and a ContextMenuState, and the observable state property applies
 * it, hiding the state's excluded actions, showing its own ones as allowedActions permits, and
 * painting the current color. Clicks on every action view go through dispatchClick into
 * onActionClickListener. PALETTE is the exception: it slides the button row away by the view's
 * width while a constraint transition expands the color palette in its place. Picking a color from
 * the expanded palette also stores it as the reader's default marker color.
 */
package com.lanvivan.feature.reader2.ui.page.contextmenu

import android.content.Context
import android.graphics.Point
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

import com.lanvivan.common.android.DeviceFeatures
import com.lanvivan.common.android.background
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.common.android.radius
import com.lanvivan.common.android.showIf
import com.lanvivan.common.android.visible
import com.lanvivan.common.Assertions
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.R
import com.lanvivan.feature.reader2.ui.page.UiColor
import com.lanvivan.feature.reader2.ui.viewmodel.ContextMenuViewModel
import com.lanvivan.feature.reader2.utils.AnimationUtils
import com.lanvivan.feature.reader2.utils.ColorMapper
import com.lanvivan.styler.Styler
import drawable.DrawableLoader
import selection.Selection

import kotlin.LazyThreadSafetyMode.NONE
import kotlin.math.min
import kotlin.properties.Delegates

/**
 * Inflates its own layout in init, so every lazily found child view exists before first use.
 */
internal class ContextMenuView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Must be assigned before the first layout pass, since onSizeChanged forwards each new size to
     * it and reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ContextMenuViewModel

    /**
     * While this is null, dispatchClick returns at once, so not even the PALETTE slide runs.
     */
    var onActionClickListener: ((ContextMenuAction) -> Unit)? = null

    /**
     * Coarse filter over the state's actions. It is read only when a new state is applied, so
     * changing it does not refresh a menu already shown.
     */
    var allowedActions: Set<Action> = defaultActions

    /**
     * Looked up lazily without synchronization, because the views exist only after init inflates
     * the layout and are touched on the UI thread.
     */
    private val scrollView by lazy(NONE) { findViewById<HorizontalScrollView>(R.id.main_menu_scroll_view) }
    private val root by lazy(NONE) { findViewById<FrameLayout>(R.id.root) }
    private val container by lazy(NONE) { findViewById<LinearLayout>(R.id.main_menu_container) }

    private val quoteAction by lazy(NONE) { findViewById<ContextMenuMarkerActionView>(R.id.quote) }
    private val updateAction by lazy(NONE) { findViewById<ContextMenuMarkerActionView>(R.id.update) }
    private val deleteAction by lazy(NONE) { findViewById<ContextMenuActionView>(R.id.delete) }
    private val makeHiddenAction by lazy(NONE) { findViewById<ContextMenuActionView>(R.id.make_hidden) }
    private val makePublicAction by lazy(NONE) { findViewById<ContextMenuActionView>(R.id.make_public) }
    private val noteAction by lazy(NONE) { findViewById<ContextMenuActionView>(R.id.note) }
    private val shareAction by lazy(NONE) { findViewById<ContextMenuActionView>(R.id.share) }
    private val copyAction by lazy(NONE) { findViewById<ContextMenuActionView>(R.id.copy) }
    private val translateAction by lazy(NONE) { findViewById<ContextMenuActionView>(R.id.translate) }
    private val errorAction by lazy(NONE) { findViewById<ContextMenuActionView>(R.id.error) }

    /**
     * Both palettes use the same five color view ids inside different containers. Only the
     * expanded palette's layout is the target of the constraint sets and the transition.
     */
    private val expandedPalette by lazy { ColorPalette(R.id.colors_menu_container) }
    private val collapsedPalette by lazy { ColorPalette(R.id.expand_palette) }

    /**
     * Applying one of these to the expanded palette layout switches it between its collapsed and
     * expanded positions.
     */
    private val expandedConstraint by lazy { createConstraint(R.layout.context_menu_colors_expanded_reader2) }
    private val collapsedConstraint by lazy { createConstraint(R.layout.context_menu_colors_collapsed_reader2) }

    /**
     * Assigning null or an equal state does nothing; otherwise applyState runs. The state classes
     * do not override equals, so each new object built by bindSelection counts as changed.
     */
    private var state: ContextMenuState? by Delegates.observable(null, { _, old, new ->
        val changed = old != new
        val isUpdating = (new != null)
        if (changed && isUpdating) {
            applyState(new!!)
        }
    })

    /**
     * Played while onSlideStarted applies the expanded constraints; its 100 ms duration and
     * interpolator match SlideAnimation, so both motions end together.
     */
    private val colorsTransition by lazy {
        TransitionInflater.from(context)
            .inflateTransition(R.transition.context_menu_colors_expand_transition)
            .apply {
                duration = 100
                interpolator = ContextMenuView.interpolator
            }
    }

    /**
     * No marker gives QuoteState. With a marker, shouldUpdateMarker chooses UpdateState over
     * PaletteState, and both carry the marker's public and deletable flags.
     */
    private fun createState(selection: Selection, color: UiColor): ContextMenuState {

        return selection
            .marker()
            ?.let { data ->
                if (selection.shouldUpdateMarker()) {
                    ContextMenuState.UpdateState(
                        color,
                        data.isPublic(),
                        data.isDeletable()
                    )
                } else {
                    ContextMenuState.PaletteState(
                        color,
                        data.isPublic(),
                        data.isDeletable()
                    )
                }
            }
            ?: ContextMenuState.QuoteState(color)
    }

    /**
     * Quote and update buttons take the color directly, while the palette state reorders and
     * rebinds both palettes; any other subclass fails the assertion.
     */
    private fun applyStateColor(state: ContextMenuState) {
        when (state) {
            is ContextMenuState.QuoteState -> {
                quoteAction.color = state.color
            }
            is ContextMenuState.UpdateState -> {
                updateAction.color = state.color
            }
            is ContextMenuState.PaletteState -> {
                updatePalettes(state.color)
            }
            else -> Assertions.fail()
        }
    }

    private fun createConstraint(layoutId: Int): ConstraintSet {
        val constraintSet = ConstraintSet()
        constraintSet.load(context, layoutId)
        return constraintSet
    }

    /**
     * Views go first, so the palette is back in its collapsed shape before its colors are rebound.
     */
    private fun applyState(newState: ContextMenuState) {
        applyStateViews(newState)
        applyStateColor(newState)
    }

    private fun applyStateViews(state: ContextMenuState) {
        // Undoes any earlier expand transition by returning the expanded palette to the collapsed
        // constraints.
        collapsedConstraint.applyTo(expandedPalette.paletteLayout)

        // Hides everything outside the state, then shows the state's own actions only where
        // allowedActions permits, so a disallowed action stays hidden even when the state lists
        // it.
        state.excludedActions.forEach { actionViewFor(it).hide() }
        state
            .actions
            .forEach {
                val view = actionViewFor(it)
                val enabled = isActionAllowed(it)
                view.showIf(enabled)
            }

        // Reverses the slide: the row returns to its start, touches reach the scroll view again,
        // it scrolls back to the left edge, and the button row replaces the expanded palette.
        container.translationX = 0f
        scrollView.setOnTouchListener(null)
        scrollView.scrollTo(0, 0)
        expandedPalette.paletteLayout.gone()
        scrollView.visible()
    }

    /**
     * Moves the base color to the front and keeps the rest in enum order. For example, with five
     * colors A, B, C, D, E and base C, the result is C, A, B, D, E.
     */
    private fun reorderColors(baseColor: UiColor): MutableList<UiColor> {
        val colors = UiColor.values().toMutableList()
        val currentColorIndex = colors.indexOf(baseColor)
        val currentColor = colors.removeAt(currentColorIndex)
        colors.add(0, currentColor)
        return colors
    }

    /**
     * Both palettes get the same order, so the first slot of each always shows the current color.
     */
    private fun updatePalettes(baseColor: UiColor) {
        val colors = reorderColors(baseColor)

        collapsedPalette.bindColors(colors)
        expandedPalette.bindColors(colors)
    }

    /**
     * Shifts the row by the menu's full measured width, so it leaves the visible area entirely.
     */
    private fun slideContainer() {
        container.startAnimation(SlideAnimation(measuredWidth))
    }

    /**
     * PALETTE maps to the whole collapsed palette layout, so a tap anywhere on it starts the
     * slide. PICK_COLOR maps to the expanded palette layout.
     */
    private fun actionViewFor(action: InnerAction): ViewGroup {
        return when (action) {
            InnerAction.PALETTE -> collapsedPalette.paletteLayout
            InnerAction.PICK_COLOR -> expandedPalette.paletteLayout
            InnerAction.QUOTE -> quoteAction
            InnerAction.UPDATE -> updateAction
            InnerAction.MAKE_HIDDEN -> makeHiddenAction
            InnerAction.MAKE_PUBLIC -> makePublicAction
            InnerAction.DELETE -> deleteAction
            InnerAction.NOTE -> noteAction
            InnerAction.COPY -> copyAction
            InnerAction.SHARE -> shareAction
            InnerAction.TRANSLATE -> translateAction
            InnerAction.ERROR -> errorAction
        }
    }

    /**
     * Order matters here: the layout must be inflated before any lazy view lookup, and setupViews
     * registers the palette color listener before any bindColors call captures it.
     */
    init {
        View.inflate(context, R.layout.context_menu_reader2, this)

        expandedPalette.paletteLayout.gone()
        scrollView.gone()
        setupViews()

        state?.let(this::applyState)

        // The rounded stroke is set as foreground only on devices that support view foregrounds.
        if (DeviceFeatures.supportsForeground())
            root.foreground = DrawableLoader.getDrawable(
                context,
                R.drawable.shape_rect_stroke_1dp_rounded_4dp
            )

        // Keeps the menu's corners and the first expanded color mark in step with the styled
        // corner radius.
        Styler.observe(this) {
            root.radius(it.cornerRadius())
            expandedPalette.firstColorMark.radius(it.cornerRadius())
        }
    }

    /**
     * Dispatches click on selected [InnerAction]
     * @param innerAction [InnerAction] that was clicked
     * @param color [UiColor] that is selected at the moment
     */

    private fun dispatchClick(innerAction: InnerAction, color: UiColor?) {
        // Before bindSelection, state is null, so taps on quote or update pass a null color and
        // the branches below send nothing.
        onActionClickListener
            ?: return

        when (innerAction) {
            InnerAction.PALETTE -> {
                slideContainer()
            }
            InnerAction.PICK_COLOR -> {
                color?.let { onActionClickListener?.invoke(ContextMenuAction.PickColorAction(it)) }
            }
            InnerAction.QUOTE -> {
                color?.let { onActionClickListener?.invoke(ContextMenuAction.QuoteAction(it)) }
            }
            InnerAction.UPDATE -> {
                color?.let { onActionClickListener?.invoke(ContextMenuAction.UpdateAction(it)) }
            }
            InnerAction.MAKE_HIDDEN -> {
                onActionClickListener?.invoke(ContextMenuAction.VisibilityAction(true))
            }
            InnerAction.MAKE_PUBLIC -> {
                onActionClickListener?.invoke(ContextMenuAction.VisibilityAction(false))
            }
            else -> {
                // PALETTE, PICK_COLOR, QUOTE, UPDATE and both visibility actions are handled
                // above, so toAction is reached here only for actions that carry no color and
                // never takes a throwing branch.
                onActionClickListener?.invoke(innerAction.toAction())
            }
        }
    }

    private fun setupViews() {
        setupActionClicks()
        setupPaletteListener()
    }

    /**
     * Read from preferences on every access, so each unmarked selection opens with the latest
     * stored color.
     */
    private val defaultColor: UiColor
        get() = ColorMapper.fromPreference(ReaderPreferences.markerColor)

    private fun setDefaultColor(value: UiColor) {
        ReaderPreferences.markerColor = ColorMapper.toPreference(value)
    }

    /**
     * PICK_COLOR also gets a listener, on the expanded palette layout; taps on the individual
     * expanded colors are handled by the palette listener set in setupPaletteListener.
     */
    private fun setupActionClicks() {
        InnerAction
            .values()
            .forEach { action ->
                actionViewFor(action).setOnClickListener { onActionClicked(action, it) }
            }
    }

    private fun onActionClicked(action: InnerAction, view: View) {
        dispatchClick(action, state?.color)
    }

    /**
     * Stores the picked color before dispatching, so the next selection without a marker color
     * opens with it.
     */
    private fun setupPaletteListener() {
        expandedPalette.setColorClickListener {
            setDefaultColor(it)
            dispatchClick(InnerAction.PICK_COLOR, it)
        }
    }

    /**
     * All marker-related actions fall under MARKER, so removing MARKER from allowedActions hides
     * the palette, quote, update, visibility, delete and note buttons together.
     */
    private fun isActionAllowed(action: InnerAction): Boolean {
        val parentAction = when (action) {
            InnerAction.PALETTE,
            InnerAction.PICK_COLOR,
            InnerAction.QUOTE,
            InnerAction.UPDATE,
            InnerAction.MAKE_HIDDEN,
            InnerAction.MAKE_PUBLIC,
            InnerAction.DELETE,
            InnerAction.NOTE -> Action.MARKER
            InnerAction.COPY -> Action.COPY
            InnerAction.SHARE -> Action.SHARE
            InnerAction.TRANSLATE -> Action.TRANSLATE
            InnerAction.ERROR -> Action.ERROR
        }

        return allowedActions.contains(parentAction)
    }

    /**
     * Takes the marker's own color when it has one and otherwise the stored default; assigning
     * state then triggers applyState.
     */
    fun bindSelection(selection: Selection) {
        val marker = selection.marker()
        val color = marker?.color()?.let(ColorMapper::fromMarkerColor) ?: defaultColor

        state = createState(selection, color)
    }

    /**
     * Caps the width at the smaller of the scroll view and the button row, so a short row shrinks
     * the menu rather than leaving blank space. The expanded palette is then remeasured to exactly
     * that width at its own height, so after the slide it fills the same area.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = min(scrollView.measuredWidth, container.measuredWidth)
        setMeasuredDimension(width, measuredHeight)
        expandedPalette.paletteLayout.measure(
            makeMeasureSpec(width, EXACTLY),
            makeMeasureSpec(expandedPalette.paletteLayout.measuredHeight, EXACTLY)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewModel.updateSize(Point(w, h))
    }

    private fun consumeTouch(view: View, ev: MotionEvent): Boolean {
        return true
    }

    /**
     * Its start and end callbacks drive the swap between the button row and the expanded palette.
     */
    private inner class SlideAnimation(private val width: Int) : Animation() {

        init {
            AnimationUtils.setListeners(this, ::onSlideStarted, onEnd = ::onSlideFinished)
            duration = 100
            interpolator = ContextMenuView.interpolator
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Sets the shift to width * interpolatedTime each frame, so it ends at width; it is
            // reset to 0 in applyStateViews and the animation is cleared when the slide finishes.
            container.apply { translationX = (width * interpolatedTime).toInt().toFloat() }
        }
    }

    /**
     * consumeTouch returns true, so the scroll view swallows every touch until applyStateViews
     * clears the listener. The collapsed palette is swapped for the expanded one, which animates
     * into its expanded constraints.
     */
    private fun onSlideStarted(animation: Animation) {
        scrollView.setOnTouchListener { view, motionEvent -> consumeTouch(view, motionEvent) }
        expandedPalette.paletteLayout.visible()
        collapsedPalette.paletteLayout.gone()
        TransitionManager.beginDelayedTransition(expandedPalette.paletteLayout, colorsTransition)
        expandedConstraint.applyTo(expandedPalette.paletteLayout)
    }

    /**
     * translationX keeps the final shift after the animation is cleared, until applyStateViews
     * resets it.
     */
    private fun onSlideFinished(animation: Animation) {
        scrollView.gone()
        container.clearAnimation()
    }

    /**
     * excludedActions is the complement of actions over all InnerAction values and is recomputed
     * on each read. No state includes PICK_COLOR, so applying a state always leaves the expanded
     * palette hidden until a slide shows it.
     */
    private abstract class ContextMenuState(
        val color: UiColor,
        val actions: Set<InnerAction>
    ) {
        val excludedActions: Set<InnerAction> get() = InnerAction.values().toSet().minus(actions)

        /**
         * State for a selection without a marker
         */
        class QuoteState(color: UiColor) : ContextMenuState(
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
         * State for a marked selection that is not being updated: it shows the collapsed palette
         * and at most one visibility action, and listOfNotNull drops a null one.
         */
        class PaletteState(color: UiColor, isPublic: Boolean, isDeletable: Boolean) :
            ContextMenuState(
                color,
                listOfNotNull(
                    InnerAction.PALETTE,
                    InnerAction.DELETE,
                    resolveVisibilityAction(isPublic, isDeletable),
                    InnerAction.NOTE,
                    InnerAction.TRANSLATE,
                    InnerAction.SHARE,
                    InnerAction.COPY,
                    InnerAction.ERROR
                ).toSet()
            )

        /**
         * State for a selection whose marker is to be updated
         */
        class UpdateState(color: UiColor, isPublic: Boolean, isDeletable: Boolean) :
            ContextMenuState(
                color,
                listOfNotNull(
                    InnerAction.UPDATE,
                    InnerAction.DELETE,
                    resolveVisibilityAction(isPublic, isDeletable),
                    InnerAction.NOTE,
                    InnerAction.TRANSLATE,
                    InnerAction.SHARE,
                    InnerAction.COPY,
                    InnerAction.ERROR
                ).toSet()
            )

        companion object {
            // Not public gives MAKE_HIDDEN whatever deletable is. Public and not deletable gives
            // MAKE_PUBLIC. Public and deletable gives no visibility action.
            private fun resolveVisibilityAction(
                public: Boolean,
                deletable: Boolean
            ): InnerAction? {
                return when {
                    !public -> InnerAction.MAKE_HIDDEN
                    !deletable -> InnerAction.MAKE_PUBLIC
                    else -> null
                }
            }
        }
    }

    /**
     * Wraps one palette container, found by id, and the five color image views found by fixed ids
     * inside it.
     */
    private inner class ColorPalette(
        private val layoutId: Int
    ) {
        private fun collectColorViews(group: ViewGroup): List<ImageView> {
            return listOf(
                group.findViewById(R.id.first_color),
                group.findViewById(R.id.second_color),
                group.findViewById(R.id.third_color),
                group.findViewById(R.id.fourth_color),
                group.findViewById(R.id.fifth_color)
            )
        }

        val paletteLayout: ConstraintLayout by lazy(NONE) {
            findViewById(layoutId)
        }

        val colorViews: List<ImageView> by lazy {
            collectColorViews(
                paletteLayout
            )
        }

        val firstColorMark: ImageView by lazy {
            paletteLayout.findViewById<ImageView>(R.id.first_color_mark_expanded)
        }

        /**
         * Pairs colors with views by position, and a null list leaves the views untouched. A click
         * handler is attached only if a listener was set before this call, so the collapsed
         * palette, which never receives one, gets no per-color handlers.
         */
        fun bindColors(colors: List<UiColor>?) {
            (colors ?: return)
                .mapIndexed { index, color -> colorViews[index] to color }
                .forEach { (colorView, color) ->
                    listener?.let { listener -> colorView.setOnClickListener { listener(color) } }
                    colorView.background(color.colorRes)
                }
        }

        private var listener: ((UiColor) -> Unit)? = null

        fun setColorClickListener(newListener: (UiColor) -> Unit) {
            listener = newListener
        }
    }

    /**
     * View-level actions; isActionAllowed folds each one into a public Action group.
     */
    private enum class InnerAction {
        PALETTE, PICK_COLOR, DELETE, QUOTE, UPDATE, NOTE, TRANSLATE, SHARE, COPY, ERROR, MAKE_HIDDEN, MAKE_PUBLIC;

        /**
         * Maps actions that carry no color; the others are built in dispatchClick
         */
        fun toAction(): ContextMenuAction {
            return when (this) {
                PALETTE -> throw IllegalArgumentException("PALETTE must be converted manually")
                PICK_COLOR -> throw IllegalArgumentException("PICK_COLOR must be converted manually")
                DELETE -> ContextMenuAction.DeleteAction
                QUOTE -> throw IllegalArgumentException("QUOTE must be converted manually")
                NOTE -> ContextMenuAction.NoteAction
                TRANSLATE -> ContextMenuAction.TranslateAction
                SHARE -> ContextMenuAction.ShareAction
                COPY -> ContextMenuAction.CopyAction
                ERROR -> ContextMenuAction.ErrorAction
                UPDATE -> throw IllegalArgumentException("UPDATE must be converted manually")
                MAKE_HIDDEN -> throw IllegalArgumentException("MAKE_HIDDEN must be converted manually")
                MAKE_PUBLIC -> throw IllegalArgumentException("MAKE_PUBLIC must be converted manually")
            }
        }
    }

    /**
     * Groups a host can enable or disable through allowedActions.
     */
    enum class Action {
        MARKER, TRANSLATE, SHARE, COPY, ERROR
    }

    private companion object {
        /**
         * Shared by the slide and the colors transition, so both ease out the same way.
         */
        val interpolator = DecelerateInterpolator()

        /**
         * Every Action group is allowed unless the host narrows the set.
         */
        val defaultActions = setOf(
            Action.MARKER,
            Action.COPY,
            Action.SHARE,
            Action.TRANSLATE,
            Action.ERROR
        )
    }
}
