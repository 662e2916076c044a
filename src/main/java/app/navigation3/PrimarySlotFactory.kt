/*
 * Builds the BrickSlotView that DualSlotBrick places in its full-size primary slot. The object is
 * itself a function of type (Context, Int, Int) -> BrickSlotView, so it can be passed straight to
 * view(...) as the factory. invoke decides, from whether any style value was given, between an
 * unstyled and a styled construction path. Each path runs a when-chain keyed on the class
 * BrickSlotView, and the closing cast gives the result its BrickSlotView type.
 */
package app.navigation3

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
import widgets.SwitchCompatView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView

/** Создаёт BrickSlotView основного слота, учитывая атрибут и ресурс стиля. */
object PrimarySlotFactory : (Context, Int, Int) -> BrickSlotView {

    /**
     * Only when both style arguments are 0 does it take the unstyled overload. For example, (ctx,
     * 0, 0) goes to createBrickView(ctx), while (ctx, someAttr, 0) or (ctx, 0, someRes) goes to
     * the styled overload, which receives the 0 unchanged.
     */
    override fun invoke(context: Context, styleAttr: Int, styleRes: Int): BrickSlotView {
        return if (styleAttr == 0 && styleRes == 0) createBrickView(context) else createBrickView(context, styleAttr, styleRes)
    }

    /**
     * Unstyled path: every branch builds its view from the context alone. Several branches pair a
     * platform class with its AppCompat counterpart and build the AppCompat one, so a TextView
     * request yields AppCompatTextView.
     */
    @Suppress("INACCESSIBLE_TYPE")
    fun createBrickView(context: Context): BrickSlotView {
        // The when has no subject. Each condition compares the fixed class BrickSlotView with one
        // widget class, so only a branch naming BrickSlotView itself can be true, and the first
        // true branch wins.
        return when {
            BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java ->
                AppCompatTextView(context)
            BrickSlotView::class.java == Button::class.java -> Button(context)
            BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java ->
                AppCompatImageView(context)
            BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java ->
                AppCompatEditText(context)
            BrickSlotView::class.java == Spinner::class.java -> Spinner(context)
            BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java ->
                AppCompatImageButton(context)
            BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java ->
                AppCompatCheckBox(context)
            BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java ->
                AppCompatRadioButton(context)
            BrickSlotView::class.java == RadioGroup::class.java -> RadioGroup(context)
            BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
            BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
            BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
            BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java ->
                AppCompatRatingBar(context)
            BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java ->
                AppCompatSeekBar(context)
            BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(context)
            BrickSlotView::class.java == Space::class.java -> Space(context)
            // This is the branch whose condition holds, so the unstyled path returns
            // BrickSlotView(context).
            BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context)
            BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context)
            BrickSlotView::class.java == View::class.java -> View(context)
            BrickSlotView::class.java == androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context)
            BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
            // A SwitchCompat match builds SwitchCompatView, not SwitchCompat. After it, the else
            // hands the class to ViewFactory.createView. The trailing cast then turns the
            // View-typed when result into a BrickSlotView, throwing ClassCastException if the
            // instance is of another type.
            BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context)
            else -> ViewFactory.createView(BrickSlotView::class.java, context)
        } as BrickSlotView
    }

    /**
     * Styled path: each branch that constructs directly passes a null AttributeSet, so styling
     * comes only from styleAttr and styleRes. Platform widgets get both through the four-argument
     * constructor. The AppCompat, RecyclerView, Toolbar, FloatingActionButton and SwitchCompatView
     * branches receive styleAttr only, so styleRes has no effect for them.
     */
    @Suppress("INACCESSIBLE_TYPE")
    fun createBrickView(context: Context, styleAttr: Int, styleRes: Int): BrickSlotView {
        return when {
            // Unlike the unstyled path, plain and AppCompat classes get separate branches here, so
            // a TextView request builds a plain TextView rather than the AppCompat one.
            BrickSlotView::class.java == TextView::class.java -> TextView(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, styleAttr)
            BrickSlotView::class.java == Button::class.java -> Button(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == ImageView::class.java -> ImageView(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, styleAttr)
            BrickSlotView::class.java == EditText::class.java -> EditText(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, styleAttr)
            BrickSlotView::class.java == Spinner::class.java -> Spinner(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == ImageButton::class.java -> ImageButton(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, styleAttr)
            BrickSlotView::class.java == CheckBox::class.java -> CheckBox(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, styleAttr)
            BrickSlotView::class.java == RadioButton::class.java -> RadioButton(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, styleAttr)
            BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == RatingBar::class.java -> RatingBar(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, styleAttr)
            BrickSlotView::class.java == SeekBar::class.java -> SeekBar(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, styleAttr)
            BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == Space::class.java -> Space(context, null, styleAttr, styleRes)
            // This condition is the one that holds, so the styled path returns
            // BrickSlotView(context, null, styleAttr, styleRes).
            BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context, null, styleAttr)
            BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context, null, styleAttr)
            BrickSlotView::class.java == View::class.java -> View(context, null, styleAttr, styleRes)
            BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, styleAttr)
            // As in the unstyled path, SwitchCompat maps to SwitchCompatView, here given only
            // styleAttr. The else branch forwards both style values to ViewFactory.createView, and
            // the cast again enforces the BrickSlotView return type.
            BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context, null, styleAttr)
            else -> ViewFactory.createView(BrickSlotView::class.java, context, styleAttr, styleRes)
        } as BrickSlotView
    }
}
