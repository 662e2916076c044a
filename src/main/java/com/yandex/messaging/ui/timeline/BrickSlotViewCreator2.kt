/*
 * Builds the view for a brick slot from a context and two style values, and returns it typed as
 * View so the object can be passed wherever a (Context, Int, Int) -> View function is expected.
 * invoke picks one of two class-matching chains. If defStyleAttr or defStyleRes is non-zero, the
 * styled chain passes them to the widget constructor; if both are zero, the plain chain uses the
 * one-argument constructor. Each chain compares BrickSlotView's class against a fixed list of
 * widget classes and falls back to ViewFactory.instance when none matches. The object holds no
 * state of its own, so calls need no particular order.
 */
package com.yandex.messaging.ui.timeline

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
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

import app.view.ViewFactory

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView

import widgets.SwitchCompatView

import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to the top-level createView function, specialised for BrickSlotView
object BrickSlotViewCreator2 : Function3<Context, Int, Int, View> {

    /**
     * For BrickSlotView, the class comparisons can only succeed on the branch that names
     * BrickSlotView itself. For example, invoke(ctx, 0, 0) yields BrickSlotView(ctx), and
     * invoke(ctx, someAttr, 0) yields BrickSlotView(ctx, null, someAttr, 0). The null second
     * argument means no XML attribute set is read, so only the style values shape the view.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View = when {
        // Either value being non-zero is enough to take this chain. invoke(ctx, 0, someRes) still
        // goes here, so a style resource is honoured even with no default style attribute.
        defStyleAttr != 0 || defStyleRes != 0 -> { val view: View? = when {
            BrickSlotView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
            // AppCompat widgets are built through their three-argument constructor, so in this
            // chain defStyleRes is dropped for them and only defStyleAttr reaches the view.
            BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
            BrickSlotView::class.java == Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
            BrickSlotView::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
            BrickSlotView::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
            BrickSlotView::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
            BrickSlotView::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
            BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
            BrickSlotView::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
            BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
            // This branch matches because a class literal equals itself, and BrickSlotView
            // receives both style values through its four-argument constructor.
            BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context, null, defStyleAttr, defStyleRes)
            // RecyclerView, Toolbar and FloatingActionButton likewise receive only defStyleAttr
            // here.
            BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
            BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
            BrickSlotView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
            // A requested SwitchCompat is created as SwitchCompatView instead, again with
            // defStyleAttr only.
            BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)
            else -> ViewFactory.instance.createStyledView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
        }
        // The nullable cast hands a null view to the elvis, which throws NullPointerException with
        // the given message. A non-null view that is not a BrickSlotView fails the cast with
        // ClassCastException instead, so every returned value is a BrickSlotView.
        view as BrickSlotView? ?: throw NullPointerException("null cannot be cast to non-null type com.yandex.bricks.BrickSlotView") }
        else -> { val view: View? = when {
            // With no style values, a plain framework class and its AppCompat counterpart share
            // one branch and both produce the AppCompat widget. This differs from the styled
            // chain, where TextView stays a framework TextView.
            BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
            BrickSlotView::class.java == Button::class.java -> Button(context)
            BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
            BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
            BrickSlotView::class.java == Spinner::class.java -> Spinner(context)
            BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
            BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
            BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
            // RadioGroup appears only in this chain; with style values it would fall through to
            // the ViewFactory fallback.
            BrickSlotView::class.java == RadioGroup::class.java -> RadioGroup(context)
            BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
            BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
            BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
            BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
            BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
            BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(context)
            BrickSlotView::class.java == Space::class.java -> Space(context)
            // This is the matching branch here: BrickSlotView(context) is built with no attribute
            // set and no style, so the view keeps its own default styling.
            BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context)
            BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context)
            BrickSlotView::class.java == View::class.java -> View(context)
            BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context)
            BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
            // SwitchCompat again maps to SwitchCompatView.
            BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context)
            else -> ViewFactory.instance.createView(BrickSlotView::class.java, context)
        }
        // The same null and type check as in the styled chain, so both paths give callers the same
        // guarantee about the returned type.
        view as BrickSlotView? ?: throw NullPointerException("null cannot be cast to non-null type com.yandex.bricks.BrickSlotView") }
    }
}
