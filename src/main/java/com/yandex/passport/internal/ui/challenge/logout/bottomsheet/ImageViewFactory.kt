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
 * Function reference to `createView(Context, Int, Int)` that builds an [ImageView],
 * using the default style when both style arguments are zero.
 */
public class ImageViewFactory : Function3<Context, Int, Int, View> {

    /**
     * Both style arguments zero selects the default path, which passes no attributes or style; any
     * non-zero value, even just one, takes the styled path that forwards both values to the
     * constructor.
     */
    override fun invoke(p0: Context, p1: Int,
        p2: Int): View = if (p1 == 0 && p2 == 0) { when {
            // Each condition compares two fixed class objects, so every branch's outcome is
            // decided by the type alone; branch order matters only because the first true
            // condition wins.
            ImageView::class.java == TextView::class.java ||
                ImageView::class.java == AppCompatTextView::class.java ->
                    AppCompatTextView(p0) as ImageView
            ImageView::class.java == Button::class.java -> Button(p0) as ImageView
            // ImageView::class.java always equals itself, so this branch always matches and yields
            // an AppCompatImageView; the branches above and below never produce the result here.
            ImageView::class.java == ImageView::class.java ||
                ImageView::class.java == AppCompatImageView::class.java ->
                    AppCompatImageView(p0) as ImageView
            ImageView::class.java == EditText::class.java ||
                ImageView::class.java == AppCompatEditText::class.java ->
                    AppCompatEditText(p0) as ImageView
            ImageView::class.java == Spinner::class.java ->
                    Spinner(p0) as ImageView
            ImageView::class.java == ImageButton::class.java ||
                ImageView::class.java == AppCompatImageButton::class.java ->
                    AppCompatImageButton(p0) as ImageView
            ImageView::class.java == CheckBox::class.java ||
                ImageView::class.java == AppCompatCheckBox::class.java ->
                    AppCompatCheckBox(p0) as ImageView
            ImageView::class.java == RadioButton::class.java ||
                ImageView::class.java == AppCompatRadioButton::class.java ->
                    AppCompatRadioButton(p0) as ImageView
            ImageView::class.java == RadioGroup::class.java ->
                    RadioGroup(p0) as ImageView
            ImageView::class.java == CheckedTextView::class.java ->
                    CheckedTextView(p0) as ImageView
            ImageView::class.java == AutoCompleteTextView::class.java ->
                    AutoCompleteTextView(p0) as ImageView
            ImageView::class.java == MultiAutoCompleteTextView::class.java ->
                    MultiAutoCompleteTextView(p0) as ImageView
            ImageView::class.java == RatingBar::class.java ||
                ImageView::class.java == AppCompatRatingBar::class.java ->
                    AppCompatRatingBar(p0) as ImageView
            ImageView::class.java == SeekBar::class.java ||
                ImageView::class.java == AppCompatSeekBar::class.java ->
                    AppCompatSeekBar(p0) as ImageView
            ImageView::class.java == ProgressBar::class.java ->
                    ProgressBar(p0) as ImageView
            ImageView::class.java == Space::class.java ->
                    Space(p0) as ImageView
            ImageView::class.java == RecyclerView::class.java ->
                    RecyclerView(p0) as ImageView
            ImageView::class.java == android.view.View::class.java ->
                    android.view.View(p0) as ImageView
            ImageView::class.java == Toolbar::class.java ->
                    Toolbar(p0) as ImageView
            ImageView::class.java == FloatingActionButton::class.java ->
                    FloatingActionButton(p0) as ImageView
            ImageView::class.java == SwitchCompat::class.java ->
                    SwitchCompatView(p0) as ImageView
            else -> Default.createView(ImageView::class.java, p0) as ImageView
        }
    } else { when {
            ImageView::class.java == TextView::class.java ->
                    TextView(p0, null, p1, p2) as ImageView
            // AppCompat constructors here take only a style attribute, so p2 is dropped for these
            // types; a caller relying on p2 alone would see no style applied through these
            // branches.
            ImageView::class.java == AppCompatTextView::class.java ->
                    AppCompatTextView(p0, null, p1) as ImageView
            ImageView::class.java == Button::class.java ->
                    Button(p0, null, p1, p2) as ImageView
            // In the styled path this is the first true condition, so a plain ImageView is built
            // with p1 as the default style attribute and p2 as the default style resource, unlike
            // the AppCompat variant chosen when no style is given.
            ImageView::class.java == ImageView::class.java ->
                    ImageView(p0, null, p1, p2) as ImageView
            ImageView::class.java == AppCompatImageView::class.java ->
                    AppCompatImageView(p0, null, p1) as ImageView
            ImageView::class.java == EditText::class.java ->
                    EditText(p0, null, p1, p2) as ImageView
            ImageView::class.java == AppCompatEditText::class.java ->
                    AppCompatEditText(p0, null, p1) as ImageView
            ImageView::class.java == Spinner::class.java ->
                    Spinner(p0, null, p1, p2) as ImageView
            ImageView::class.java == ImageButton::class.java ->
                    ImageButton(p0, null, p1, p2) as ImageView
            ImageView::class.java == AppCompatImageButton::class.java ->
                    AppCompatImageButton(p0, null, p1) as ImageView
            ImageView::class.java == CheckBox::class.java ->
                    CheckBox(p0, null, p1, p2) as ImageView
            ImageView::class.java == AppCompatCheckBox::class.java ->
                    AppCompatCheckBox(p0, null, p1) as ImageView
            ImageView::class.java == RadioButton::class.java ->
                    RadioButton(p0, null, p1, p2) as ImageView
            ImageView::class.java == AppCompatRadioButton::class.java ->
                    AppCompatRadioButton(p0, null, p1) as ImageView
            ImageView::class.java == CheckedTextView::class.java ->
                    CheckedTextView(p0, null, p1, p2) as ImageView
            ImageView::class.java == AutoCompleteTextView::class.java ->
                    AutoCompleteTextView(p0, null, p1, p2) as ImageView
            ImageView::class.java == MultiAutoCompleteTextView::class.java ->
                    MultiAutoCompleteTextView(p0, null, p1, p2) as ImageView
            ImageView::class.java == RatingBar::class.java ->
                    RatingBar(p0, null, p1, p2) as ImageView
            ImageView::class.java == AppCompatRatingBar::class.java ->
                    AppCompatRatingBar(p0, null, p1) as ImageView
            ImageView::class.java == SeekBar::class.java ->
                    SeekBar(p0, null, p1, p2) as ImageView
            ImageView::class.java == AppCompatSeekBar::class.java ->
                    AppCompatSeekBar(p0, null, p1) as ImageView
            ImageView::class.java == ProgressBar::class.java ->
                    ProgressBar(p0, null, p1, p2) as ImageView
            ImageView::class.java == Space::class.java ->
                    Space(p0, null, p1, p2) as ImageView
            ImageView::class.java == RecyclerView::class.java ->
                    RecyclerView(p0, null, p1) as ImageView
            ImageView::class.java == Toolbar::class.java ->
                    Toolbar(p0, null, p1) as ImageView
            // The View branch passes both style values because View has a four-argument
            // constructor; the cast to ImageView would fail for a plain View, but this branch is
            // never reached.
            ImageView::class.java == android.view.View::class.java ->
                    android.view.View(p0, null, p1, p2) as ImageView
            ImageView::class.java == FloatingActionButton::class.java ->
                    FloatingActionButton(p0, null, p1) as ImageView
            ImageView::class.java == SwitchCompat::class.java ->
                    SwitchCompatView(p0, null, p1) as ImageView
            // SlotView appears only in the styled path; with no style it would fall through to
            // Default.createView.
            ImageView::class.java == SlotView::class.java ->
                    SlotView(p0, null, p1, p2) as ImageView
            else -> Default.createStyledView(ImageView::class.java, p0, p1, p2) as ImageView
        }
    }

    /**
     * A single shared instance is exposed as a static field so callers can pass this reference
     * without allocating a new one each time.
     */
    public companion object {
      @JvmField
      public val instance = ImageViewFactory()
    }
  }
