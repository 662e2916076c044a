/*
 * Builds a BrickSlotView from a Context and two style ids, and can be passed wherever a
 * three-argument function from those values to a view is expected. invoke picks one of two
 * constructor tables. When both ids are zero it uses constructors that take only the context.
 * Otherwise it uses constructors that also receive a null attribute set and the ids. Each table is
 * a when whose class comparisons are tested top to bottom, and a Class object equals only itself,
 * so the first branch that holds is the BrickSlotView one. The object keeps no state, so calls
 * need no particular order.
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

// Reference to createView specialised for BrickSlotView; without styles the plain constructors are used.
object BrickSlotViewFactory2 : Function3<Context, Int, Int, BrickSlotView> {
  /**
   * _receiver is the Context handed to whichever constructor is chosen, and styleId and defStyleId
   * decide the table and are passed on. For example, invoke(ctx, 0, 0) returns BrickSlotView(ctx).
   * invoke(ctx, 0, 7) takes the styled table, because a single nonzero id is enough, and returns
   * BrickSlotView(ctx, null, 0, 7).
   */
  public override fun invoke(
    _receiver: Context,
    styleId: Int,
    defStyleId: Int,
  ): BrickSlotView {
    // The context-only constructors are used only when both ids are zero. A nonzero value in
    // either id sends the call to the styled table below, so a defStyleId given without a styleId
    // is still applied to the view.
    if (styleId == 0 && defStyleId == 0) {
      // In this table several framework widgets share a branch with their AppCompat counterpart
      // and are built as the AppCompat class; for example, a TextView match yields
      // AppCompatTextView. The cast after the when narrows the branches' common View type to
      // BrickSlotView. It would throw ClassCastException if the branch taken built a different
      // class.
      return when {
        BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(_receiver)
        BrickSlotView::class.java == Button::class.java -> Button(_receiver)
        BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(_receiver)
        BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(_receiver)
        BrickSlotView::class.java == Spinner::class.java -> Spinner(_receiver)
        BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(_receiver)
        BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(_receiver)
        BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(_receiver)
        BrickSlotView::class.java == RadioGroup::class.java -> RadioGroup(_receiver)
        BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(_receiver)
        BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(_receiver)
        BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(_receiver)
        BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(_receiver)
        BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(_receiver)
        BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(_receiver)
        BrickSlotView::class.java == Space::class.java -> Space(_receiver)
        // This is the first comparison that holds for BrickSlotView, because every comparison
        // above it is between two distinct classes. The unstyled result is therefore
        // BrickSlotView(_receiver), and no later branch or the ViewFactory fallback is evaluated.
        BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(_receiver)
        BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(_receiver)
        BrickSlotView::class.java == View::class.java -> View(_receiver)
        BrickSlotView::class.java == Toolbar::class.java -> Toolbar(_receiver)
        BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(_receiver)
        BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(_receiver)
        else -> ViewFactory.createView(BrickSlotView::class.java, _receiver)
      } as BrickSlotView
    }
    // In the styled table, the four-argument constructors receive styleId as the default style
    // attribute and defStyleId as the default style resource, in the order the framework View
    // constructor expects. The AppCompat, RecyclerView, Toolbar and FloatingActionButton branches
    // pass only styleId, so defStyleId has no effect on them.
    return when {
      BrickSlotView::class.java == TextView::class.java -> TextView(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(_receiver, null, styleId)
      BrickSlotView::class.java == Button::class.java -> Button(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == ImageView::class.java -> ImageView(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(_receiver, null, styleId)
      BrickSlotView::class.java == EditText::class.java -> EditText(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(_receiver, null, styleId)
      BrickSlotView::class.java == Spinner::class.java -> Spinner(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == ImageButton::class.java -> ImageButton(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(_receiver, null, styleId)
      BrickSlotView::class.java == CheckBox::class.java -> CheckBox(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(_receiver, null, styleId)
      BrickSlotView::class.java == RadioButton::class.java -> RadioButton(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(_receiver, null, styleId)
      BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == RatingBar::class.java -> RatingBar(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(_receiver, null, styleId)
      BrickSlotView::class.java == SeekBar::class.java -> SeekBar(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(_receiver, null, styleId)
      BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == Space::class.java -> Space(_receiver, null, styleId, defStyleId)
      // This is the first branch that matches in the styled table, so the result is
      // BrickSlotView(_receiver, null, styleId, defStyleId). With a null AttributeSet no XML
      // attributes are read, and the two ids together with the context theme supply the styling;
      // for example, styleId 3 and defStyleId 0 give BrickSlotView(ctx, null, 3, 0).
      BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(_receiver, null, styleId)
      BrickSlotView::class.java == Toolbar::class.java -> Toolbar(_receiver, null, styleId)
      BrickSlotView::class.java == View::class.java -> View(_receiver, null, styleId, defStyleId)
      BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(_receiver, null, styleId)
      BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(_receiver, null, styleId)
      else -> ViewFactory.createView(BrickSlotView::class.java, _receiver, styleId, defStyleId)
    } as BrickSlotView
  }
}
