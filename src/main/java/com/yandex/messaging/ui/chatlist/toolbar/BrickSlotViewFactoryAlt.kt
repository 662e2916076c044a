/*
 * Builds a BrickSlotView from a Context and two style values, with no XML attribute set, through
 * the same class-comparison chains as BrickSlotViewFactory. A zero check on both defStyleAttr and
 * defStyleRes picks either the unstyled chain, which prefers AppCompat constructors, or the styled
 * chain, which forwards the style values. Inside each chain, BrickSlotView::class.java is compared
 * with widget classes in turn, and classes not listed fall through to ViewFactory. No fields are
 * kept, so repeated or interleaved calls do not affect each other. The chosen branch's value is
 * cast to BrickSlotView on return.
 */
package com.yandex.messaging.ui.chatlist.toolbar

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

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView

import app.view.ViewFactory
import widgets.SwitchCompatView

/**
 * Holds no fields; createView is its sole function, and each constructor branch returns a newly
 * built view.
 */
object BrickSlotViewFactoryAlt {
    // Without style arguments the AppCompat variants are created; otherwise the styles are passed through.
    fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): BrickSlotView =
        (if (defStyleAttr == 0 && defStyleRes == 0) {
            // Comparing Class objects with == checks identity, so only the exact type matches and
            // inheritance is ignored; the order of branches therefore never changes the outcome.
            // Worked case: defStyleAttr = 3 with defStyleRes = 0 skips this chain, since both
            // values must be zero to enter it.
            if (BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java) {
                // Both TextView and AppCompatTextView produce an AppCompatTextView in this chain;
                // only the styled chain separates them.
                AppCompatTextView(context)
            } else if (BrickSlotView::class.java == Button::class.java) {
                // Unlike the paired tests nearby, Button is built as the framework class here.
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
                // This chain alone has a RadioGroup branch; a styled request for RadioGroup finds
                // no match below and ends at createStyledView.
                RadioGroup(context)
            } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                CheckedTextView(context)
            } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context)
            } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context)
            } else if (BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java) {
                // RatingBar and SeekBar requests, framework or AppCompat, both yield the AppCompat
                // classes.
                AppCompatRatingBar(context)
            } else if (BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context)
            } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                ProgressBar(context)
            } else if (BrickSlotView::class.java == Space::class.java) {
                Space(context)
            } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                // The class equals itself, so this branch is taken for unstyled calls and returns
                // the one-argument BrickSlotView constructor's result.
                BrickSlotView(context)
            } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                RecyclerView(context)
            } else if (BrickSlotView::class.java == View::class.java) {
                View(context)
            } else if (BrickSlotView::class.java == Toolbar::class.java) {
                // The Toolbar compared and built here is androidx.appcompat.widget.Toolbar, as
                // imported.
                Toolbar(context)
            } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context)
            } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
                // A SwitchCompat match produces a SwitchCompatView from the widgets package rather
                // than SwitchCompat itself.
                SwitchCompatView(context)
            } else {
                // Unmatched classes are delegated to ViewFactory.createView with the Context.
                // Whatever it returns must be a BrickSlotView, or the final cast throws
                // ClassCastException.
                ViewFactory.createView(BrickSlotView::class.java, context)
            }
        } else if (BrickSlotView::class.java == TextView::class.java) {
            // From this branch down, null is passed as the AttributeSet, leaving the style
            // arguments and the theme as the only source of attributes. Framework widgets use
            // four-argument constructors and so receive defStyleRes as well.
            TextView(context, null, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == AppCompatTextView::class.java) {
            // AppCompat widgets, RecyclerView, Toolbar, FloatingActionButton and SwitchCompatView
            // are built with only defStyleAttr, so any defStyleRes is lost. For defStyleAttr = 0
            // and defStyleRes = 9, these get no style from the call.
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
            // Styled calls end at this self-match and pass defStyleAttr and defStyleRes unchanged
            // to the four-argument constructor.
            BrickSlotView(context, null, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == RecyclerView::class.java) {
            RecyclerView(context, null, defStyleAttr)
        } else if (BrickSlotView::class.java == Toolbar::class.java) {
            Toolbar(context, null, defStyleAttr)
        } else if (BrickSlotView::class.java == View::class.java) {
            // View sits below Toolbar in this chain and above it in the unstyled one, which is
            // harmless because each comparison is exact.
            View(context, null, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
            FloatingActionButton(context, null, defStyleAttr)
        } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
            SwitchCompatView(context, null, defStyleAttr)
        } else {
            // Anything unmatched is passed to ViewFactory.createStyledView along with both style
            // values. The branches return different View types, so the whole if-expression is
            // typed as a common supertype and needs the cast that follows.
            ViewFactory.createStyledView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
        }) as BrickSlotView
}
