/*
 * Supplies a callable that builds a BrickSlotView from a Context and two optional style ids,
 * exposed as a Function3 that stands for ViewFactory.createView(Context, int, int). The invoke
 * method only forwards its three arguments to createBrickSlotView. That method splits on whether
 * both style ids are zero, then runs a when over identity comparisons of class literals. The
 * comparison that matches is BrickSlotView against itself, so the view returned is a BrickSlotView
 * built with or without the style ids. The cast to BrickSlotView after each when turns any other
 * outcome into a ClassCastException.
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

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A view builder implementation.
 */
object BrickSlotViewFactoryCopy : FunctionReferenceImpl(3, ViewFactory::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1), Function3<Context, Int, Int, View> {
    /**
     * The positional parameters map in order to context, defStyleAttr and defStyleRes; nothing is
     * checked or altered before the call.
     */
    override fun invoke(p1: Context, p2: Int, p3: Int): View {
        return createBrickSlotView(p1, p2, p3)
    }

    /**
     * Creates a [BrickSlotView] instance.
     *
     * @param p0 a parent context
     * @param defStyleAttr default style attribute, or 0
     * @param defStyleRes default style resource, or 0
     * @return created instance
     */
    fun createBrickSlotView(p0: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Both ids must be zero to take the unstyled path; a single non-zero id, as in (ctx, 0,
        // 7), sends the call to the styled branch so that style is kept.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // The when has no subject, so its conditions are tried top to bottom and the first
            // true one wins.
            return when {
                // In this unstyled list, a framework class maps to its AppCompat counterpart:
                // TextView and AppCompatTextView both yield an AppCompatTextView, and the same
                // holds for ImageView, EditText, ImageButton, CheckBox, RadioButton, RatingBar and
                // SeekBar.
                BrickSlotView::class.java === TextView::class.java -> AppCompatTextView(p0)
                BrickSlotView::class.java === AppCompatTextView::class.java -> AppCompatTextView(p0)
                BrickSlotView::class.java === Button::class.java -> Button(p0)
                BrickSlotView::class.java === ImageView::class.java -> AppCompatImageView(p0)
                BrickSlotView::class.java === AppCompatImageView::class.java -> AppCompatImageView(p0)
                BrickSlotView::class.java === EditText::class.java -> AppCompatEditText(p0)
                BrickSlotView::class.java === AppCompatEditText::class.java -> AppCompatEditText(p0)
                BrickSlotView::class.java === Spinner::class.java -> Spinner(p0)
                BrickSlotView::class.java === ImageButton::class.java -> AppCompatImageButton(p0)
                BrickSlotView::class.java === AppCompatImageButton::class.java -> AppCompatImageButton(p0)
                BrickSlotView::class.java === CheckBox::class.java -> AppCompatCheckBox(p0)
                BrickSlotView::class.java === AppCompatCheckBox::class.java -> AppCompatCheckBox(p0)
                BrickSlotView::class.java === RadioButton::class.java -> AppCompatRadioButton(p0)
                BrickSlotView::class.java === AppCompatRadioButton::class.java -> AppCompatRadioButton(p0)
                // RadioGroup appears only in the unstyled list; with style ids it falls through to
                // the ViewFactory fallback.
                BrickSlotView::class.java === RadioGroup::class.java -> RadioGroup(p0)
                BrickSlotView::class.java === CheckedTextView::class.java -> CheckedTextView(p0)
                BrickSlotView::class.java === AutoCompleteTextView::class.java -> AutoCompleteTextView(p0)
                BrickSlotView::class.java === MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p0)
                BrickSlotView::class.java === RatingBar::class.java -> AppCompatRatingBar(p0)
                BrickSlotView::class.java === AppCompatRatingBar::class.java -> AppCompatRatingBar(p0)
                BrickSlotView::class.java === SeekBar::class.java -> AppCompatSeekBar(p0)
                BrickSlotView::class.java === AppCompatSeekBar::class.java -> AppCompatSeekBar(p0)
                BrickSlotView::class.java === ProgressBar::class.java -> ProgressBar(p0)
                BrickSlotView::class.java === Space::class.java -> Space(p0)
                // === on Class objects compares identity, which for classes matches equals, so
                // this is the condition that is true and BrickSlotView(p0) is what this branch
                // returns.
                BrickSlotView::class.java === BrickSlotView::class.java -> BrickSlotView(p0)
                BrickSlotView::class.java === RecyclerView::class.java -> RecyclerView(p0)
                BrickSlotView::class.java === View::class.java -> View(p0)
                BrickSlotView::class.java === Toolbar::class.java -> Toolbar(p0)
                BrickSlotView::class.java === FloatingActionButton::class.java -> FloatingActionButton(p0)
                // SwitchCompat requests produce a SwitchCompatView.
                BrickSlotView::class.java === SwitchCompat::class.java -> SwitchCompatView(p0)
                else -> {
                    // Unlisted classes go to ViewFactory.createView with just the class and the
                    // context, since no style ids are set on this path.
                    ViewFactory.createView(BrickSlotView::class.java, p0)
                }
            } as BrickSlotView
        } else {
            // Styled path: every constructor gets a null AttributeSet and defStyleAttr, and the
            // four-argument ones also get defStyleRes.
            return when {
                BrickSlotView::class.java === TextView::class.java -> TextView(p0, null, defStyleAttr, defStyleRes)
                // AppCompat classes, RecyclerView, Toolbar, FloatingActionButton and
                // SwitchCompatView are built through a three-argument constructor, so defStyleRes
                // is not used in those branches.
                BrickSlotView::class.java === AppCompatTextView::class.java -> AppCompatTextView(p0, null, defStyleAttr)
                BrickSlotView::class.java === Button::class.java -> Button(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === ImageView::class.java -> ImageView(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === AppCompatImageView::class.java -> AppCompatImageView(p0, null, defStyleAttr)
                BrickSlotView::class.java === EditText::class.java -> EditText(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === AppCompatEditText::class.java -> AppCompatEditText(p0, null, defStyleAttr)
                BrickSlotView::class.java === Spinner::class.java -> Spinner(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === ImageButton::class.java -> ImageButton(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === AppCompatImageButton::class.java -> AppCompatImageButton(p0, null, defStyleAttr)
                BrickSlotView::class.java === CheckBox::class.java -> CheckBox(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === AppCompatCheckBox::class.java -> AppCompatCheckBox(p0, null, defStyleAttr)
                BrickSlotView::class.java === RadioButton::class.java -> RadioButton(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === AppCompatRadioButton::class.java -> AppCompatRadioButton(p0, null, defStyleAttr)
                BrickSlotView::class.java === CheckedTextView::class.java -> CheckedTextView(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === AutoCompleteTextView::class.java -> AutoCompleteTextView(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === RatingBar::class.java -> RatingBar(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === AppCompatRatingBar::class.java -> AppCompatRatingBar(p0, null, defStyleAttr)
                BrickSlotView::class.java === SeekBar::class.java -> SeekBar(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === AppCompatSeekBar::class.java -> AppCompatSeekBar(p0, null, defStyleAttr)
                BrickSlotView::class.java === ProgressBar::class.java -> ProgressBar(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === Space::class.java -> Space(p0, null, defStyleAttr, defStyleRes)
                // This is the branch taken here: for (ctx, 5, 7) it returns BrickSlotView(ctx,
                // null, 5, 7), and the cast below then holds.
                BrickSlotView::class.java === BrickSlotView::class.java -> BrickSlotView(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === RecyclerView::class.java -> RecyclerView(p0, null, defStyleAttr)
                BrickSlotView::class.java === Toolbar::class.java -> Toolbar(p0, null, defStyleAttr)
                BrickSlotView::class.java === View::class.java -> View(p0, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java === FloatingActionButton::class.java -> FloatingActionButton(p0, null, defStyleAttr)
                BrickSlotView::class.java === SwitchCompat::class.java -> SwitchCompatView(p0, null, defStyleAttr)
                else -> {
                    // The fallback keeps both style ids, matching the four-argument constructors
                    // above it.
                    ViewFactory.createView(BrickSlotView::class.java, p0, defStyleAttr, defStyleRes)
                }
            } as BrickSlotView
        }
    }
}
