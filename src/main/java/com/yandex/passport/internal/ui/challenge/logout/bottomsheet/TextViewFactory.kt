/*
 * Builds a new TextView for a Context and two style values, as a three-argument function that
 * callers can store and pass around. invoke first chooses between an unstyled and a styled path,
 * then tests class comparisons in order and runs the first branch whose condition holds. With
 * TextView as the compared class, the unstyled path returns an AppCompatTextView and the styled
 * path a platform TextView, both created with a null AttributeSet. The last else on each path
 * hands the class to Default, and the companion shares one instance with no state.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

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
import app.views.AbstractViewHelper
import app.views.Default
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView
import widgets.SwitchCompatView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to `createView(Context, Int, Int)` that builds a [TextView],
 * using the default style when both style arguments are zero.
 */
public class TextViewFactory : Function3<Context, Int, Int, View> {

    /**
     * Both style arguments zero selects the unstyled path; if either is non-zero, both are
     * forwarded, so defStyleAttr = 0 with defStyleRes set still counts as styled.
     */
    override fun invoke(context: Context, defStyleAttr: Int,
        defStyleRes: Int): View = if (defStyleAttr == 0 && defStyleRes == 0) { when {
            // This is the first condition tested, and it holds, so invoke(ctx, 0, 0) returns an
            // AppCompatTextView built from the context alone. TextView and AppCompatTextView share
            // this branch, so a request for either gets the AppCompat class.
            TextView::class.java == TextView::class.java ||
                TextView::class.java == AppCompatTextView::class.java ->
                    AppCompatTextView(context)
            // Branches whose class is a TextView subclass, such as Button, EditText and CheckBox,
            // return without a cast. Branches for non-text types, such as ImageView below, carry
            // an explicit cast to TextView.
            TextView::class.java == Button::class.java -> Button(context)
            TextView::class.java == ImageView::class.java ||
                TextView::class.java == AppCompatImageView::class.java ->
                    AppCompatImageView(context) as TextView
            // Without styles, each platform widget that has an AppCompat counterpart shares a
            // branch with it and is built as the AppCompat class; for example, EditText is built
            // as AppCompatEditText.
            TextView::class.java == EditText::class.java ||
                TextView::class.java == AppCompatEditText::class.java ->
                    AppCompatEditText(context)
            TextView::class.java == Spinner::class.java ->
                    Spinner(context) as TextView
            TextView::class.java == ImageButton::class.java ||
                TextView::class.java == AppCompatImageButton::class.java ->
                    AppCompatImageButton(context) as TextView
            TextView::class.java == CheckBox::class.java ||
                TextView::class.java == AppCompatCheckBox::class.java ->
                    AppCompatCheckBox(context)
            TextView::class.java == RadioButton::class.java ||
                TextView::class.java == AppCompatRadioButton::class.java ->
                    AppCompatRadioButton(context)
            TextView::class.java == RadioGroup::class.java ->
                    RadioGroup(context) as TextView
            // CheckedTextView, AutoCompleteTextView and MultiAutoCompleteTextView have no
            // AppCompat branch and are built from their own classes with the context only.
            TextView::class.java == CheckedTextView::class.java ->
                    CheckedTextView(context)
            TextView::class.java == AutoCompleteTextView::class.java ->
                    AutoCompleteTextView(context)
            TextView::class.java == MultiAutoCompleteTextView::class.java ->
                    MultiAutoCompleteTextView(context)
            TextView::class.java == RatingBar::class.java ||
                TextView::class.java == AppCompatRatingBar::class.java ->
                    AppCompatRatingBar(context) as TextView
            TextView::class.java == SeekBar::class.java ||
                TextView::class.java == AppCompatSeekBar::class.java ->
                    AppCompatSeekBar(context) as TextView
            TextView::class.java == ProgressBar::class.java ->
                    ProgressBar(context) as TextView
            TextView::class.java == Space::class.java ->
                    Space(context) as TextView
            TextView::class.java == RecyclerView::class.java ->
                    RecyclerView(context) as TextView
            TextView::class.java == android.view.View::class.java ->
                    android.view.View(context) as TextView
            TextView::class.java == Toolbar::class.java ->
                    Toolbar(context) as TextView
            TextView::class.java == FloatingActionButton::class.java ->
                    FloatingActionButton(context) as TextView
            // A SwitchCompat request yields SwitchCompatView. A class matched by no branch goes to
            // Default.createView with the class and context, and the result is cast to TextView.
            TextView::class.java == SwitchCompat::class.java ->
                    SwitchCompatView(context)
            else -> Default.createView(TextView::class.java, context) as TextView
        }
    } else { when {
            // In the styled path this is the first condition and is always true, so a plain
            // TextView is built with defStyleAttr as the default style attribute and defStyleRes as
            // the default style resource, not the AppCompat variant used without a style.
            TextView::class.java == TextView::class.java ->
                    TextView(context, null, defStyleAttr, defStyleRes)
            // AppCompat constructors take only the style attribute, so defStyleRes would be ignored
            // on these branches; this matters only if the type checked here changes.
            TextView::class.java == AppCompatTextView::class.java ->
                    AppCompatTextView(context, null, defStyleAttr)
            // Past the first two branches, platform widgets receive both style values through the
            // four-argument constructor. With (ctx, a, r), the framework uses r as the fallback
            // style only when a is 0 or resolves to nothing in the theme.
            TextView::class.java == Button::class.java ->
                    Button(context, null, defStyleAttr, defStyleRes)
            TextView::class.java == ImageView::class.java ->
                    ImageView(context, null, defStyleAttr, defStyleRes) as TextView
            TextView::class.java == AppCompatImageView::class.java ->
                    AppCompatImageView(context, null, defStyleAttr) as TextView
            TextView::class.java == EditText::class.java ->
                    EditText(context, null, defStyleAttr, defStyleRes)
            // Unlike on the unstyled path, AppCompat classes here have branches of their own, so a
            // request for EditText and one for AppCompatEditText build different classes.
            TextView::class.java == AppCompatEditText::class.java ->
                    AppCompatEditText(context, null, defStyleAttr)
            TextView::class.java == Spinner::class.java ->
                    Spinner(context, null, defStyleAttr, defStyleRes) as TextView
            TextView::class.java == ImageButton::class.java ->
                    ImageButton(context, null, defStyleAttr, defStyleRes) as TextView
            TextView::class.java == AppCompatImageButton::class.java ->
                    AppCompatImageButton(context, null, defStyleAttr) as TextView
            TextView::class.java == CheckBox::class.java ->
                    CheckBox(context, null, defStyleAttr, defStyleRes)
            TextView::class.java == AppCompatCheckBox::class.java ->
                    AppCompatCheckBox(context, null, defStyleAttr)
            TextView::class.java == RadioButton::class.java ->
                    RadioButton(context, null, defStyleAttr, defStyleRes)
            TextView::class.java == AppCompatRadioButton::class.java ->
                    AppCompatRadioButton(context, null, defStyleAttr)
            // RadioGroup has no branch on this path, so a request for it would reach the final
            // else and Default.createStyledView.
            TextView::class.java == CheckedTextView::class.java ->
                    CheckedTextView(context, null, defStyleAttr, defStyleRes)
            TextView::class.java == AutoCompleteTextView::class.java ->
                    AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            TextView::class.java == MultiAutoCompleteTextView::class.java ->
                    MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            TextView::class.java == RatingBar::class.java ->
                    RatingBar(context, null, defStyleAttr, defStyleRes) as TextView
            TextView::class.java == AppCompatRatingBar::class.java ->
                    AppCompatRatingBar(context, null, defStyleAttr) as TextView
            TextView::class.java == SeekBar::class.java ->
                    SeekBar(context, null, defStyleAttr, defStyleRes) as TextView
            TextView::class.java == AppCompatSeekBar::class.java ->
                    AppCompatSeekBar(context, null, defStyleAttr) as TextView
            TextView::class.java == ProgressBar::class.java ->
                    ProgressBar(context, null, defStyleAttr, defStyleRes) as TextView
            TextView::class.java == Space::class.java ->
                    Space(context, null, defStyleAttr, defStyleRes) as TextView
            // RecyclerView, Toolbar and FloatingActionButton use three-argument constructors, so
            // defStyleRes is not passed to them.
            TextView::class.java == RecyclerView::class.java ->
                    RecyclerView(context, null, defStyleAttr) as TextView
            TextView::class.java == Toolbar::class.java ->
                    Toolbar(context, null, defStyleAttr) as TextView
            TextView::class.java == android.view.View::class.java ->
                    android.view.View(context, null, defStyleAttr, defStyleRes) as TextView
            TextView::class.java == FloatingActionButton::class.java ->
                    FloatingActionButton(context, null, defStyleAttr) as TextView
            // SwitchCompat maps to SwitchCompatView here too, with defStyleAttr as its only style
            // value.
            TextView::class.java == SwitchCompat::class.java ->
                    SwitchCompatView(context, null, defStyleAttr)
            // SlotView has a branch only on the styled path and receives both style values. The
            // final else forwards the class, the context and both style values to
            // Default.createStyledView.
            TextView::class.java == SlotView::class.java ->
                    SlotView(context, null, defStyleAttr, defStyleRes) as TextView
            else -> Default.createStyledView(TextView::class.java, context, defStyleAttr, defStyleRes) as TextView
        }
    }

    public companion object {
      @JvmField
      public val instance = TextViewFactory()
    }
  }
