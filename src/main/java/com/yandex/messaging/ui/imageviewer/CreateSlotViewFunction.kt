/*
 * Builds the slot view hosted by the image viewer layout, choosing a constructor by comparing the
 * requested view class against a table of framework, AppCompat and library widgets. A single
 * static method does the work in two passes: one for unstyled views and one that forwards style
 * values into the widget constructors. Any class outside the table is handed to ViewFactory. The
 * result is checked for null and cast to BrickSlotView before it is returned.
 */
package com.yandex.messaging.ui.imageviewer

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
import app.view.ViewFactory
import widgets.SwitchCompatView

internal object CreateSlotViewFunction {
    /**
     * Creates a [BrickSlotView] for the given context and style values, falling back to [ViewFactory].
     */
    @JvmStatic
    fun createView(ctx: Context, theme: Int, base: Int): BrickSlotView {
        // No XML attribute set is ever supplied, so styled views take their look only from theme
        // and base, passed as the default style attribute and default style resource.
        val attrs: AttributeSet? = null
        // When both values are zero, the short constructors are used; any nonzero value routes to
        // the styled ones. For example, createView(ctx, 0, 0) builds BrickSlotView(ctx), while a
        // nonzero theme with base 0 builds BrickSlotView(ctx, null, theme, 0).
        val view: View? = if (theme == 0 && base == 0) {
            when {
                // In this unstyled pass, platform widgets that have an AppCompat counterpart are
                // built as that counterpart, so requesting TextView or AppCompatTextView both
                // yield an AppCompatTextView.
                BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(ctx)
                BrickSlotView::class.java == Button::class.java -> Button(ctx)
                BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(ctx)
                BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(ctx)
                // Widgets without an AppCompat variant in the table, such as Spinner, RadioGroup
                // and ProgressBar, are built as the plain platform class.
                BrickSlotView::class.java == Spinner::class.java -> Spinner(ctx)
                BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(ctx)
                BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx)
                BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx)
                BrickSlotView::class.java == RadioGroup::class.java -> RadioGroup(ctx)
                BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(ctx)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx)
                BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx)
                BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx)
                BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(ctx)
                BrickSlotView::class.java == Space::class.java -> Space(ctx)
                // The class compared in every branch is BrickSlotView, so this is the branch whose
                // condition holds, and the slot view is built with only the context.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(ctx)
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(ctx)
                BrickSlotView::class.java == View::class.java -> View(ctx)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(ctx)
                BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(ctx)
                // SwitchCompat requests are served by SwitchCompatView rather than SwitchCompat
                // itself, in both passes.
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(ctx)
                else -> ViewFactory.instance.createView(BrickSlotView::class.java, ctx)
            }
        } else {
            // The styled pass keeps platform and AppCompat classes apart, so TextView gets the
            // four-argument platform constructor while AppCompatTextView gets its own
            // three-argument one.
            when {
                BrickSlotView::class.java == TextView::class.java -> TextView(ctx, attrs, theme, base)
                // AppCompat widgets, RecyclerView, Toolbar, FloatingActionButton and
                // SwitchCompatView take only three arguments here, so base is dropped for them and
                // only theme reaches the constructor.
                BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(ctx, attrs, theme)
                BrickSlotView::class.java == Button::class.java -> Button(ctx, attrs, theme, base)
                BrickSlotView::class.java == ImageView::class.java -> ImageView(ctx, attrs, theme, base)
                BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(ctx, attrs, theme)
                BrickSlotView::class.java == EditText::class.java -> EditText(ctx, attrs, theme, base)
                BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(ctx, attrs, theme)
                BrickSlotView::class.java == Spinner::class.java -> Spinner(ctx, attrs, theme, base)
                BrickSlotView::class.java == ImageButton::class.java -> ImageButton(ctx, attrs, theme, base)
                BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(ctx, attrs, theme)
                BrickSlotView::class.java == CheckBox::class.java -> CheckBox(ctx, attrs, theme, base)
                BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx, attrs, theme)
                BrickSlotView::class.java == RadioButton::class.java -> RadioButton(ctx, attrs, theme, base)
                BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx, attrs, theme)
                BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(ctx, attrs, theme, base)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx, attrs, theme, base)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx, attrs, theme, base)
                BrickSlotView::class.java == RatingBar::class.java -> RatingBar(ctx, attrs, theme, base)
                BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx, attrs, theme)
                BrickSlotView::class.java == SeekBar::class.java -> SeekBar(ctx, attrs, theme, base)
                BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx, attrs, theme)
                BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(ctx, attrs, theme, base)
                BrickSlotView::class.java == Space::class.java -> Space(ctx, attrs, theme, base)
                // The matching branch in the styled pass passes theme and base unchanged to
                // BrickSlotView's four-argument constructor.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(ctx, attrs, theme, base)
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(ctx, attrs, theme)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(ctx, attrs, theme)
                BrickSlotView::class.java == View::class.java -> View(ctx, attrs, theme, base)
                BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(ctx, attrs, theme)
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(ctx, attrs, theme)
                else -> ViewFactory.instance.createView(BrickSlotView::class.java, ctx, theme, base)
            }
        }
        // A null view throws NullPointerException with a cast-style message instead of returning
        // null. A non-null view that is not a BrickSlotView would fail the cast with
        // ClassCastException.
        return (view ?: throw NullPointerException("null cannot be cast to non-null type com.yandex.bricks.BrickSlotView")) as BrickSlotView
    }
}
