/*
 * Builds a layout made of a vertical linear layout that holds one brick slot view. The constructor
 * creates the slot view through BrickSlotViewFactory with no style. It attaches the view to this
 * builder when the builder is a ViewContainer, gives it full-size layout params if it has none and
 * wraps it in a BrickSlotBinder stored in brickSlot. layout() later runs on a BrickHost2: it
 * creates the linear layout, attaches it to the host when the host is a ViewContainer and adds the
 * binder's view through ConstantViewFunction. The slot view exists from construction on, and
 * layout() reuses that one instance rather than building a new one.
 */
package com.yandex.messaging.ui.pollinfo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer
import app.view.ViewFactory
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import widgets.SwitchCompatView

/**
 * Layout builder whose only state is the slot binder made in init, so brickSlot is ready before
 * layout() is ever called.
 */
internal class PollInfoBrick2(
    ctx: Context
) : ActivityLayoutBuilder(ctx) {
    /**
     * Binder around the slot view created in init; layout() reads the view back from it with
     * getView(), so both refer to the same view instance.
     */
    val brickSlot: BrickSlotBinder

    init {
        // Passing 0 for both style arguments sends createView down its unstyled branch, so the
        // slot view is built with only the wrapped context.
        val view = BrickSlotViewFactory.createView(ContextFactory.wrap(this.ctx, 0), 0, 0)
        // Attach the slot view when this builder itself collects children.
        val self: Any = this
        // The builder is checked at runtime because ActivityLayoutBuilder is not known to be a
        // ViewContainer; when it is not one, the view is left unattached here and only reaches the
        // screen through layout().
        if (self is ViewContainer) {
            self.addChild(view)
        }
        // The binder is created from the view before its layout params are settled, so it wraps
        // the same object that receives them just below.
        val binder = BrickSlotBinder(view)
        // Existing params are kept; only a view with null params gets MATCH_PARENT in both
        // directions, so the slot fills its parent by default.
        view.layoutParams = view.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Assigned last so the val is set exactly once, after the view is created, attached and
        // given params.
        this.brickSlot = binder
    }

    /**
     * Inside this extension, this refers to the BrickHost2 receiver, so both the context wrap and
     * the ViewContainer check below apply to the host rather than to the builder.
     */
    override fun BrickHost2.layout(): LinearLayout {
        val parent = AnkoLinearLayout(ContextFactory.wrap(this.ctx, 0), 0, 0)
        // The new linear layout is attached to the host only when the host collects children;
        // either way it is returned to the caller.
        if (this is ViewContainer) {
            this.addChild(parent)
        }
        // Vertical orientation stacks children top to bottom; the slot view is currently the only
        // child added.
        parent.orientation = LinearLayout.VERTICAL
        // Each call to layout() returns this same view instance from the binder created in init,
        // not a fresh one.
        val view = brickSlot.getView()
        // ConstantViewFunction ignores the wrapped parent context and both style arguments, so the
        // added child is the existing slot view, which keeps the context it was created with in
        // init.
        parent.addChild(ConstantViewFunction(view).create(ContextFactory.wrap(parent.ctx, 0), 0, 0))
        return parent
    }

    /**
     * Creates the slot view by comparing BrickSlotView's class against a fixed list of widget
     * classes and calling the matching constructor. Because the compared class is always
     * BrickSlotView, the match falls on the BrickSlotView branch. The result is cast back to
     * BrickSlotView, since the when expression's common type is only View.
     */
    object BrickSlotViewFactory {
        // Without a style the appcompat variant is created; otherwise the style attributes are passed on.
        fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): BrickSlotView {
            // Both values must be zero to take this path; the call from init, createView(ctx, 0,
            // 0), lands here, while createView(ctx, 0, 5) goes to the styled branch below.
            if (defStyleAttr == 0 && defStyleRes == 0) {
                return when {
                    BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
                    BrickSlotView::class.java == Button::class.java -> Button(context)
                    BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(
                        context
                    )
                    BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
                    BrickSlotView::class.java == Spinner::class.java -> Spinner(context)
                    BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
                        context
                    )
                    BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                    BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                    BrickSlotView::class.java == RadioGroup::class.java -> RadioGroup(context)
                    BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                    BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                    BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                    BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                    BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                    BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(context)
                    BrickSlotView::class.java == Space::class.java -> Space(context)
                    // This is the branch that matches for BrickSlotView, using its context-only
                    // constructor.
                    BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context)
                    BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context)
                    BrickSlotView::class.java == View::class.java -> View(context)
                    BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context)
                    BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                    BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context)
                    else -> ViewFactory.createView(BrickSlotView::class.java, context)
                } as BrickSlotView
            }

            // Reached when either style value is non-zero; both values are forwarded wherever the
            // constructor accepts them.
            return when {
                BrickSlotView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // The appcompat, RecyclerView, Toolbar, FloatingActionButton and SwitchCompatView
                // constructors take only a style attribute, so defStyleRes is dropped for them.
                BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(
                    context,
                    null,
                    defStyleAttr
                )
                BrickSlotView::class.java == Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(
                    context,
                    null,
                    defStyleAttr
                )
                BrickSlotView::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(
                    context,
                    null,
                    defStyleAttr
                )
                BrickSlotView::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
                    context,
                    null,
                    defStyleAttr
                )
                BrickSlotView::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                    context,
                    null,
                    defStyleAttr
                )
                BrickSlotView::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                    context,
                    null,
                    defStyleAttr
                )
                BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                BrickSlotView::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                    context,
                    null,
                    defStyleAttr
                )
                BrickSlotView::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                    context,
                    null,
                    defStyleAttr
                )
                BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                BrickSlotView::class.java == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                // The BrickSlotView match on this path uses the four-argument constructor with a
                // null attribute set, so defStyleAttr and defStyleRes both reach the view.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                BrickSlotView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(
                    context,
                    null,
                    defStyleAttr
                )
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(
                    context,
                    null,
                    defStyleAttr
                )
                else -> ViewFactory.createView(
                    BrickSlotView::class.java,
                    context,
                    defStyleAttr,
                    defStyleRes
                )
            } as BrickSlotView
        }
    }
}

/**
 * Wraps an already built view so it can be added wherever a create(context, defStyleAttr,
 * defStyleRes) call is expected.
 */
class ConstantViewFunction(private val view: View) {
    /**
     * Every call returns the one stored view unchanged, whatever context and style values are
     * passed.
     */
    fun create(context: Context, defStyleAttr: Int, defStyleRes: Int): View = view
}
