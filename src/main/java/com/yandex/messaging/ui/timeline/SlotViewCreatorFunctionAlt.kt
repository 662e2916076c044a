/*
 * Builds a slot view from a context and two integers, choosing a constructor by comparing
 * BrickSlotView's class against a fixed list of widget classes. All of the work happens inside
 * invoke. It first checks whether both integers are zero, then walks an else-if chain in which the
 * first class equal to BrickSlotView selects the constructor. With both integers zero only the
 * context is passed, and several platform widgets become their AppCompat forms; otherwise a null
 * AttributeSet is passed along with the two integers. The result is cast to BrickSlotView and
 * returned as View, and the object holds no state.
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
 * A singleton usable wherever a (Context, Int, Int) -> View function is expected; the argument
 * order is context, then attrs, then defStyleAttrs.
 */
object SlotViewCreatorFunctionAlt : (Context, Int, Int) -> View {

    /**
     * Despite its name, attrs never serves as an AttributeSet. The styled constructors receive
     * null in that slot, attrs in the defStyleAttr position and defStyleAttrs in the defStyleRes
     * position. A call with (ctx, someAttr, someStyle) therefore looks someAttr up in the theme
     * and uses someStyle as the fallback style.
     */
    override fun invoke(
        contextView: Context,
        attrs: Int,
        defStyleAttrs: Int,
    ): View {
        // Both integers must be zero for the context-only constructors. A call such as (ctx, 0,
        // style) has one non-zero value, so it takes the styled branch with attrs = 0. The as
        // BrickSlotView after the whole expression applies to every branch, so any view not of
        // that class throws ClassCastException.
        return if (attrs == 0 && defStyleAttrs == 0) {
            // Cases compare Class objects for exact equality, never subtype relations, so at most
            // one case can match and their order does not decide the result. TextView and
            // AppCompatTextView share this case, and both yield AppCompatTextView.
            if (BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java) {
                // Context-only construction leaves the AttributeSet null and both style values
                // zero, so the widget's default theme style applies.
                AppCompatTextView(
                    contextView,
                )
            } else if (BrickSlotView::class.java == Button::class.java) {
                // Button and other platform widgets in this branch, such as Spinner, RadioGroup,
                // CheckedTextView, the auto-complete fields, ProgressBar and Space, are created as
                // their own class with no AppCompat substitute.
                Button(
                    contextView,
                )
            } else if (BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java) {
                // ImageView, EditText, ImageButton, CheckBox, RadioButton, RatingBar and SeekBar
                // each share one case with their AppCompat name, and every such case builds the
                // AppCompat class.
                AppCompatImageView(
                    contextView,
                )
            } else if (BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(
                    contextView,
                )
            } else if (BrickSlotView::class.java == Spinner::class.java) {
                Spinner(
                    contextView,
                )
            } else if (BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(
                    contextView,
                )
            } else if (BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(
                    contextView,
                )
            } else if (BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(
                    contextView,
                )
            } else if (BrickSlotView::class.java == RadioGroup::class.java) {
                // Only this branch has a RadioGroup case; the styled branch has none.
                RadioGroup(
                    contextView,
                )
            } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                CheckedTextView(
                    contextView,
                )
            } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(
                    contextView,
                )
            } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(
                    contextView,
                )
            } else if (BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(
                    contextView,
                )
            } else if (BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(
                    contextView,
                )
            } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                ProgressBar(
                    contextView,
                )
            } else if (BrickSlotView::class.java == Space::class.java) {
                Space(
                    contextView,
                )
            } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                // BrickSlotView gets only the context here, while the styled branch calls its
                // four-argument constructor.
                BrickSlotView(
                    contextView,
                )
            } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                RecyclerView(
                    contextView,
                )
            } else if (BrickSlotView::class.java == View::class.java) {
                View(
                    contextView,
                )
            } else if (BrickSlotView::class.java == Toolbar::class.java) {
                Toolbar(
                    contextView,
                )
            } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(
                    contextView,
                )
            } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
                // A SwitchCompat request produces SwitchCompatView, both here and in the styled
                // branch.
                SwitchCompatView(
                    contextView,
                )
            } else {
                // Unlisted classes go to ViewFactory.instance with the class and contextView, and
                // the result is cast like that of any other branch.
                ViewFactory.instance.createView(BrickSlotView::class.java, contextView)
            }
        }
        else {
            // This branch runs when attrs or defStyleAttrs is non-zero. Platform and AppCompat
            // classes have separate cases here, so a TextView request yields a plain TextView
            // rather than an AppCompatTextView.
            if (BrickSlotView::class.java == TextView::class.java) {
                // Four-argument platform constructors take both integers. Android uses the
                // defStyleRes slot only when the defStyleAttr slot is 0 or not found in the theme,
                // so (ctx, 0, style) applies style directly.
                TextView(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == AppCompatTextView::class.java) {
                // The AppCompat constructors here take three arguments, so defStyleAttrs is
                // dropped and only attrs styles the view. The same holds for RecyclerView,
                // Toolbar, FloatingActionButton and SwitchCompatView below.
                AppCompatTextView(
                    contextView,
                    null,
                    attrs,
                )
            } else if (BrickSlotView::class.java == Button::class.java) {
                Button(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == ImageView::class.java) {
                ImageView(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(
                    contextView,
                    null,
                    attrs,
                )
            } else if (BrickSlotView::class.java == EditText::class.java) {
                EditText(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(
                    contextView,
                    null,
                    attrs,
                )
            } else if (BrickSlotView::class.java == Spinner::class.java) {
                Spinner(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == ImageButton::class.java) {
                ImageButton(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(
                    contextView,
                    null,
                    attrs,
                )
            } else if (BrickSlotView::class.java == CheckBox::class.java) {
                CheckBox(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(
                    contextView,
                    null,
                    attrs,
                )
            } else if (BrickSlotView::class.java == RadioButton::class.java) {
                RadioButton(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(
                    contextView,
                    null,
                    attrs,
                )
            } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                CheckedTextView(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == RatingBar::class.java) {
                RatingBar(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(
                    contextView,
                    null,
                    attrs,
                )
            } else if (BrickSlotView::class.java == SeekBar::class.java) {
                SeekBar(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(
                    contextView,
                    null,
                    attrs,
                )
            } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                ProgressBar(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == Space::class.java) {
                Space(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                // BrickSlotView receives both integers through its four-argument constructor, so a
                // non-zero defStyleAttrs does reach it.
                BrickSlotView(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                RecyclerView(
                    contextView,
                    null,
                    attrs,
                )
            } else if (BrickSlotView::class.java == Toolbar::class.java) {
                Toolbar(
                    contextView,
                    null,
                    attrs,
                )
            } else if (BrickSlotView::class.java == View::class.java) {
                // View also takes both integers, keeping defStyleAttrs as its fallback style.
                View(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(
                    contextView,
                    null,
                    attrs,
                )
            } else if(BrickSlotView::class.java == SwitchCompat::class.java) {
                SwitchCompatView(
                    contextView,
                    null,
                    attrs,
                )
            } else {
                // The fallback gets the class, contextView, attrs and defStyleAttrs in that order,
                // matching the positions used by the four-argument constructors above.
                ViewFactory.instance.createView(BrickSlotView::class.java, contextView, attrs, defStyleAttrs)
            }
        } as BrickSlotView
    }
}
