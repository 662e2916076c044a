/*
 * Builds a slot view from a Context, a default style attribute and a default style resource, held
 * as a lambda of type (Context, Int, Int) -> View that can be passed wherever such a factory is
 * expected. The two style ids choose between two when blocks. Both zero uses context-only
 * constructors. Any nonzero id uses constructors that take a null AttributeSet plus the ids. Each
 * when matches on BrickSlotView's own class, and its result is cast to BrickSlotView before being
 * returned as a View. Classes no branch names go to ViewFactory.instance.
 */
package com.yandex.messaging.ui.timeline

import android.content.Context
import android.view.View

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView

import app.view.ViewFactory
import widgets.SwitchCompatView

// Creates a BrickSlotView; without a style the AppCompat variants are picked, otherwise the exact class gets the style.
val BrickSlotViewFactory: (Context, Int, Int) -> View = { context, defStyleAttr, defStyleRes ->
  if (defStyleAttr == 0 && defStyleRes == 0) {
    // The subject is fixed at BrickSlotView::class.java, and when compares Class objects by
    // equality, top to bottom. A branch is taken only when its class is exactly that one: neither
    // a supertype nor a subtype matches.
    when (BrickSlotView::class.java) {
      // A branch listing two classes is taken for either one, so TextView and AppCompatTextView
      // both yield an AppCompatTextView.
      android.widget.TextView::class.java, androidx.appcompat.widget.AppCompatTextView::class.java -> androidx.appcompat.widget.AppCompatTextView(context)
      android.widget.Button::class.java -> android.widget.Button(context)
      android.widget.ImageView::class.java, androidx.appcompat.widget.AppCompatImageView::class.java -> androidx.appcompat.widget.AppCompatImageView(context)
      android.widget.EditText::class.java, androidx.appcompat.widget.AppCompatEditText::class.java -> androidx.appcompat.widget.AppCompatEditText(context)
      android.widget.Spinner::class.java -> android.widget.Spinner(context)
      android.widget.ImageButton::class.java, androidx.appcompat.widget.AppCompatImageButton::class.java -> androidx.appcompat.widget.AppCompatImageButton(context)
      android.widget.CheckBox::class.java, androidx.appcompat.widget.AppCompatCheckBox::class.java -> androidx.appcompat.widget.AppCompatCheckBox(context)
      android.widget.RadioButton::class.java, androidx.appcompat.widget.AppCompatRadioButton::class.java -> androidx.appcompat.widget.AppCompatRadioButton(context)
      android.widget.RadioGroup::class.java -> android.widget.RadioGroup(context)
      android.widget.CheckedTextView::class.java -> android.widget.CheckedTextView(context)
      android.widget.AutoCompleteTextView::class.java -> android.widget.AutoCompleteTextView(context)
      android.widget.MultiAutoCompleteTextView::class.java -> android.widget.MultiAutoCompleteTextView(context)
      android.widget.RatingBar::class.java, androidx.appcompat.widget.AppCompatRatingBar::class.java -> androidx.appcompat.widget.AppCompatRatingBar(context)
      android.widget.SeekBar::class.java, androidx.appcompat.widget.AppCompatSeekBar::class.java -> androidx.appcompat.widget.AppCompatSeekBar(context)
      android.widget.ProgressBar::class.java -> android.widget.ProgressBar(context)
      android.widget.Space::class.java -> android.widget.Space(context)
      // This branch equals the subject class, so (0, 0) gives BrickSlotView(context), styled only
      // by the theme's defaults.
      BrickSlotView::class.java -> BrickSlotView(context)
      androidx.recyclerview.widget.RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context)
      // View is matched by exact class, not as a supertype, so it does not catch BrickSlotView
      // even though BrickSlotView is a View.
      View::class.java -> View(context)
      androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context)
      FloatingActionButton::class.java -> FloatingActionButton(context)
      // SwitchCompat maps to SwitchCompatView rather than to SwitchCompat itself. Whatever a
      // branch builds must still pass the cast to BrickSlotView after the when, or a
      // ClassCastException is thrown.
      androidx.appcompat.widget.SwitchCompat::class.java -> SwitchCompatView(context)
      else -> ViewFactory.instance.createView(BrickSlotView::class.java, context)
    } as BrickSlotView
  } else {
    // Reached when at least one id is nonzero, for example (attr, 0) or (0, style). The
    // AttributeSet is null, so only the theme attribute and the style resource supply attributes.
    when (BrickSlotView::class.java) {
      // Platform widgets use the four-argument constructor, which passes both ids on. The style
      // resource is consulted only when defStyleAttr is 0 or does not resolve in the theme.
      android.widget.TextView::class.java -> android.widget.TextView(context, null, defStyleAttr, defStyleRes)
      // AppCompat widgets take only three arguments, so defStyleRes is dropped. With (0, style),
      // such a view gets no style from this call.
      androidx.appcompat.widget.AppCompatTextView::class.java -> androidx.appcompat.widget.AppCompatTextView(context, null, defStyleAttr)
      android.widget.Button::class.java -> android.widget.Button(context, null, defStyleAttr, defStyleRes)
      android.widget.ImageView::class.java -> android.widget.ImageView(context, null, defStyleAttr, defStyleRes)
      androidx.appcompat.widget.AppCompatImageView::class.java -> androidx.appcompat.widget.AppCompatImageView(context, null, defStyleAttr)
      android.widget.EditText::class.java -> android.widget.EditText(context, null, defStyleAttr, defStyleRes)
      androidx.appcompat.widget.AppCompatEditText::class.java -> androidx.appcompat.widget.AppCompatEditText(context, null, defStyleAttr)
      android.widget.Spinner::class.java -> android.widget.Spinner(context, null, defStyleAttr, defStyleRes)
      android.widget.ImageButton::class.java -> android.widget.ImageButton(context, null, defStyleAttr, defStyleRes)
      androidx.appcompat.widget.AppCompatImageButton::class.java -> androidx.appcompat.widget.AppCompatImageButton(context, null, defStyleAttr)
      android.widget.CheckBox::class.java -> android.widget.CheckBox(context, null, defStyleAttr, defStyleRes)
      androidx.appcompat.widget.AppCompatCheckBox::class.java -> androidx.appcompat.widget.AppCompatCheckBox(context, null, defStyleAttr)
      android.widget.RadioButton::class.java -> android.widget.RadioButton(context, null, defStyleAttr, defStyleRes)
      androidx.appcompat.widget.AppCompatRadioButton::class.java -> androidx.appcompat.widget.AppCompatRadioButton(context, null, defStyleAttr)
      android.widget.CheckedTextView::class.java -> android.widget.CheckedTextView(context, null, defStyleAttr, defStyleRes)
      android.widget.AutoCompleteTextView::class.java -> android.widget.AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
      android.widget.MultiAutoCompleteTextView::class.java -> android.widget.MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
      android.widget.RatingBar::class.java -> android.widget.RatingBar(context, null, defStyleAttr, defStyleRes)
      androidx.appcompat.widget.AppCompatRatingBar::class.java -> androidx.appcompat.widget.AppCompatRatingBar(context, null, defStyleAttr)
      android.widget.SeekBar::class.java -> android.widget.SeekBar(context, null, defStyleAttr, defStyleRes)
      androidx.appcompat.widget.AppCompatSeekBar::class.java -> androidx.appcompat.widget.AppCompatSeekBar(context, null, defStyleAttr)
      android.widget.ProgressBar::class.java -> android.widget.ProgressBar(context, null, defStyleAttr, defStyleRes)
      android.widget.Space::class.java -> android.widget.Space(context, null, defStyleAttr, defStyleRes)
      // This is the matching branch. With (0, style), BrickSlotView applies the style resource
      // directly; with (attr, style), the theme attribute is used first when it resolves.
      BrickSlotView::class.java -> BrickSlotView(context, null, defStyleAttr, defStyleRes)
      // RecyclerView, Toolbar, FloatingActionButton and SwitchCompatView are also built with three
      // arguments and lose defStyleRes.
      androidx.recyclerview.widget.RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context, null, defStyleAttr)
      androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
      View::class.java -> View(context, null, defStyleAttr, defStyleRes)
      FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
      androidx.appcompat.widget.SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)
      else -> ViewFactory.instance.createStyledView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
    } as BrickSlotView
  }
}
