/*
 * Builds an ImageView from a Context and two style ids, and can be passed wherever a
 * three-argument function from those values to an ImageView is expected. invoke uses context-only
 * constructors when both ids are zero, and otherwise constructors that also take a null attribute
 * set and the ids. Each table is a when of class comparisons tested in order, and the ImageView
 * comparison is the first to hold in both. The unstyled path returns AppCompatImageView, while the
 * styled path returns a plain framework ImageView, so the concrete class depends on whether either
 * id is nonzero. No state is kept between calls.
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

import widgets.SwitchCompatView

import app.view.ViewFactory
import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to createView specialised for ImageView; without styles the plain constructors are used.
object ImageViewFactory : Function3<Context, Int, Int, ImageView> {
  /**
   * For example, invoke(ctx, 0, 0) returns AppCompatImageView(ctx). invoke(ctx, 5, 0) takes the
   * styled table and returns ImageView(ctx, null, 5, 0). Callers that check the exact class,
   * rather than ImageView, see different results for these two calls.
   */
  public override fun invoke(
    _receiver: Context,
    styleId: Int,
    defStyleId: Int,
  ): ImageView {
    // Both ids must be zero to reach the context-only constructors. A nonzero styleId or
    // defStyleId on its own is enough to select the styled table.
    if (styleId == 0 && defStyleId == 0) {
      // In this table framework classes that share a branch with an AppCompat class are built as
      // the AppCompat class. The cast after the when narrows the common View type to ImageView and
      // would throw ClassCastException if the branch taken built something that is not an
      // ImageView.
      return when {
        ImageView::class.java == TextView::class.java || ImageView::class.java == AppCompatTextView::class.java -> AppCompatTextView(_receiver)
        ImageView::class.java == Button::class.java -> Button(_receiver)
        // The left operand ImageView == ImageView is the first comparison in this table that
        // holds, and || short-circuits, so the AppCompatImageView check is not evaluated. The
        // unstyled result is AppCompatImageView(_receiver), which is a subclass of ImageView and
        // passes the cast.
        ImageView::class.java == ImageView::class.java || ImageView::class.java == AppCompatImageView::class.java -> AppCompatImageView(_receiver)
        ImageView::class.java == EditText::class.java || ImageView::class.java == AppCompatEditText::class.java -> AppCompatEditText(_receiver)
        ImageView::class.java == Spinner::class.java -> Spinner(_receiver)
        ImageView::class.java == ImageButton::class.java || ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(_receiver)
        ImageView::class.java == CheckBox::class.java || ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(_receiver)
        ImageView::class.java == RadioButton::class.java || ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(_receiver)
        ImageView::class.java == RadioGroup::class.java -> RadioGroup(_receiver)
        ImageView::class.java == CheckedTextView::class.java -> CheckedTextView(_receiver)
        ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(_receiver)
        ImageView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(_receiver)
        ImageView::class.java == RatingBar::class.java || ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(_receiver)
        ImageView::class.java == SeekBar::class.java || ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(_receiver)
        ImageView::class.java == ProgressBar::class.java -> ProgressBar(_receiver)
        ImageView::class.java == Space::class.java -> Space(_receiver)
        ImageView::class.java == BrickSlotView::class.java -> BrickSlotView(_receiver)
        ImageView::class.java == RecyclerView::class.java -> RecyclerView(_receiver)
        ImageView::class.java == View::class.java -> View(_receiver)
        ImageView::class.java == Toolbar::class.java -> Toolbar(_receiver)
        ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(_receiver)
        ImageView::class.java == SwitchCompat::class.java -> SwitchCompatView(_receiver)
        else -> ViewFactory.createView(ImageView::class.java, _receiver)
      } as ImageView
    }
    // The framework branches here receive styleId as the default style attribute and defStyleId as
    // the default style resource. The AppCompat, RecyclerView, Toolbar and FloatingActionButton
    // branches take only styleId and drop defStyleId.
    return when {
      ImageView::class.java == TextView::class.java -> TextView(_receiver, null, styleId, defStyleId)
      ImageView::class.java == AppCompatTextView::class.java -> AppCompatTextView(_receiver, null, styleId)
      ImageView::class.java == Button::class.java -> Button(_receiver, null, styleId, defStyleId)
      // This is the first match in the styled table, so the result is the framework ImageView
      // built with a null AttributeSet and both ids, not the AppCompat variant. Moving the
      // AppCompatImageView branch above this one would change the returned class for every styled
      // call.
      ImageView::class.java == ImageView::class.java -> ImageView(_receiver, null, styleId, defStyleId)
      ImageView::class.java == AppCompatImageView::class.java -> AppCompatImageView(_receiver, null, styleId)
      ImageView::class.java == EditText::class.java -> EditText(_receiver, null, styleId, defStyleId)
      ImageView::class.java == AppCompatEditText::class.java -> AppCompatEditText(_receiver, null, styleId)
      ImageView::class.java == Spinner::class.java -> Spinner(_receiver, null, styleId, defStyleId)
      ImageView::class.java == ImageButton::class.java -> ImageButton(_receiver, null, styleId, defStyleId)
      ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(_receiver, null, styleId)
      ImageView::class.java == CheckBox::class.java -> CheckBox(_receiver, null, styleId, defStyleId)
      ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(_receiver, null, styleId)
      ImageView::class.java == RadioButton::class.java -> RadioButton(_receiver, null, styleId, defStyleId)
      ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(_receiver, null, styleId)
      ImageView::class.java == CheckedTextView::class.java -> CheckedTextView(_receiver, null, styleId, defStyleId)
      ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(_receiver, null, styleId, defStyleId)
      ImageView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(_receiver, null, styleId, defStyleId)
      ImageView::class.java == RatingBar::class.java -> RatingBar(_receiver, null, styleId, defStyleId)
      ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(_receiver, null, styleId)
      ImageView::class.java == SeekBar::class.java -> SeekBar(_receiver, null, styleId, defStyleId)
      ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(_receiver, null, styleId)
      ImageView::class.java == ProgressBar::class.java -> ProgressBar(_receiver, null, styleId, defStyleId)
      ImageView::class.java == Space::class.java -> Space(_receiver, null, styleId, defStyleId)
      ImageView::class.java == BrickSlotView::class.java -> BrickSlotView(_receiver, null, styleId, defStyleId)
      ImageView::class.java == RecyclerView::class.java -> RecyclerView(_receiver, null, styleId)
      ImageView::class.java == Toolbar::class.java -> Toolbar(_receiver, null, styleId)
      ImageView::class.java == View::class.java -> View(_receiver, null, styleId, defStyleId)
      ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(_receiver, null, styleId)
      ImageView::class.java == SwitchCompat::class.java -> SwitchCompatView(_receiver, null, styleId)
      else -> ViewFactory.createView(ImageView::class.java, _receiver, styleId, defStyleId)
    } as ImageView
  }
}
