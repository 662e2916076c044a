/*
 * Builds the call feedback screen around a single brick slot. The constructor creates a
 * BrickSlotView through ViewCreator, gives it full-size layout params and wraps it in the
 * BrickSlotBinder stored in brick. layout then creates a vertical linear layout whose only child
 * is brick.getView(), and attaches that layout to its host only when the host is a ViewContainer.
 * brick is assigned in the constructor, so it is set before layout can read it. ViewCreator turns
 * the class and style values it is given into a concrete widget constructor call.
 */
package com.yandex.messaging.activity.calls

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
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer
import app.view.ViewFactory
import widgets.SwitchCompatView

/**
 * Each instance owns one slot binder, and every layout call builds a new LinearLayout around
 * brick.getView().
 */
internal class CallFeedbackView : ActivityLayoutBuilder {

    /**
     * Calls ViewCreator with both style values 0, so the slot comes from the unstyled constructor
     * chain.
     */
    constructor(
        ctx: Context
    ) : super(ctx) {
        // The context comes from ContextFactory.wrap(this.ctx, 0), and the two trailing zeros
        // select ViewCreator's branch that takes no style.
        val view: View = ViewCreator(ContextFactory.wrap(this.ctx, 0), 0, 0)
        val self: Any = this
        // The slot view is attached to this builder only when the builder is a ViewContainer.
        // Otherwise it stays detached until layout adds it.
        if (self is ViewContainer) {
            self.addChild(view)
        }
        val slotView = view as BrickSlotView
        // The binder wraps the slot view, and layout reads the view back through brick.getView()
        // rather than keeping its own reference.
        val binder = BrickSlotBinder(slotView)
        // Fill the parent unless layout params were already set.
        slotView.layoutParams = slotView.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The binder is assigned in the constructor because the brick property has no initializer,
        // and layout reads it.
        this.brick = binder
    }

    /**
     * Has no initializer, so the constructor must assign it before anything calls layout.
     */
    val brick: BrickSlotBinder


    /**
     * Extension on BrickHost2, so host.ctx and the ViewContainer check refer to the host and not
     * to this builder.
     */
    override fun BrickHost2.layout(): LinearLayout {
        val host = this
        return AnkoLinearLayout(ContextFactory.wrap(host.ctx, 0), 0, 0).apply {
            // Same attach rule as in the constructor: a host that is not a ViewContainer gets
            // nothing added, and the returned layout is left for the caller to place.
            if (host is ViewContainer) {
                host.addChild(this)
            }
            this.orientation = LinearLayout.VERTICAL

            val childView = brick.getView()
            // The factory ignores all three arguments and returns the view already taken from the
            // binder, so the wrapped context and zeros passed below do not change the child.
            val childFactory: (Context, Int, Int) -> View = { _, _, _ -> childView }
            addChild(childFactory(ContextFactory.wrap(this.ctx, 0), 0, 0))
        }
    }

    // Creates the slot view, using the style-aware constructors when a style is given.
    object ViewCreator : (Context, Int, Int) -> BrickSlotView {

