/*
 * Creates the view for a brick slot from a context and two style values, offered as a
 * three-argument function that returns a View. invoke passes its arguments straight to createView,
 * which first chooses between unstyled and styled constructors, then walks a fixed list of widget
 * classes and builds the first one whose class equals BrickSlotView's class. The result is cast to
 * BrickSlotView before it is returned, so a caller gets either a BrickSlotView or a
 * ClassCastException. The object keeps no fields, so calls share no state and may come in any
 * order.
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

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import app.view.ViewFactory

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView

import widgets.SwitchCompatView

/**
 * A singleton implementing Function3, so it can be passed wherever a (Context, Int, Int) -> View
 * function is expected; the two Int arguments are the default style attribute and the default
 * style resource, in that order.
 */
private object BrickSlotViewFactory : Function3<Context, Int, Int, View> {
    // Uses the plain constructor when no style is given, otherwise the styled one.
    private fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // The branches of this subject-less when are tested top to bottom and the first true one
        // supplies the view; the cast on the whole expression narrows it to BrickSlotView and
        // throws if the chosen constructor built some other widget type.
        return when {
            // Only the pair (0, 0) counts as unstyled; a call with defStyleAttr 0 and defStyleRes
            // set, or the reverse, takes the styled path below so that the one nonzero value still
            // reaches a constructor.
            defStyleAttr == 0 && defStyleRes == 0 -> {
                when {
                    // In the unstyled path a framework class and its AppCompat counterpart share
                    // one branch that builds the AppCompat widget, so asking for TextView yields
                    // an AppCompatTextView; ImageView, EditText, ImageButton, CheckBox,
                    // RadioButton, RatingBar and SeekBar follow the same rule.
                    BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java -> {
                        AppCompatTextView(context)
                    }
                    BrickSlotView::class.java == Button::class.java -> {
                        Button(context)
                    }
                    BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java -> {
                        AppCompatImageView(context)
                    }
                    BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java -> {
                        AppCompatEditText(context)
                    }
                    BrickSlotView::class.java == Spinner::class.java -> {
                        Spinner(context)
                    }
                    BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java -> {
                        AppCompatImageButton(context)
                    }
                    BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == androidx.appcompat.widget.AppCompatCheckBox::class.java -> {
                        androidx.appcompat.widget.AppCompatCheckBox(context)
                    }
                    BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == androidx.appcompat.widget.AppCompatRadioButton::class.java -> {
                        androidx.appcompat.widget.AppCompatRadioButton(context)
                    }
                    BrickSlotView::class.java == RadioGroup::class.java -> {
                        RadioGroup(context)
                    }
                    BrickSlotView::class.java == CheckedTextView::class.java -> {
                        CheckedTextView(context)
                    }
                    BrickSlotView::class.java == AutoCompleteTextView::class.java -> {
                        AutoCompleteTextView(context)
                    }
                    BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> {
                        MultiAutoCompleteTextView(context)
                    }
                    BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == androidx.appcompat.widget.AppCompatRatingBar::class.java -> {
                        androidx.appcompat.widget.AppCompatRatingBar(context)
                    }
                    BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == androidx.appcompat.widget.AppCompatSeekBar::class.java -> {
                        androidx.appcompat.widget.AppCompatSeekBar(context)
                    }
                    BrickSlotView::class.java == ProgressBar::class.java -> {
                        ProgressBar(context)
                    }
                    BrickSlotView::class.java == Space::class.java -> {
                        Space(context)
                    }
                    // A class compared with itself is equal whenever evaluation gets this far, so
                    // the one-argument BrickSlotView constructor is used unless BrickSlotView's
                    // class matched an entry above.
                    BrickSlotView::class.java == BrickSlotView::class.java -> {
                        BrickSlotView(context)
                    }
                    BrickSlotView::class.java == RecyclerView::class.java -> {
                        RecyclerView(context)
                    }
                    BrickSlotView::class.java == View::class.java -> {
                        View(context)
                    }
                    BrickSlotView::class.java == Toolbar::class.java -> {
                        Toolbar(context)
                    }
                    BrickSlotView::class.java == FloatingActionButton::class.java -> {
                        FloatingActionButton(context)
                    }
                    BrickSlotView::class.java == SwitchCompat::class.java -> {
                        // A SwitchCompat request is answered with SwitchCompatView from the
                        // widgets package rather than with SwitchCompat itself, and the styled
                        // path does the same.
                        SwitchCompatView(context)
                    }

                    else -> {
                        ViewFactory.createView(BrickSlotView::class.java, context)
                    }
                }
            }
            else -> {
                // In the styled path framework and AppCompat classes get separate branches:
                // framework widgets take the four-argument constructor with both style values,
                // while AppCompat widgets, RecyclerView, Toolbar, FloatingActionButton and
                // SwitchCompatView take three arguments and receive only defStyleAttr. For
                // example, (context, 0, someStyleRes) aimed at AppCompatTextView calls
                // AppCompatTextView(context, null, 0), so the style resource has no effect on that
                // widget.
                when {
                    BrickSlotView::class.java == TextView::class.java -> {
                        // The AttributeSet is null, so no XML attributes are read; the look comes
                        // from defStyleAttr, and defStyleRes is consulted only when defStyleAttr
                        // is 0 or does not resolve in the theme.
                        TextView(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == AppCompatTextView::class.java -> {
                        AppCompatTextView(context, null, defStyleAttr)
                    }
                    BrickSlotView::class.java == Button::class.java -> {
                        Button(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == ImageView::class.java -> {
                        ImageView(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == AppCompatImageView::class.java -> {
                        AppCompatImageView(context, null, defStyleAttr)
                    }
                    BrickSlotView::class.java == EditText::class.java -> {
                        EditText(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == AppCompatEditText::class.java -> {
                        AppCompatEditText(context, null, defStyleAttr)
                    }
                    BrickSlotView::class.java == Spinner::class.java -> {
                        Spinner(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == ImageButton::class.java -> {
                        ImageButton(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == AppCompatImageButton::class.java -> {
                        AppCompatImageButton(context, null, defStyleAttr)
                    }
                    BrickSlotView::class.java == CheckBox::class.java -> {
                        CheckBox(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == androidx.appcompat.widget.AppCompatCheckBox::class.java -> {
                        androidx.appcompat.widget.AppCompatCheckBox(context, null, defStyleAttr)
                    }
                    BrickSlotView::class.java == RadioButton::class.java -> {
                        RadioButton(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == androidx.appcompat.widget.AppCompatRadioButton::class.java -> {
                        androidx.appcompat.widget.AppCompatRadioButton(context, null, defStyleAttr)
                    }
                    BrickSlotView::class.java == CheckedTextView::class.java -> {
                        CheckedTextView(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == AutoCompleteTextView::class.java -> {
                        AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> {
                        MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == RatingBar::class.java -> {
                        RatingBar(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == androidx.appcompat.widget.AppCompatRatingBar::class.java -> {
                        androidx.appcompat.widget.AppCompatRatingBar(context, null, defStyleAttr)
                    }
                    BrickSlotView::class.java == SeekBar::class.java -> {
                        SeekBar(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == androidx.appcompat.widget.AppCompatSeekBar::class.java -> {
                        androidx.appcompat.widget.AppCompatSeekBar(context, null, defStyleAttr)
                    }
                    BrickSlotView::class.java == ProgressBar::class.java -> {
                        ProgressBar(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == Space::class.java -> {
                        Space(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == BrickSlotView::class.java -> {
                        // As in the unstyled path, this self-comparison holds whenever it is
                        // reached, here building BrickSlotView with the null AttributeSet and both
                        // style values.
                        BrickSlotView(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == RecyclerView::class.java -> {
                        RecyclerView(context, null, defStyleAttr)
                    }
                    BrickSlotView::class.java == Toolbar::class.java -> {
                        Toolbar(context, null, defStyleAttr)
                    }
                    BrickSlotView::class.java == android.view.View::class.java -> {
                        android.view.View(context, null, defStyleAttr, defStyleRes)
                    }
                    BrickSlotView::class.java == FloatingActionButton::class.java -> {
                        FloatingActionButton(context, null, defStyleAttr)
                    }
                    BrickSlotView::class.java == SwitchCompat::class.java -> {
                        SwitchCompatView(context, null, defStyleAttr)
                    }

                    else -> {
                        ViewFactory.createView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
                    }
                }
            }
        } as BrickSlotView
    }

    /**
     * Each call runs createView anew and the object caches nothing, so every invocation yields a
     * newly constructed view.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        return createView(context, defStyleAttr, defStyleRes)
    }
}
