/*
 * Creates one BrickSlotView in code, with no XML attributes, by choosing a constructor from a
 * chain of exact Class comparisons against framework, AppCompat, RecyclerView, Toolbar and
 * Material widget types. Only one input decides the outer split: whether both style arguments are
 * zero. Each inner chain then compares BrickSlotView::class.java with one widget class after
 * another until a branch matches, or it falls through to ViewFactory. The object holds no state,
 * so calls need no particular order. Whichever branch runs, its value is cast to BrickSlotView
 * before it is returned.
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
 * Stateless singleton whose only member is createView; the constructor branches build a fresh view
 * on every call.
 */
object BrickSlotViewFactory {
    // Without style arguments the AppCompat variants are created; otherwise the styles are passed through.
    fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): BrickSlotView =
        (if (defStyleAttr == 0 && defStyleRes == 0) {
            // Each test uses == on Class objects, which compares identity, so a branch matches
            // only the exact class and never a subclass or superclass. For that reason, reordering
            // the branches cannot change which one matches. Example: defStyleAttr = 0 with
            // defStyleRes = 0 enters this chain, but defStyleAttr = 0 with defStyleRes = 7 goes to
            // the styled chain, because the && needs both values to be zero.
            if (BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java) {
                // Framework TextView and AppCompatTextView both yield AppCompatTextView here,
                // while the styled chain below treats them as separate branches.
                AppCompatTextView(context)
            } else if (BrickSlotView::class.java == Button::class.java) {
                // Button stays the plain framework class in this chain, unlike the neighbouring
                // pairs that map to AppCompat variants.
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
                // RadioGroup is tested only in this unstyled chain; the styled chain has no
                // RadioGroup branch, so a styled request for it would reach the createStyledView
                // fallback.
                RadioGroup(context)
            } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                CheckedTextView(context)
            } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context)
            } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context)
            } else if (BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java) {
                // RatingBar and SeekBar pairs collapse onto their AppCompat variants, in the same
                // way as the text, image, edit, button, check box and radio pairs above.
                AppCompatRatingBar(context)
            } else if (BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context)
            } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                ProgressBar(context)
            } else if (BrickSlotView::class.java == Space::class.java) {
                Space(context)
            } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                // BrickSlotView's class compared with itself is the test that holds, so an
                // unstyled call returns the result of this one-argument constructor.
                BrickSlotView(context)
            } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                RecyclerView(context)
            } else if (BrickSlotView::class.java == View::class.java) {
                View(context)
            } else if (BrickSlotView::class.java == Toolbar::class.java) {
                // Toolbar here is the androidx AppCompat Toolbar from the imports, not the
                // framework android.widget.Toolbar.
                Toolbar(context)
            } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context)
            } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
                // The test names SwitchCompat but builds SwitchCompatView from the widgets
                // package, and the styled chain does the same.
                SwitchCompatView(context)
            } else {
                // Any class not listed is handed to ViewFactory.createView along with the Context.
                // Its result still passes through the cast at the end, so anything other than a
                // BrickSlotView would throw ClassCastException there.
                ViewFactory.createView(BrickSlotView::class.java, context)
            }
        } else if (BrickSlotView::class.java == TextView::class.java) {
            // Every branch from here on passes null as the AttributeSet, so attributes can come
            // only from defStyleAttr, defStyleRes and the Context theme. Framework classes receive
            // both style values through their four-argument constructors.
            TextView(context, null, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == AppCompatTextView::class.java) {
            // The AppCompat variants, RecyclerView, Toolbar, FloatingActionButton and
            // SwitchCompatView get only defStyleAttr, so defStyleRes is dropped on those branches.
            // With defStyleAttr = 0 and defStyleRes = 5, they receive no style from the arguments
            // at all.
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
            // This exact self-match is the branch a styled call takes, and it forwards both style
            // values to the four-argument constructor.
            BrickSlotView(context, null, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == RecyclerView::class.java) {
            RecyclerView(context, null, defStyleAttr)
        } else if (BrickSlotView::class.java == Toolbar::class.java) {
            Toolbar(context, null, defStyleAttr)
        } else if (BrickSlotView::class.java == View::class.java) {
            // View comes after Toolbar here but before it in the unstyled chain; since every test
            // is an exact match, the order makes no difference.
            View(context, null, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
            FloatingActionButton(context, null, defStyleAttr)
        } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
            SwitchCompatView(context, null, defStyleAttr)
        } else {
            // Unlisted classes go to ViewFactory.createStyledView with the class, the Context and
            // both style values. The if-expression's branches yield different View types, so its
            // static type is a common supertype, and the cast on the next line narrows it to
            // BrickSlotView.
            ViewFactory.createStyledView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
        }) as BrickSlotView
}