        /**
         * Example: the constructor passes (ctx, 0, 0), so the first chain runs, and since the
         * class tested is BrickSlotView, the BrickSlotView branch builds BrickSlotView(context).
         */
        override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): BrickSlotView {
            // Only when both style values are 0 are the one-argument constructors used; (ctx, 0,
            // R) with a nonzero R still goes to the styled chain below.
            val view: View? = if (defStyleAttr == 0 && defStyleRes == 0) {
                // In this chain a platform class and its AppCompat counterpart both map to the
                // AppCompat widget, so a requested TextView becomes an AppCompatTextView.
                if (BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java) {
                    AppCompatTextView(context)
                } else if (BrickSlotView::class.java == Button::class.java) {
                    // Button, Spinner, RadioGroup and the text-entry variants below have no
                    // AppCompat substitution here and are built as the platform class.
                    Button(context)
                } else if (BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java) {
                    AppCompatImageView(context)
                } else if (BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java) {
                    AppCompatEditText(context)
                } else if (BrickSlotView::class.java == Spinner::class.java) {
                    Spinner(context)
                } else if (BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java) {
                    AppCompatImageButton(context)
                } else if (BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(context)
                } else if (BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(context)
                } else if (BrickSlotView::class.java == RadioGroup::class.java) {
                    RadioGroup(context)
                } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                    CheckedTextView(context)
                } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(context)
                } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(context)
                } else if (BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(context)
                } else if (BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(context)
                } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                    ProgressBar(context)
                } else if (BrickSlotView::class.java == Space::class.java) {
                    Space(context)
                } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                    BrickSlotView(context)
                } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                    RecyclerView(context)
                } else if (BrickSlotView::class.java == View::class.java) {
                    View(context)
                } else if (BrickSlotView::class.java == Toolbar::class.java) {
                    Toolbar(context)
                } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                    FloatingActionButton(context)
                } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
                    // A SwitchCompat request is built as SwitchCompatView rather than SwitchCompat
                    // itself.
                    SwitchCompatView(context)
                } else {
                    // Any class not listed above falls back to ViewFactory.createView with only
                    // the context.
                    ViewFactory.createView(BrickSlotView::class.java, context)
                }
            } else {
                // Unlike the unstyled chain, this one checks platform and AppCompat classes
                // separately, because their style constructors take different arguments.
                if (BrickSlotView::class.java == TextView::class.java) {
                    TextView(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == AppCompatTextView::class.java) {
                    // AppCompat constructors take only defStyleAttr, so defStyleRes is dropped for
                    // them; (ctx, A, R) yields AppCompatTextView(ctx, null, A).
                    AppCompatTextView(context, null, defStyleAttr)
                } else if (BrickSlotView::class.java == Button::class.java) {
                    Button(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == ImageView::class.java) {
                    ImageView(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == AppCompatImageView::class.java) {
                    AppCompatImageView(context, null, defStyleAttr)
                } else if (BrickSlotView::class.java == EditText::class.java) {
                    EditText(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == AppCompatEditText::class.java) {
                    AppCompatEditText(context, null, defStyleAttr)
                } else if (BrickSlotView::class.java == Spinner::class.java) {
                    Spinner(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == ImageButton::class.java) {
                    ImageButton(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == AppCompatImageButton::class.java) {
                    AppCompatImageButton(context, null, defStyleAttr)
                } else if (BrickSlotView::class.java == CheckBox::class.java) {
                    CheckBox(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(context, null, defStyleAttr)
                } else if (BrickSlotView::class.java == RadioButton::class.java) {
                    RadioButton(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(context, null, defStyleAttr)
                } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                    CheckedTextView(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == RatingBar::class.java) {
                    RatingBar(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(context, null, defStyleAttr)
                } else if (BrickSlotView::class.java == SeekBar::class.java) {
                    SeekBar(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(context, null, defStyleAttr)
                } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                    ProgressBar(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == Space::class.java) {
                    Space(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                    BrickSlotView(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                    // RecyclerView, Toolbar, FloatingActionButton and SwitchCompatView are also
                    // built with the three-argument constructor, so defStyleRes has no effect on
                    // them.
                    RecyclerView(context, null, defStyleAttr)
                } else if (BrickSlotView::class.java == Toolbar::class.java) {
                    Toolbar(context, null, defStyleAttr)
                } else if (BrickSlotView::class.java == View::class.java) {
                    View(context, null, defStyleAttr, defStyleRes)
                } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                    FloatingActionButton(context, null, defStyleAttr)
                } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
                    SwitchCompatView(context, null, defStyleAttr)
                } else {
                    // The fallback passes both style values to ViewFactory.createView, unlike the
                    // unstyled fallback.
                    ViewFactory.createView(
                        BrickSlotView::class.java,
                        context,
                        defStyleAttr,
                        defStyleRes
                    )
                }
            }
            // The cast throws if the chosen branch produced a view that is not a BrickSlotView.
            return view as BrickSlotView
        }
    }
}
