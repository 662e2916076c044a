/*
 * Builds a BrickSlotView from a Context and two style values, as a function object of type
 * (Context, Int, Int) -> BrickSlotView. Each call to invoke takes one of two paths. When both
 * style values are zero it uses one-argument constructors; otherwise it passes a null attribute
 * set together with the style values. Each path is an ordered when chain that compares
 * BrickSlotView::class.java with a list of widget classes, takes the first equal one, and falls
 * back to ViewFactory.createView. The object holds no state, so calls need no particular order.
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


// Reference to createView, inlined for BrickSlotView: picks the constructor matching the requested class.
internal object BrickSlotViewCreator3 : (Context, Int, Int) -> BrickSlotView {
    /**
     * Builds a new view on every call and caches nothing. While a branch runs, the result is typed
     * View?, and it is cast to BrickSlotView only at the end, so each path has one return point.
     * Because the object implements a function type, callers can also invoke it directly as
     * BrickSlotViewCreator3(context, a, b).
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): BrickSlotView {
        // The plain path needs both values to be zero. For example, defStyleAttr = 0 with
        // defStyleRes = 0 comes here, while defStyleAttr = 0 with defStyleRes = 7 goes to the
        // styled path below.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // This val has no initial value. Every when branch, including else, assigns it exactly
            // once, which is what lets Kotlin accept a definitely assigned val.
            val result: View?
            when {
                // On this path, a framework class and its AppCompat counterpart share one branch
                // and both get the AppCompat widget, so a request for TextView yields an
                // AppCompatTextView. Single-class branches such as Button and Spinner keep the
                // framework type.
                BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java -> result = AppCompatTextView(context)
                BrickSlotView::class.java == Button::class.java -> result = Button(context)
                BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java -> result = AppCompatImageView(context)
                BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java -> result = AppCompatEditText(context)
                BrickSlotView::class.java == Spinner::class.java -> result = Spinner(context)
                BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java -> result = AppCompatImageButton(context)
                BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java -> result = AppCompatCheckBox(context)
                BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java -> result = AppCompatRadioButton(context)
                BrickSlotView::class.java == RadioGroup::class.java -> result = RadioGroup(context)
                BrickSlotView::class.java == CheckedTextView::class.java -> result = CheckedTextView(context)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> result = AutoCompleteTextView(context)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> result = MultiAutoCompleteTextView(context)
                BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java -> result = AppCompatRatingBar(context)
                BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java -> result = AppCompatSeekBar(context)
                BrickSlotView::class.java == ProgressBar::class.java -> result = ProgressBar(context)
                BrickSlotView::class.java == Space::class.java -> result = Space(context)
                // Conditions are checked from top to bottom and the first equal class wins. Class
                // objects are equal only for the same class, so this comparison always holds, and
                // this branch builds the result through BrickSlotView's one-argument constructor.
                BrickSlotView::class.java == BrickSlotView::class.java -> result = BrickSlotView(context)
                BrickSlotView::class.java == RecyclerView::class.java -> result = RecyclerView(context)
                BrickSlotView::class.java == View::class.java -> result = View(context)
                BrickSlotView::class.java == Toolbar::class.java -> result = Toolbar(context)
                BrickSlotView::class.java == FloatingActionButton::class.java -> result = FloatingActionButton(context)
                // A SwitchCompat request is answered with SwitchCompatView from the widgets
                // package, not with SwitchCompat itself. The styled path makes the same
                // substitution.
                BrickSlotView::class.java == SwitchCompat::class.java -> result = SwitchCompatView(context)
                else -> result = ViewFactory.createView(BrickSlotView::class.java, context)
            }
            // The cast is checked only at runtime. If the chosen branch or ViewFactory.createView
            // yields null or a view that is not a BrickSlotView, this line throws instead of
            // returning.
            return result as BrickSlotView
        } else {
            // This path is reached when either style value is non-zero. Every constructor here
            // receives null for the AttributeSet, so styling comes only from defStyleAttr and,
            // where the constructor accepts it, defStyleRes.
            val result: View?
            when {
                // Unlike the plain path, framework and AppCompat classes get separate branches
                // here, so TextView yields a plain TextView and AppCompatTextView yields an
                // AppCompatTextView. The four-argument framework View constructors used on this
                // path exist from API level 21.
                BrickSlotView::class.java == TextView::class.java -> result = TextView(context, null, defStyleAttr, defStyleRes)
                // The AppCompat, RecyclerView, Toolbar, FloatingActionButton and SwitchCompatView
                // branches call three-argument constructors, so defStyleRes never reaches them. A
                // call with defStyleAttr = 0 and defStyleRes = 7 would give such a constructor
                // only the 0.
                BrickSlotView::class.java == AppCompatTextView::class.java -> result = AppCompatTextView(context, null, defStyleAttr)
                BrickSlotView::class.java == Button::class.java -> result = Button(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == ImageView::class.java -> result = ImageView(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatImageView::class.java -> result = AppCompatImageView(context, null, defStyleAttr)
                BrickSlotView::class.java == EditText::class.java -> result = EditText(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatEditText::class.java -> result = AppCompatEditText(context, null, defStyleAttr)
                BrickSlotView::class.java == Spinner::class.java -> result = Spinner(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == ImageButton::class.java -> result = ImageButton(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatImageButton::class.java -> result = AppCompatImageButton(context, null, defStyleAttr)
                BrickSlotView::class.java == CheckBox::class.java -> result = CheckBox(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatCheckBox::class.java -> result = AppCompatCheckBox(context, null, defStyleAttr)
                BrickSlotView::class.java == RadioButton::class.java -> result = RadioButton(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatRadioButton::class.java -> result = AppCompatRadioButton(context, null, defStyleAttr)
                BrickSlotView::class.java == CheckedTextView::class.java -> result = CheckedTextView(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> result = AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> result = MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == RatingBar::class.java -> result = RatingBar(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatRatingBar::class.java -> result = AppCompatRatingBar(context, null, defStyleAttr)
                BrickSlotView::class.java == SeekBar::class.java -> result = SeekBar(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatSeekBar::class.java -> result = AppCompatSeekBar(context, null, defStyleAttr)
                BrickSlotView::class.java == ProgressBar::class.java -> result = ProgressBar(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == Space::class.java -> result = Space(context, null, defStyleAttr, defStyleRes)
                // BrickSlotView gets both style values through its four-argument constructor, so
                // here defStyleRes does reach the view, unlike in the three-argument branches.
                BrickSlotView::class.java == BrickSlotView::class.java -> result = BrickSlotView(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == RecyclerView::class.java -> result = RecyclerView(context, null, defStyleAttr)
                BrickSlotView::class.java == Toolbar::class.java -> result = Toolbar(context, null, defStyleAttr)
                BrickSlotView::class.java == View::class.java -> result = View(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == FloatingActionButton::class.java -> result = FloatingActionButton(context, null, defStyleAttr)
                BrickSlotView::class.java == SwitchCompat::class.java -> result = SwitchCompatView(context, null, defStyleAttr)
                else -> result = ViewFactory.createView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
            }
            // The same runtime cast as on the plain path. These two casts are the only ways invoke
            // returns.
            return result as BrickSlotView
        }
    }
}
