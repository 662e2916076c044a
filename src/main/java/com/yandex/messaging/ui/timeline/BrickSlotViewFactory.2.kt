/*
 * Builds the view for a brick slot and exposes the builder as a three-argument function of
 * context, style attribute and style resource, so it can be passed wherever a Function3 returning
 * a View is expected. invoke forwards to createBrickSlotView. That method picks a constructor with
 * no style when both style values are zero, and a styled constructor otherwise. Each path compares
 * the class of BrickSlotView with a list of widget classes, and because the class compared is
 * BrickSlotView itself, the BrickSlotView branch is the one that produces the result. The
 * companion object holds a shared instance.
 */
package com.yandex.messaging.ui.timeline

import android.content.Context
import android.util.AttributeSet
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
import kotlin.jvm.internal.FunctionReferenceImpl
import app.view.ViewFactory
import widgets.SwitchCompatView

// Reference to ViewCreator.createView, specialised for BrickSlotView.
internal class BrickSlotViewFactory : FunctionReferenceImpl(3, ViewFactory::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1),
    Function3<Context, Int, Int, View> {
    /**
     * Function3 entry point: passes its three arguments through unchanged, so calling
     * createBrickSlotView directly gives the same result.
     */
    override fun invoke(
        p1: Context,
        p2: Int,
        p3: Int
    ): View {
        return createBrickSlotView(p1, p2, p3)
    }

    /**
     * Returns a BrickSlotView, built either from the context alone or from the context, a null
     * AttributeSet and both style values; the cast at the end of each path makes any branch that
     * returns another type throw ClassCastException.
     */
    fun createBrickSlotView(
        context: Context,
        defStyleAttr: Int,
        defStyleRes: Int
    ): View {
        // Only the pair (0, 0) takes this plain path; for example (someAttr, 0) or (0, someRes)
        // fall through to the styled constructors below, which receive the zero value as it is.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // Checks run top to bottom and stop at the first equal class; Class objects compare by
            // identity, so a branch matches only when its class is exactly BrickSlotView, not a
            // subclass or a superclass.
            return (if (BrickSlotView::class.java == TextView::class.java ||
                BrickSlotView::class.java == AppCompatTextView::class.java
            ) {
                // On this path plain TextView and AppCompatTextView both map to the AppCompat
                // widget, as do the other paired checks below.
                AppCompatTextView(context)
            } else if (BrickSlotView::class.java == Button::class.java) {
                Button(context)
            } else if (BrickSlotView::class.java == ImageView::class.java ||
                BrickSlotView::class.java == AppCompatImageView::class.java
            ) {
                AppCompatImageView(context)
            } else if (BrickSlotView::class.java == EditText::class.java ||
                BrickSlotView::class.java == AppCompatEditText::class.java
            ) {
                AppCompatEditText(context)
            } else if (BrickSlotView::class.java == Spinner::class.java) {
                Spinner(context)
            } else if (BrickSlotView::class.java == ImageButton::class.java ||
                BrickSlotView::class.java == AppCompatImageButton::class.java
            ) {
                AppCompatImageButton(context)
            } else if (BrickSlotView::class.java == CheckBox::class.java ||
                BrickSlotView::class.java == AppCompatCheckBox::class.java
            ) {
                AppCompatCheckBox(context)
            } else if (BrickSlotView::class.java == RadioButton::class.java ||
                BrickSlotView::class.java == AppCompatRadioButton::class.java
            ) {
                AppCompatRadioButton(context)
            } else if (BrickSlotView::class.java == RadioGroup::class.java) {
                RadioGroup(context)
            } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                CheckedTextView(context)
            } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context)
            } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context)
            } else if (BrickSlotView::class.java == RatingBar::class.java ||
                BrickSlotView::class.java == AppCompatRatingBar::class.java
            ) {
                AppCompatRatingBar(
                    context
                )
            } else if (BrickSlotView::class.java == SeekBar::class.java ||
                BrickSlotView::class.java == AppCompatSeekBar::class.java
            ) {
                AppCompatSeekBar(context)
            } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                ProgressBar(context)
            } else if (BrickSlotView::class.java == Space::class.java) {
                Space(context)
            } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                // Reached for BrickSlotView, so the slot view gets the context and no attributes
                // or style.
                BrickSlotView(context)
            } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                RecyclerView(context)
            } else if (BrickSlotView::class.java == View::class.java) {
                View(context)
            } else if (BrickSlotView::class.java == Toolbar::class.java) {
                Toolbar(context)
            } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context)
            } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
                SwitchCompatView(context)
            } else {
                // Fallback for classes not listed above: it hands the class and the context to
                // ViewFactory.instance.create, and the result still has to pass the BrickSlotView
                // cast.
                ViewFactory.instance.create(
                    BrickSlotView::class.java,
                    context
                )
            }) as BrickSlotView
        }
        // Styled path: the AttributeSet is null, so no XML attributes apply and only the default
        // style attribute and resource supply values.
        return (if (BrickSlotView::class.java == TextView::class.java) {
            TextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == AppCompatTextView::class.java) {
            // AppCompat widgets are built with their three-argument constructor, which takes
            // defStyleAttr only, so defStyleRes is dropped for them; RecyclerView, Toolbar and
            // FloatingActionButton below work the same way.
            AppCompatTextView(
                context, null as AttributeSet?, defStyleAttr
            )
        } else if (BrickSlotView::class.java == Button::class.java) {
            Button(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == ImageView::class.java) {
            ImageView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == AppCompatImageView::class.java) {
            AppCompatImageView(context, null as AttributeSet?, defStyleAttr)
        } else if (BrickSlotView::class.java == EditText::class.java) {
            EditText(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == AppCompatEditText::class.java) {
            AppCompatEditText(
                context, null as AttributeSet?, defStyleAttr
            )
        } else if (BrickSlotView::class.java == Spinner::class.java) {
            Spinner(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == ImageButton::class.java) {
            ImageButton(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == AppCompatImageButton::class.java) {
            AppCompatImageButton(context, null as AttributeSet?, defStyleAttr)
        } else if (BrickSlotView::class.java == CheckBox::class.java) {
            CheckBox(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == AppCompatCheckBox::class.java) {
            AppCompatCheckBox(context, null as AttributeSet?, defStyleAttr)
        } else if (BrickSlotView::class.java == RadioButton::class.java) {
            RadioButton(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == AppCompatRadioButton::class.java) {
            AppCompatRadioButton(context, null as AttributeSet?, defStyleAttr)
        } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
            CheckedTextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
            AutoCompleteTextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
            MultiAutoCompleteTextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == RatingBar::class.java) {
            RatingBar(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == AppCompatRatingBar::class.java) {
            AppCompatRatingBar(context, null as AttributeSet?, defStyleAttr)
        } else if (BrickSlotView::class.java == SeekBar::class.java) {
            SeekBar(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == AppCompatSeekBar::class.java) {
            AppCompatSeekBar(context, null as AttributeSet?, defStyleAttr)
        } else if (BrickSlotView::class.java == ProgressBar::class.java) {
            ProgressBar(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == Space::class.java) {
            Space(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
            // The branch taken for BrickSlotView, which passes both style values; for example,
            // defStyleAttr 5 with defStyleRes 0 arrives here as (context, null, 5, 0).
            BrickSlotView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == RecyclerView::class.java) {
            RecyclerView(context, null as AttributeSet?, defStyleAttr)
        } else if (BrickSlotView::class.java == Toolbar::class.java) {
            Toolbar(context, null as AttributeSet?, defStyleAttr)
        } else if (BrickSlotView::class.java == View::class.java) {
            View(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
            FloatingActionButton(context, null as AttributeSet?, defStyleAttr)
        } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
            SwitchCompatView(context, null as AttributeSet?, defStyleAttr)
        } else {
            // The fallback passes both style values along with the class, unlike the plain-path
            // fallback, which passes only the context.
            ViewFactory.instance.create(
                BrickSlotView::class.java, context, defStyleAttr, defStyleRes
            )
        }) as BrickSlotView
    }

    companion object {
        /**
         * Shared instance, created when the companion object is initialized, so callers do not
         * need to construct one for each use.
         */
        val instance: BrickSlotViewFactory = BrickSlotViewFactory()
    }
}
