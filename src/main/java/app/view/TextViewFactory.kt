/*
 * Builds a TextView from a context plus a default style attribute and style resource, callable as
 * a (Context, Int, Int) -> View value or through the static createTextView. Both style values at
 * zero lead to the first when block, which uses context-only constructors; any nonzero value leads
 * to the second, which passes the styles on with a null AttributeSet. In each block the subject is
 * TextView's class, compared by equality against a list of widget classes, with ViewFactory
 * handling any class not listed. The built view is cast to TextView before being returned as a
 * View.
 */
package app.view

import android.content.Context
import android.view.View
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

import widgets.SwitchCompatView

/**
 * Creates a [TextView]; without style attributes the AppCompat variant is used where one exists.
 */
object TextViewFactory : (Context, Int, Int) -> View {
  /**
   * Function-type entry point; it forwards the context and both style values to createTextView
   * without change.
   */
  override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View =
    createTextView(context, defStyleAttr, defStyleRes)

  @JvmStatic
  fun createTextView(
    context: Context,
    defStyleAttr: Int,
    defStyleRes: Int,
  ): View = (if (defStyleAttr == 0 && defStyleRes == 0) {
    // The Class<*> cast is what allows this fixed TextView subject to be tested against classes of
    // unrelated widget types in the branches below.
    when (TextView::class.java as Class<*>) {
      // The TextView subject equals the first class in this entry, so the unstyled path builds an
      // AppCompatTextView, a TextView subclass that satisfies the cast at the end.
      android.widget.TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
      android.widget.Button::class.java -> android.widget.Button(context)
      android.widget.ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(
        context
      )
      android.widget.EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(
        context
      )
      android.widget.Spinner::class.java -> android.widget.Spinner(context)
      android.widget.ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(
        context
      )
      android.widget.CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(
        context
      )
      android.widget.RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(
        context
      )
      android.widget.RadioGroup::class.java -> android.widget.RadioGroup(context)
      android.widget.CheckedTextView::class.java -> android.widget.CheckedTextView(context)
      android.widget.AutoCompleteTextView::class.java -> android.widget.AutoCompleteTextView(
        context
      )
      android.widget.MultiAutoCompleteTextView::class.java -> android.widget.MultiAutoCompleteTextView(
        context
      )
      android.widget.RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(
        context
      )
      android.widget.SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
      android.widget.ProgressBar::class.java -> android.widget.ProgressBar(context)
      android.widget.Space::class.java -> android.widget.Space(context)
      com.yandex.bricks.BrickSlotView::class.java -> com.yandex.bricks.BrickSlotView(context)
      RecyclerView::class.java -> RecyclerView(context)
      android.view.View::class.java -> android.view.View(context)
      Toolbar::class.java -> Toolbar(context)
      FloatingActionButton::class.java -> FloatingActionButton(context)
      // SwitchCompat maps to SwitchCompatView here, constructed from the context only.
      SwitchCompat::class.java -> SwitchCompatView(context)
      else -> ViewFactory.createDefaultView(TextView::class.java, context) as TextView
    }
  } else when (TextView::class.java as Class<*>) {
    // On the styled path the TextView subject picks this entry, giving the platform TextView with
    // both defStyleAttr and defStyleRes; a nonzero value in just one of them is enough to arrive
    // here.
    android.widget.TextView::class.java -> android.widget.TextView(
      context,
      null,
      defStyleAttr,
      defStyleRes
    )
    // AppCompatTextView has no constructor taking a style resource, so this entry and the other
    // AppCompat entries in this block pass only defStyleAttr and lose defStyleRes.
    AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
    android.widget.Button::class.java -> android.widget.Button(
      context,
      null,
      defStyleAttr,
      defStyleRes
    )
    android.widget.ImageView::class.java -> android.widget.ImageView(
      context, null, defStyleAttr,
      defStyleRes
    )
    AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
    android.widget.EditText::class.java -> android.widget.EditText(
      context,
      null,
      defStyleAttr,
      defStyleRes
    )
    AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
    android.widget.Spinner::class.java -> android.widget.Spinner(
      context, null, defStyleAttr,
      defStyleRes
    )
    android.widget.ImageButton::class.java -> android.widget.ImageButton(
      context, null, defStyleAttr,
      defStyleRes
    )
    AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
    android.widget.CheckBox::class.java -> android.widget.CheckBox(
      context,
      null,
      defStyleAttr,
      defStyleRes
    )
    AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
    android.widget.RadioButton::class.java -> android.widget.RadioButton(
      context, null, defStyleAttr,
      defStyleRes
    )
    AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
    android.widget.CheckedTextView::class.java -> android.widget.CheckedTextView(
      context,
      null,
      defStyleAttr,
      defStyleRes
    )
    android.widget.AutoCompleteTextView::class.java -> android.widget.AutoCompleteTextView(
      context, null, defStyleAttr,
      defStyleRes
    )
    android.widget.MultiAutoCompleteTextView::class.java -> android.widget.MultiAutoCompleteTextView(
      context, null, defStyleAttr,
      defStyleRes
    )
    android.widget.RatingBar::class.java -> android.widget.RatingBar(
      context, null, defStyleAttr,
      defStyleRes
    )
    AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
    android.widget.SeekBar::class.java -> android.widget.SeekBar(
      context, null, defStyleAttr,
      defStyleRes
    )
    AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
    android.widget.ProgressBar::class.java -> android.widget.ProgressBar(
      context, null, defStyleAttr,
      defStyleRes
    )
    android.widget.Space::class.java -> android.widget.Space(
      context, null, defStyleAttr, defStyleRes
    )
    com.yandex.bricks.BrickSlotView::class.java -> com.yandex.bricks.BrickSlotView(context, null, defStyleAttr, defStyleRes)
    RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
    Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
    // The plain View entry keeps both style values, unlike the RecyclerView, Toolbar and
    // FloatingActionButton entries around it, which pass defStyleAttr alone.
    android.view.View::class.java -> android.view.View(context, null, defStyleAttr, defStyleRes)
    FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
    SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)
    else -> ViewFactory.createView(
      TextView::class.java,
      context,
      defStyleAttr,
      defStyleRes
    ) as TextView
  }) as TextView
}
