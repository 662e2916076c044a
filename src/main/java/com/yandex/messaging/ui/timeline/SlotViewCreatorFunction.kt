/*
 * Builds a slot view from a context and two style integers, choosing a constructor by comparing
 * BrickSlotView's class against a fixed list of widget classes. Calls arrive through invoke, which
 * forwards to createView. createView first splits on whether both style values are zero, then
 * walks an else-if chain in which the first class equal to BrickSlotView picks the constructor.
 * With both values zero the view is built from the context alone, and several platform widgets are
 * swapped for their AppCompat forms; otherwise the style values go to the constructor with a null
 * AttributeSet. The result is cast to BrickSlotView and returned as View, and the object keeps no
 * state between calls.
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

/**
 * A singleton that implements the function type (Context, Int, Int) -> View, so it can be passed
 * to any code that expects a view-creating function taking a context and two style integers.
 */
object SlotViewCreatorFunction : (Context, Int, Int) -> View {
    /**
     * invoke is the entry used when the object is called as a function; createView can also be
     * called directly with the same arguments and gives the same result.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Delegates straight to createView; the parameters keep their positional order, context
        // first, then defStyleAttr, then defStyleRes.
        return createView(context, defStyleAttr, defStyleRes)
    }
    /**
     * Each view constructor gets defStyleAttr and defStyleRes with a null AttributeSet, so only
     * theme and style references shape the view and no XML attributes do.
     */
    fun createView(
        context: Context,
        defStyleAttr: Int,
        defStyleRes: Int,
    ): View {
        // Both values must be zero to reach the context-only constructors. If either is non-zero,
        // for example defStyleAttr = 0 with a non-zero defStyleRes, the styled branch runs and the
        // zero is passed through unchanged. Whichever branch runs, the trailing as casts its view
        // to BrickSlotView, so a view of any other class throws ClassCastException instead of
        // being returned.
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            // Matching uses exact Class equality rather than isAssignableFrom, so a subclass never
            // matches its parent's case. Since at most one listed class can equal BrickSlotView,
            // the order of the cases does not change which one fires. Requests for TextView and
            // for AppCompatTextView share this case, and both produce an AppCompatTextView.
            if (BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java) {
                // The one-argument constructor leaves the AttributeSet null and both style values
                // zero, so the widget takes its class's default theme style.
                AppCompatTextView(
                    context,
                )
            } else if (BrickSlotView::class.java == Button::class.java) {
                // Button, like Spinner, RadioGroup, CheckedTextView, the auto-complete fields,
                // ProgressBar and Space below, gets no AppCompat substitute in this branch and is
                // built as its own class.
                Button(
                    context,
                )
            } else if (BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java) {
                // ImageView, EditText, ImageButton, CheckBox, RadioButton, RatingBar and SeekBar
                // each share one case with their AppCompat name, and every such case builds the
                // AppCompat class.
                AppCompatImageView(
                    context,
                )
            } else if (BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(
                    context,
                )
            } else if (BrickSlotView::class.java == Spinner::class.java) {
                Spinner(
                    context,
                )
            } else if (BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(
                    context,
                )
            } else if (BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(
                    context,
                )
            } else if (BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(
                    context,
                )
            } else if (BrickSlotView::class.java == RadioGroup::class.java) {
                // Only the context-only branch has a RadioGroup case; the styled branch lists no
                // RadioGroup.
                RadioGroup(
                    context,
                )
            } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                CheckedTextView(
                    context,
                )
            } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(
                    context,
                )
            } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(
                    context,
                )
            } else if (BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(
                    context,
                )
            } else if (BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(
                    context,
                )
            } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                ProgressBar(
                    context,
                )
            } else if (BrickSlotView::class.java == Space::class.java) {
                Space(
                    context,
                )
            } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                // Here BrickSlotView is built from the context alone, whereas the styled branch
                // passes both style values to its four-argument constructor.
                BrickSlotView(
                    context,
                )
            } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                RecyclerView(
                    context,
                )
            } else if (BrickSlotView::class.java == View::class.java) {
                View(
                    context,
                )
            } else if (BrickSlotView::class.java == Toolbar::class.java) {
                Toolbar(
                    context,
                )
            } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(
                    context,
                )
            } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
                // A SwitchCompat request is served by SwitchCompatView rather than SwitchCompat
                // itself, in this branch and in the styled one.
                SwitchCompatView(
                    context,
                )
            } else {
                // Classes with no case here are handed to ViewFactory.instance with the class and
                // the context, and the result goes through the same BrickSlotView cast as every
                // other branch.
                ViewFactory.instance.createView(BrickSlotView::class.java, context)
            }
        }
        else {
            // This branch runs when at least one style value is non-zero. Unlike the context-only
            // branch, platform and AppCompat classes have separate cases here, so a TextView
            // request yields a plain TextView and only an AppCompatTextView request yields the
            // AppCompat widget.
            if (BrickSlotView::class.java == TextView::class.java) {
                // The four-argument form with a null AttributeSet resolves styling from
                // defStyleAttr in the theme. Android falls back to defStyleRes only when that
                // attribute is 0 or not found, so createView(ctx, 0, style) still applies style.
                TextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == AppCompatTextView::class.java) {
                // The AppCompat widgets have no four-argument constructor, so defStyleRes is
                // dropped and only defStyleAttr is applied.
                AppCompatTextView(
                    context,
                    null,
                    defStyleAttr,
                )
            } else if (BrickSlotView::class.java == Button::class.java) {
                Button(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == ImageView::class.java) {
                // Platform widgets in this branch, ImageView among them, receive both style
                // values, while the AppCompat case that follows each one receives only
                // defStyleAttr.
                ImageView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(
                    context,
                    null,
                    defStyleAttr,
                )
            } else if (BrickSlotView::class.java == EditText::class.java) {
                EditText(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(
                    context,
                    null,
                    defStyleAttr,
                )
            } else if (BrickSlotView::class.java == Spinner::class.java) {
                Spinner(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == ImageButton::class.java) {
                ImageButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(
                    context,
                    null,
                    defStyleAttr,
                )
            } else if (BrickSlotView::class.java == CheckBox::class.java) {
                CheckBox(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(
                    context,
                    null,
                    defStyleAttr,
                )
            } else if (BrickSlotView::class.java == RadioButton::class.java) {
                RadioButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(
                    context,
                    null,
                    defStyleAttr,
                )
            } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                CheckedTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == RatingBar::class.java) {
                RatingBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(
                    context,
                    null,
                    defStyleAttr,
                )
            } else if (BrickSlotView::class.java == SeekBar::class.java) {
                SeekBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(
                    context,
                    null,
                    defStyleAttr,
                )
            } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                ProgressBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == Space::class.java) {
                Space(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                // BrickSlotView gets both style values here, so a non-zero defStyleRes does reach
                // it, unlike the three-argument cases that follow.
                BrickSlotView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                // RecyclerView, Toolbar and FloatingActionButton also take at most three arguments
                // here, so defStyleRes has no effect on them.
                RecyclerView(
                    context,
                    null,
                    defStyleAttr,
                )
            } else if (BrickSlotView::class.java == Toolbar::class.java) {
                Toolbar(
                    context,
                    null,
                    defStyleAttr,
                )
            } else if (BrickSlotView::class.java == View::class.java) {
                View(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes,
                )
            } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(
                    context,
                    null,
                    defStyleAttr,
                )
            } else if(BrickSlotView::class.java == SwitchCompat::class.java) {
                // SwitchCompatView is called with three arguments, so defStyleRes does not reach
                // it either.
                SwitchCompatView(
                    context,
                    null,
                    defStyleAttr,
                )
            } else {
                // The fallback receives the class, the context and both style values, in the same
                // order as createView's own parameters.
                ViewFactory.instance.createView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
            }
        } as BrickSlotView
    }
}
