/*
 * Creates the brick slot view for the calls screen by comparing a requested view class against a
 * fixed list of widgets and calling the matching constructor. createView has two chains. When both
 * style arguments are zero it uses one-argument constructors, often swapping in the AppCompat
 * variant; otherwise it passes the style values through. Because the requested class is fixed to
 * BrickSlotView, the BrickSlotView branch is taken in either chain. The result is cast back to
 * BrickSlotView for callers such as the calls screen builder.
 */
package com.yandex.messaging.activity.calls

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
 * Holds no state: each call builds a new view, and nothing is cached or shared between calls.
 */
internal object SlotViewFactory {
    // Picks the widget constructor matching the requested view class.
    fun createView(ctx: Context, defStyleAttr: Int, defStyleRes: Int): BrickSlotView {
        // Every branch below compares against this value, which is always BrickSlotView. For
        // example, createView(ctx, 0, 0) reaches BrickSlotView(ctx) and createView(ctx, 0, 5)
        // reaches BrickSlotView(ctx, null, 0, 5).
        val viewClass: Class<*> = BrickSlotView::class.java
        // The unstyled chain runs only when both style arguments are zero. A nonzero value in
        // either one sends the call to the styled chain, which forwards both values.
        val view: View? = if (defStyleAttr == 0 && defStyleRes == 0) {
            // Comparisons use == on Class objects, so only an exact class matches and a subclass
            // of a listed widget falls through to ViewFactory. In this chain a platform class and
            // its AppCompat subclass both yield the AppCompat widget, so a TextView request
            // returns AppCompatTextView.
            if (viewClass == TextView::class.java ||
                viewClass == AppCompatTextView::class.java) {
                AppCompatTextView(ctx)
            } else
                if (viewClass == Button::class.java) {
                    // Button has no AppCompat substitution and is built as the platform widget.
                    // The same holds for Spinner, RadioGroup, CheckedTextView, the two
                    // auto-complete fields, ProgressBar and Space below.
                    Button(ctx)
                } else
                    if (viewClass == ImageView::class.java ||
                        viewClass == AppCompatImageView::class.java) {
                        AppCompatImageView(ctx)
                    } else
                        if (viewClass == EditText::class.java ||
                            viewClass == AppCompatEditText::class.java) {
                            AppCompatEditText(ctx)
                        } else
                            if (viewClass == Spinner::class.java) {
                                Spinner(ctx)
                            } else
                                if (viewClass == ImageButton::class.java ||
                                    viewClass == AppCompatImageButton::class.java) {
                                    AppCompatImageButton(ctx)
                                } else
                                    if (viewClass == CheckBox::class.java ||
                                        viewClass == AppCompatCheckBox::class.java) {
                                        AppCompatCheckBox(ctx)
                                    } else
                                        if (viewClass == RadioButton::class.java ||
                                            viewClass == AppCompatRadioButton::class.java) {
                                            AppCompatRadioButton(ctx)
                                        } else
                                            if (viewClass == RadioGroup::class.java) {
                                                RadioGroup(ctx)
                                            } else
                                                if (viewClass == CheckedTextView::class.java) {
                                                    CheckedTextView(ctx)
                                                } else
                                                    if (viewClass == AutoCompleteTextView::class.java) {
                                                        AutoCompleteTextView(ctx)
                                                    } else
                                                        if (viewClass == MultiAutoCompleteTextView::class.java) {
                                                            MultiAutoCompleteTextView(ctx)
                                                        } else
                                                            if (viewClass == RatingBar::class.java ||
                                                                viewClass == AppCompatRatingBar::class.java) {
                                                                // RatingBar and SeekBar requests are also promoted
                                                                // to their AppCompat versions when no style is
                                                                // given, matching the text, image, edit, button,
                                                                // check box and radio cases above.
                                                                AppCompatRatingBar(ctx)
                                                            } else
                                                                if (viewClass == SeekBar::class.java ||
                                                                    viewClass == AppCompatSeekBar::class.java) {
                                                                    AppCompatSeekBar(ctx)
                                                                } else
                                                                    if (viewClass == ProgressBar::class.java) {
                                                                        ProgressBar(ctx)
                                                                    } else
                                                                        if (viewClass == Space::class.java) {
                                                                            Space(ctx)
                                                                        } else
                                                                            if (viewClass == BrickSlotView::class.java) {
                                                                                // This is the branch the fixed request class reaches
                                                                                // in the unstyled chain, creating the slot view with
                                                                                // only a context and so with its default style.
                                                                                BrickSlotView(ctx)
                                                                            } else
                                                                                if (viewClass == RecyclerView::class.java) {
                                                                                    RecyclerView(ctx)
                                                                                } else
                                                                                    if (viewClass == View::class.java) {
                                                                                        // A plain View request builds a bare View. It is
                                                                                        // checked before Toolbar here and after Toolbar in
                                                                                        // the styled chain, which makes no difference
                                                                                        // because each comparison matches one exact class.
                                                                                        View(ctx)
                                                                                    } else
                                                                                        if (viewClass == Toolbar::class.java) {
                                                                                            Toolbar(ctx)
                                                                                        } else
                                                                                            if (viewClass == FloatingActionButton::class.java) {
                                                                                                FloatingActionButton(ctx)
                                                                                            } else
                                                                                                if (viewClass == SwitchCompat::class.java) {
                                                                                                    // A SwitchCompat request is served by
                                                                                                    // SwitchCompatView rather than SwitchCompat itself,
                                                                                                    // in both chains. Any class not listed falls through
                                                                                                    // to ViewFactory.createView with only the class and
                                                                                                    // the context.
                                                                                                    SwitchCompatView(ctx)
                                                                                                } else
                                                                                                    ViewFactory.createView(BrickSlotView::class.java, ctx)
        } else if (viewClass == TextView::class.java) {
            // In the styled chain, platform and AppCompat classes are matched separately, so a
            // TextView request stays a plain TextView. Platform widgets use the four-argument
            // constructor with a null AttributeSet, receiving both defStyleAttr and defStyleRes.
            TextView(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == AppCompatTextView::class.java) {
            // AppCompat widgets are built with the three-argument constructor, so defStyleRes
            // never reaches them. The same holds for RecyclerView, Toolbar, FloatingActionButton
            // and SwitchCompatView below.
            AppCompatTextView(ctx, null, defStyleAttr)
        } else if (viewClass == Button::class.java) {
            Button(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == ImageView::class.java) {
            ImageView(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == AppCompatImageView::class.java) {
            AppCompatImageView(ctx, null, defStyleAttr)
        } else if (viewClass == EditText::class.java) {
            EditText(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == AppCompatEditText::class.java) {
            AppCompatEditText(ctx, null, defStyleAttr)
        } else if (viewClass == Spinner::class.java) {
            Spinner(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == ImageButton::class.java) {
            ImageButton(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == AppCompatImageButton::class.java) {
            AppCompatImageButton(ctx, null, defStyleAttr)
        } else if (viewClass == CheckBox::class.java) {
            CheckBox(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == AppCompatCheckBox::class.java) {
            AppCompatCheckBox(ctx, null, defStyleAttr)
        } else if (viewClass == RadioButton::class.java) {
            RadioButton(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == AppCompatRadioButton::class.java) {
            AppCompatRadioButton(ctx, null, defStyleAttr)
        } else if (viewClass == CheckedTextView::class.java) {
            CheckedTextView(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == AutoCompleteTextView::class.java) {
            AutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == MultiAutoCompleteTextView::class.java) {
            MultiAutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == RatingBar::class.java) {
            RatingBar(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == AppCompatRatingBar::class.java) {
            AppCompatRatingBar(ctx, null, defStyleAttr)
        } else if (viewClass == SeekBar::class.java) {
            SeekBar(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == AppCompatSeekBar::class.java) {
            AppCompatSeekBar(ctx, null, defStyleAttr)
        } else if (viewClass == ProgressBar::class.java) {
            ProgressBar(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == Space::class.java) {
            Space(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == BrickSlotView::class.java) {
            // The fixed request class lands here whenever either style argument is nonzero, so
            // both values reach the slot view's constructor along with a null AttributeSet.
            BrickSlotView(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == RecyclerView::class.java) {
            RecyclerView(ctx, null, defStyleAttr)
        } else if (viewClass == Toolbar::class.java) {
            Toolbar(ctx, null, defStyleAttr)
        } else if (viewClass == View::class.java) {
            View(ctx, null, defStyleAttr, defStyleRes)
        } else if (viewClass == FloatingActionButton::class.java) {
            FloatingActionButton(ctx, null, defStyleAttr)
        } else if (viewClass == SwitchCompat::class.java) {
            SwitchCompatView(ctx, null, defStyleAttr)
        } else {
            // Unlisted classes fall back to ViewFactory.createView. Unlike the unstyled fallback,
            // this call also receives both style values.
            ViewFactory.createView(BrickSlotView::class.java, ctx, defStyleAttr, defStyleRes)
        }
        // The cast requires the chosen branch to have produced a BrickSlotView. With the fixed
        // request class, both chains end in a BrickSlotView constructor, so the value cast here is
        // a BrickSlotView in either case.
        return view as BrickSlotView
    }
}
