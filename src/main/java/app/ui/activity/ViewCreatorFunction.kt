/*
 * Creates the view for a brick slot by comparing the BrickSlotView class against a fixed list of
 * widget classes and calling the constructor of the first match. When both style arguments are
 * zero, the short constructors are used, and they favour the AppCompat variants of framework
 * widgets. When either style argument is non-zero, the constructors that take an attribute set and
 * styles are used instead. The result is cast to BrickSlotView before it is returned as a View.
 */
package app.ui.activity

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
 * Holds no state, so createBrickSlotView can be called from any layout builder;
 * BottomProgressPanelManager calls it with a wrapped context and both style arguments zero.
 */
object ViewCreatorFunction {

    /**
     * defStyleAttr and defStyleRes are checked only for zero and are otherwise passed straight to
     * the chosen constructor; the when result is cast to BrickSlotView, so a branch yielding
     * another type would throw ClassCastException.
     */
    fun createBrickSlotView(ctx: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Only the pair (0, 0) takes the short constructors; (0, r) or (a, 0) with a non-zero
        // value goes to the styled branch, where the zero half is still passed along.
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            (when {
                // Branches are tried top to bottom and the first true comparison builds the view;
                // here a framework class and its AppCompat counterpart share one branch, and both
                // yield the AppCompat widget.
                BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(ctx)
                BrickSlotView::class.java == Button::class.java -> Button(ctx)
                BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(ctx)
                BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(ctx)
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
                // Comparing BrickSlotView with itself is always true, so evaluation stops here at
                // the latest: with (0, 0), BrickSlotView(ctx) is the view returned unless an
                // earlier comparison already matched.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(ctx)
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(ctx)
                BrickSlotView::class.java == View::class.java -> View(ctx)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(ctx)
                BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(ctx)
                // A class equal to SwitchCompat is built as SwitchCompatView from the widgets
                // package, not as SwitchCompat itself.
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(ctx)
                else -> ViewFactory.createView(BrickSlotView::class.java, ctx)
            }) as BrickSlotView
        } else {
            (when {
                // In the styled branch each framework widget gets its four-argument constructor
                // with a null attribute set plus both style arguments.
                BrickSlotView::class.java == TextView::class.java -> TextView(ctx, null, defStyleAttr, defStyleRes)
                // AppCompat widgets take only (context, attrs, defStyleAttr), so defStyleRes is
                // dropped for them; the same holds for RecyclerView, Toolbar, FloatingActionButton
                // and SwitchCompatView below.
                BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(ctx, null, defStyleAttr)
                BrickSlotView::class.java == Button::class.java -> Button(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == ImageView::class.java -> ImageView(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(ctx, null, defStyleAttr)
                BrickSlotView::class.java == EditText::class.java -> EditText(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(ctx, null, defStyleAttr)
                BrickSlotView::class.java == Spinner::class.java -> Spinner(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == ImageButton::class.java -> ImageButton(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(ctx, null, defStyleAttr)
                BrickSlotView::class.java == CheckBox::class.java -> CheckBox(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx, null, defStyleAttr)
                BrickSlotView::class.java == RadioButton::class.java -> RadioButton(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx, null, defStyleAttr)
                BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == RatingBar::class.java -> RatingBar(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx, null, defStyleAttr)
                BrickSlotView::class.java == SeekBar::class.java -> SeekBar(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx, null, defStyleAttr)
                BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == Space::class.java -> Space(ctx, null, defStyleAttr, defStyleRes)
                // For example, styles (a, r) with either one non-zero reach this line through the
                // self-comparison unless an earlier branch matched, and they build
                // BrickSlotView(ctx, null, a, r), which the cast then returns unchanged.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(ctx, null, defStyleAttr)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(ctx, null, defStyleAttr)
                BrickSlotView::class.java == View::class.java -> View(ctx, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(ctx, null, defStyleAttr)
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(ctx, null, defStyleAttr)
                else -> ViewFactory.createView(BrickSlotView::class.java, ctx, defStyleAttr, defStyleRes)
            }) as BrickSlotView
        }
    }
}
