/*
 * Builds a view for a Context from a default style attribute and a style resource, and returns it
 * as a TextView. The class is the Function3 form of ViewFactory.createView, so code holding a
 * (Context, Int, Int) -> View function can use the one shared INSTANCE. invoke picks one of two
 * class-to-constructor tables, depending on whether any style was given, and then casts the
 * result. In each table, the else branch hands any class that is not listed back to ViewFactory.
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
import app.view.ViewFactory
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView
import kotlin.jvm.internal.FunctionReferenceImpl
import widgets.SwitchCompatView

// Function reference to createView, specialised for TextView.
class CreateViewFunction : Function3<Context, Int, Int, View> {

    /**
     * Implements the three-argument function type for ViewFactory.createView(Context, Int, Int);
     * the last two arguments are a default style attribute and a style resource, and zero for both
     * means no styling.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // The class to build is fixed here, so both tables are looked up with TextView. With no
        // style, the first branch gives an AppCompatTextView; with a style, the first branch gives
        // a plain TextView.
        val viewClass: Class<*> = TextView::class.java
        // Both values must be zero to use the unstyled table, and if either is set the styled
        // table is used. For example, defStyleAttr = 0 with a nonzero style resource builds
        // TextView(context, null, 0, resource), so the resource alone supplies the style.
        val view = if (defStyleAttr == 0 && defStyleRes == 0) {
            when (viewClass) {
                // In the unstyled table, platform widgets that have an AppCompat counterpart here
                // are built as that counterpart, so asking for TextView yields an
                // AppCompatTextView. Button, Spinner and the other widgets without such a mapping
                // are built as the class requested.
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
                Button::class.java -> Button(context)
                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(context)
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(context)
                Spinner::class.java -> Spinner(context)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(context)
                CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                RadioGroup::class.java -> RadioGroup(context)
                CheckedTextView::class.java -> CheckedTextView(context)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                ProgressBar::class.java -> ProgressBar(context)
                Space::class.java -> Space(context)
                // BrickSlotView, RecyclerView, Toolbar and FloatingActionButton are built with
                // only a context, which leaves every attribute at the widget's defaults.
                BrickSlotView::class.java -> BrickSlotView(context)
                RecyclerView::class.java -> RecyclerView(context)
                View::class.java -> View(context)
                Toolbar::class.java -> Toolbar(context)
                FloatingActionButton::class.java -> FloatingActionButton(context)
                // In both tables, a SwitchCompat request is answered with SwitchCompatView from
                // the widgets package rather than with SwitchCompat itself.
                SwitchCompat::class.java -> SwitchCompatView(context)
                else -> ViewFactory.createView(TextView::class.java, context)
            }
        } else {
            // AppCompat classes expose only the three-argument constructor, so defStyleRes is
            // dropped for them and only defStyleAttr is passed.
            when (viewClass) {
                // Unlike the unstyled table, the styled table keeps platform classes as platform
                // classes. It passes a null AttributeSet, so the styling comes only from
                // defStyleAttr and defStyleRes and never from XML attributes.
                TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                // BrickSlotView takes both style arguments here. RecyclerView, Toolbar and
                // FloatingActionButton below receive only defStyleAttr, like the AppCompat
                // classes.
                BrickSlotView::class.java -> BrickSlotView(context, null, defStyleAttr, defStyleRes)
                RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)
                else -> ViewFactory.createStyledView(TextView::class.java, context, defStyleAttr, defStyleRes)
            }
        }
        // AppCompatTextView is a subclass of TextView, so the result of the first branch in either
        // table passes this cast.
        return view as TextView
    }

    companion object {
        @JvmField
        val INSTANCE = CreateViewFunction()
    }
}
