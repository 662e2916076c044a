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
 * Builds a BrickSlotView from a context plus two style references, matching the (Context, Int,
 * Int) -> View shape so it can be passed wherever such a factory function is expected. The result
 * is always cast to BrickSlotView, so any branch that yields another type fails with a
 * ClassCastException at runtime.
 */
object SlotViewCreatorFunction : (Context, Int, Int) -> View {
    override fun invoke(p1: Context, p2: Int, p3: Int): View {
        // Delegates straight to createView; the parameters keep their positional order, context
        // first, then attrs, then defStyleAttrs.
        return createView(p1 ,p2, p3)
    }
    /**
     * attrs is handed to each view constructor in the defStyleAttr position and defStyleAttrs in
     * the defStyleRes position, both with a null AttributeSet, so only theme and style references
     * shape the view and no XML attributes do.
     */
    fun createView(
        contextView: Context,
        attrs: Int,
        defStyleAttrs: Int,
    ): View {
        // When both style references are zero, only the one-argument constructors are used.
        // Passing zeros would skip the default style a widget looks up in its own single-argument
        // constructor.
        return if (attrs == 0 && defStyleAttrs == 0) {
            // Every comparison is between two fixed class literals, so the outcome is settled when
            // the code is built and never changes with the inputs. A plain TextView request is
            // served by the AppCompat variant here.
            if (BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java) {
                AppCompatTextView(
                    contextView,
                )
            } else if (BrickSlotView::class.java == Button::class.java) {
                Button(
                    contextView,
                )
            } else if (BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java) {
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
                // The only branch whose result survives the final cast.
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
                SwitchCompatView(
                    contextView,
                )
            } else {
                // Falls back to the shared ViewFactory keyed by class when no branch matches,
                // using the context alone.
                ViewFactory.instance.createView(BrickSlotView::class.java, contextView)
            }
        }
        else {
            // With a non-zero style reference, the platform and AppCompat classes are no longer
            // merged, because their constructors take different argument lists.
            if (BrickSlotView::class.java == TextView::class.java) {
                TextView(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == AppCompatTextView::class.java) {
                // The AppCompat widgets have no four-argument constructor, so defStyleAttrs is
                // dropped and only attrs is applied.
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
                BrickSlotView(
                    contextView,
                    null,
                    attrs,
                    defStyleAttrs,
                )
            } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                // RecyclerView, Toolbar and FloatingActionButton also take at most three arguments
                // here, so defStyleAttrs has no effect on them.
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
                // The SwitchCompat match produces SwitchCompatView rather than SwitchCompat
                // itself, with the same three arguments.
                SwitchCompatView(
                    contextView,
                    null,
                    attrs,
                )
            } else {
                // The fallback forwards both style references to ViewFactory along with the class
                // and context.
                ViewFactory.instance.createView(BrickSlotView::class.java, contextView, attrs, defStyleAttrs)
            }
        } as BrickSlotView
    }
}
