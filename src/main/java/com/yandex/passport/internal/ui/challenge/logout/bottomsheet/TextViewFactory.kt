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
     * forwarded, so p1 = 0 with p2 set still counts as styled.
     */
    override fun invoke(p0: Context, p1: Int,
        p2: Int): View = if (p1 == 0 && p2 == 0) { when {
            // TextView::class.java equals itself, so this first condition always holds and the
            // unstyled result is always an AppCompatTextView; no later branch is reached.
            TextView::class.java == TextView::class.java ||
                TextView::class.java == AppCompatTextView::class.java ->
                    AppCompatTextView(p0) as TextView
            TextView::class.java == Button::class.java -> Button(p0) as TextView
            TextView::class.java == ImageView::class.java ||
                TextView::class.java == AppCompatImageView::class.java ->
                    AppCompatImageView(p0) as TextView
            TextView::class.java == EditText::class.java ||
                TextView::class.java == AppCompatEditText::class.java ->
                    AppCompatEditText(p0) as TextView
            TextView::class.java == Spinner::class.java ->
                    Spinner(p0) as TextView
            TextView::class.java == ImageButton::class.java ||
                TextView::class.java == AppCompatImageButton::class.java ->
                    AppCompatImageButton(p0) as TextView
            TextView::class.java == CheckBox::class.java ||
                TextView::class.java == AppCompatCheckBox::class.java ->
                    AppCompatCheckBox(p0) as TextView
            TextView::class.java == RadioButton::class.java ||
                TextView::class.java == AppCompatRadioButton::class.java ->
                    AppCompatRadioButton(p0) as TextView
            TextView::class.java == RadioGroup::class.java ->
                    RadioGroup(p0) as TextView
            TextView::class.java == CheckedTextView::class.java ->
                    CheckedTextView(p0) as TextView
            TextView::class.java == AutoCompleteTextView::class.java ->
                    AutoCompleteTextView(p0) as TextView
            TextView::class.java == MultiAutoCompleteTextView::class.java ->
                    MultiAutoCompleteTextView(p0) as TextView
            TextView::class.java == RatingBar::class.java ||
                TextView::class.java == AppCompatRatingBar::class.java ->
                    AppCompatRatingBar(p0) as TextView
            TextView::class.java == SeekBar::class.java ||
                TextView::class.java == AppCompatSeekBar::class.java ->
                    AppCompatSeekBar(p0) as TextView
            TextView::class.java == ProgressBar::class.java ->
                    ProgressBar(p0) as TextView
            TextView::class.java == Space::class.java ->
                    Space(p0) as TextView
            TextView::class.java == RecyclerView::class.java ->
                    RecyclerView(p0) as TextView
            TextView::class.java == android.view.View::class.java ->
                    android.view.View(p0) as TextView
            TextView::class.java == Toolbar::class.java ->
                    Toolbar(p0) as TextView
            TextView::class.java == FloatingActionButton::class.java ->
                    FloatingActionButton(p0) as TextView
            TextView::class.java == SwitchCompat::class.java ->
                    SwitchCompatView(p0) as TextView
            else -> Default.createView(TextView::class.java, p0) as TextView
        }
    } else { when {
            // In the styled path this is the first condition and is always true, so a plain
            // TextView is built with p1 as the default style attribute and p2 as the default style
            // resource, not the AppCompat variant used without a style.
            TextView::class.java == TextView::class.java ->
                    TextView(p0, null, p1, p2) as TextView
            // AppCompat constructors take only the style attribute, so p2 would be ignored on
            // these branches; this matters only if the type checked here changes.
            TextView::class.java == AppCompatTextView::class.java ->
                    AppCompatTextView(p0, null, p1) as TextView
            TextView::class.java == Button::class.java ->
                    Button(p0, null, p1, p2) as TextView
            // A cast from ImageView to TextView would throw ClassCastException, since neither
            // extends the other; these branches stay harmless only while the first condition keeps
            // matching.
            TextView::class.java == ImageView::class.java ->
                    ImageView(p0, null, p1, p2) as TextView
            TextView::class.java == AppCompatImageView::class.java ->
                    AppCompatImageView(p0, null, p1) as TextView
            TextView::class.java == EditText::class.java ->
                    EditText(p0, null, p1, p2) as TextView
            TextView::class.java == AppCompatEditText::class.java ->
                    AppCompatEditText(p0, null, p1) as TextView
            TextView::class.java == Spinner::class.java ->
                    Spinner(p0, null, p1, p2) as TextView
            TextView::class.java == ImageButton::class.java ->
                    ImageButton(p0, null, p1, p2) as TextView
            TextView::class.java == AppCompatImageButton::class.java ->
                    AppCompatImageButton(p0, null, p1) as TextView
            TextView::class.java == CheckBox::class.java ->
                    CheckBox(p0, null, p1, p2) as TextView
            TextView::class.java == AppCompatCheckBox::class.java ->
                    AppCompatCheckBox(p0, null, p1) as TextView
            TextView::class.java == RadioButton::class.java ->
                    RadioButton(p0, null, p1, p2) as TextView
            TextView::class.java == AppCompatRadioButton::class.java ->
                    AppCompatRadioButton(p0, null, p1) as TextView
            TextView::class.java == CheckedTextView::class.java ->
                    CheckedTextView(p0, null, p1, p2) as TextView
            TextView::class.java == AutoCompleteTextView::class.java ->
                    AutoCompleteTextView(p0, null, p1, p2) as TextView
            TextView::class.java == MultiAutoCompleteTextView::class.java ->
                    MultiAutoCompleteTextView(p0, null, p1, p2) as TextView
            TextView::class.java == RatingBar::class.java ->
                    RatingBar(p0, null, p1, p2) as TextView
            TextView::class.java == AppCompatRatingBar::class.java ->
                    AppCompatRatingBar(p0, null, p1) as TextView
            TextView::class.java == SeekBar::class.java ->
                    SeekBar(p0, null, p1, p2) as TextView
            TextView::class.java == AppCompatSeekBar::class.java ->
                    AppCompatSeekBar(p0, null, p1) as TextView
            TextView::class.java == ProgressBar::class.java ->
                    ProgressBar(p0, null, p1, p2) as TextView
            TextView::class.java == Space::class.java ->
                    Space(p0, null, p1, p2) as TextView
            TextView::class.java == RecyclerView::class.java ->
                    RecyclerView(p0, null, p1) as TextView
            TextView::class.java == Toolbar::class.java ->
                    Toolbar(p0, null, p1) as TextView
            TextView::class.java == android.view.View::class.java ->
                    android.view.View(p0, null, p1, p2) as TextView
            TextView::class.java == FloatingActionButton::class.java ->
                    FloatingActionButton(p0, null, p1) as TextView
            TextView::class.java == SwitchCompat::class.java ->
                    SwitchCompatView(p0, null, p1) as TextView
            // SlotView is handled only when a style is given; without one it would go to
            // Default.createView.
            TextView::class.java == SlotView::class.java ->
                    SlotView(p0, null, p1, p2) as TextView
            else -> Default.createStyledView(TextView::class.java, p0, p1, p2) as TextView
        }
    }

    /**
     * One shared instance, exposed as a static field, so Java callers can read it without a
     * companion accessor.
     */
    public companion object {
      @JvmField
      public val instance = TextViewFactory()
    }
  }
