/*
 * Builds a new ImageView for a Context and a pair of style values, exposed as a three-argument
 * function so callers can hold it as a value. The single invoke method picks an unstyled or a
 * styled path, then tests a chain of class comparisons in order, and the first condition that
 * holds decides which constructor runs. Because the class on the left of every comparison is
 * ImageView, the unstyled path yields an AppCompatImageView and the styled path a platform
 * ImageView. The final else on each path hands the class, and any style values, to Default, and
 * the companion shares one instance that holds no state.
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
 * Function reference to `createView(Context, Int, Int)` that builds an [ImageView],
 * using the default style when both style arguments are zero.
 */
public class ImageViewFactory : Function3<Context, Int, Int, View> {

    /**
     * Zero in both style arguments selects the unstyled path. Any non-zero value sends both on, so
     * invoke(ctx, 0, r) still takes the styled path and passes 0 as defStyleAttr. Every view built
     * here gets a null AttributeSet, so only the theme defaults named by the two style values can
     * shape it.
     */
    override fun invoke(context: Context, defStyleAttr: Int,
        defStyleRes: Int): View = if (defStyleAttr == 0 && defStyleRes == 0) { when {
            // Conditions are tested top to bottom and only the first true one runs. With ImageView
            // on the left, this pair and the Button check are false, so control moves on to the
            // ImageView branch below.
            ImageView::class.java == TextView::class.java ||
                ImageView::class.java == AppCompatTextView::class.java ->
                    AppCompatTextView(context) as ImageView
            ImageView::class.java == Button::class.java -> Button(context) as ImageView
            // Without styles, ImageView and AppCompatImageView share one branch and both yield
            // AppCompatImageView. A call with (ctx, 0, 0) therefore returns the AppCompat class
            // rather than the platform one.
            ImageView::class.java == ImageView::class.java ||
                ImageView::class.java == AppCompatImageView::class.java ->
                    AppCompatImageView(context)
            // On this path each platform widget that has an AppCompat counterpart shares a branch
            // with it and is built as the AppCompat class, with only the context passed.
            ImageView::class.java == EditText::class.java ||
                ImageView::class.java == AppCompatEditText::class.java ->
                    AppCompatEditText(context) as ImageView
            // Types with no AppCompat counterpart, such as Spinner, RadioGroup and most of those
            // below, are built from their own class with the one-argument constructor.
            ImageView::class.java == Spinner::class.java ->
                    Spinner(context) as ImageView
            // AppCompatImageButton and FloatingActionButton are returned without a cast because
            // both are ImageView subclasses; the other branches carry an explicit cast to
            // ImageView.
            ImageView::class.java == ImageButton::class.java ||
                ImageView::class.java == AppCompatImageButton::class.java ->
                    AppCompatImageButton(context)
            ImageView::class.java == CheckBox::class.java ||
                ImageView::class.java == AppCompatCheckBox::class.java ->
                    AppCompatCheckBox(context) as ImageView
            ImageView::class.java == RadioButton::class.java ||
                ImageView::class.java == AppCompatRadioButton::class.java ->
                    AppCompatRadioButton(context) as ImageView
            ImageView::class.java == RadioGroup::class.java ->
                    RadioGroup(context) as ImageView
            ImageView::class.java == CheckedTextView::class.java ->
                    CheckedTextView(context) as ImageView
            ImageView::class.java == AutoCompleteTextView::class.java ->
                    AutoCompleteTextView(context) as ImageView
            ImageView::class.java == MultiAutoCompleteTextView::class.java ->
                    MultiAutoCompleteTextView(context) as ImageView
            ImageView::class.java == RatingBar::class.java ||
                ImageView::class.java == AppCompatRatingBar::class.java ->
                    AppCompatRatingBar(context) as ImageView
            ImageView::class.java == SeekBar::class.java ||
                ImageView::class.java == AppCompatSeekBar::class.java ->
                    AppCompatSeekBar(context) as ImageView
            ImageView::class.java == ProgressBar::class.java ->
                    ProgressBar(context) as ImageView
            ImageView::class.java == Space::class.java ->
                    Space(context) as ImageView
            ImageView::class.java == RecyclerView::class.java ->
                    RecyclerView(context) as ImageView
            ImageView::class.java == android.view.View::class.java ->
                    android.view.View(context) as ImageView
            ImageView::class.java == Toolbar::class.java ->
                    Toolbar(context) as ImageView
            ImageView::class.java == FloatingActionButton::class.java ->
                    FloatingActionButton(context)
            // A SwitchCompat request is served by SwitchCompatView, not SwitchCompat itself. A
            // class matched by no branch goes to Default.createView with the class and context,
            // and the result is cast to ImageView.
            ImageView::class.java == SwitchCompat::class.java ->
                    SwitchCompatView(context) as ImageView
            else -> Default.createView(ImageView::class.java, context) as ImageView
        }
    } else { when {
            // The styled path keeps platform and AppCompat classes on separate branches, so a
            // request for a platform class and one for its AppCompat class build different objects
            // here.
            ImageView::class.java == TextView::class.java ->
                    TextView(context, null, defStyleAttr, defStyleRes) as ImageView
            // AppCompat constructors here take only a style attribute, so defStyleRes is dropped for
            // these types; a caller relying on defStyleRes alone would see no style applied through
            // these branches.
            ImageView::class.java == AppCompatTextView::class.java ->
                    AppCompatTextView(context, null, defStyleAttr) as ImageView
            // Platform widgets here receive both style values through the four-argument
            // constructor. For example, with (ctx, a, r), a becomes defStyleAttr and r
            // defStyleRes, and the framework falls back to r only when a is 0 or resolves to
            // nothing in the theme.
            ImageView::class.java == Button::class.java ->
                    Button(context, null, defStyleAttr, defStyleRes) as ImageView
            // In the styled path this is the first true condition, so a plain ImageView is built
            // with defStyleAttr as the default style attribute and defStyleRes as the default style
            // resource, unlike the AppCompat variant chosen when no style is given.
            ImageView::class.java == ImageView::class.java ->
                    ImageView(context, null, defStyleAttr, defStyleRes)
            ImageView::class.java == AppCompatImageView::class.java ->
                    AppCompatImageView(context, null, defStyleAttr)
            ImageView::class.java == EditText::class.java ->
                    EditText(context, null, defStyleAttr, defStyleRes) as ImageView
            ImageView::class.java == AppCompatEditText::class.java ->
                    AppCompatEditText(context, null, defStyleAttr) as ImageView
            ImageView::class.java == Spinner::class.java ->
                    Spinner(context, null, defStyleAttr, defStyleRes) as ImageView
            ImageView::class.java == ImageButton::class.java ->
                    ImageButton(context, null, defStyleAttr, defStyleRes)
            ImageView::class.java == AppCompatImageButton::class.java ->
                    AppCompatImageButton(context, null, defStyleAttr)
            ImageView::class.java == CheckBox::class.java ->
                    CheckBox(context, null, defStyleAttr, defStyleRes) as ImageView
            ImageView::class.java == AppCompatCheckBox::class.java ->
                    AppCompatCheckBox(context, null, defStyleAttr) as ImageView
            ImageView::class.java == RadioButton::class.java ->
                    RadioButton(context, null, defStyleAttr, defStyleRes) as ImageView
            ImageView::class.java == AppCompatRadioButton::class.java ->
                    AppCompatRadioButton(context, null, defStyleAttr) as ImageView
            // RadioGroup has no branch on this path, so a request for it would reach the final
            // else and Default.createStyledView.
            ImageView::class.java == CheckedTextView::class.java ->
                    CheckedTextView(context, null, defStyleAttr, defStyleRes) as ImageView
            ImageView::class.java == AutoCompleteTextView::class.java ->
                    AutoCompleteTextView(context, null, defStyleAttr, defStyleRes) as ImageView
            ImageView::class.java == MultiAutoCompleteTextView::class.java ->
                    MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes) as ImageView
            ImageView::class.java == RatingBar::class.java ->
                    RatingBar(context, null, defStyleAttr, defStyleRes) as ImageView
            ImageView::class.java == AppCompatRatingBar::class.java ->
                    AppCompatRatingBar(context, null, defStyleAttr) as ImageView
            ImageView::class.java == SeekBar::class.java ->
                    SeekBar(context, null, defStyleAttr, defStyleRes) as ImageView
            ImageView::class.java == AppCompatSeekBar::class.java ->
                    AppCompatSeekBar(context, null, defStyleAttr) as ImageView
            ImageView::class.java == ProgressBar::class.java ->
                    ProgressBar(context, null, defStyleAttr, defStyleRes) as ImageView
            ImageView::class.java == Space::class.java ->
                    Space(context, null, defStyleAttr, defStyleRes) as ImageView
            // RecyclerView, Toolbar and FloatingActionButton are also built with three arguments,
            // so defStyleRes is not passed to them, just as on the AppCompat branches.
            ImageView::class.java == RecyclerView::class.java ->
                    RecyclerView(context, null, defStyleAttr) as ImageView
            ImageView::class.java == Toolbar::class.java ->
                    Toolbar(context, null, defStyleAttr) as ImageView
            ImageView::class.java == android.view.View::class.java ->
                    android.view.View(context, null, defStyleAttr, defStyleRes) as ImageView
            ImageView::class.java == FloatingActionButton::class.java ->
                    FloatingActionButton(context, null, defStyleAttr)
            // SwitchCompat again maps to SwitchCompatView, with defStyleAttr as its only style
            // value.
            ImageView::class.java == SwitchCompat::class.java ->
                    SwitchCompatView(context, null, defStyleAttr) as ImageView
            // SlotView has a branch only on the styled path and receives both style values; an
            // unstyled request for it would go to Default.createView. The final else forwards the
            // class, the context and both style values to Default.createStyledView.
            ImageView::class.java == SlotView::class.java ->
                    SlotView(context, null, defStyleAttr, defStyleRes) as ImageView
            else -> Default.createStyledView(ImageView::class.java, context, defStyleAttr, defStyleRes) as ImageView
        }
    }

    public companion object {
      @JvmField
      public val instance = ImageViewFactory()
    }
  }
