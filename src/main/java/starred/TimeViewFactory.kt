/*
 * Builds the time label for a chat list row. It compares one fixed class, the framework TextView,
 * against a table of known widget classes and constructs the first match. Because TextView is
 * listed, the very first branch matches in both tables and ViewFactory is never reached. The two
 * tables differ in what they build. With both style values zero, the result is an
 * AppCompatTextView. With either value non-zero, it is a plain TextView carrying both style
 * values. Either way the result is returned as TextView.
 */
package starred

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import app.view.ViewFactory
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView
import widgets.SwitchCompatView

/**
 * Has no fields; each call depends only on its arguments.
 */
public object TimeViewFactory {
    /**
     * ChatListItemView passes a context themed with the time style and zero for both style values,
     * which selects the unstyled table and so an AppCompatTextView.
     */
    public fun createTimeView(ctx: Context, defStyleAttr: Int, defStyleRes: Int): TextView {
        // This is android.widget.TextView from the imports, so it equals the class named in the
        // first branch of each table.
        val clazz = TextView::class.java
        // Only the pair (0, 0) takes this path. Any non-zero value, even defStyleRes alone, goes
        // to the styled table below.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // Tried top to bottom; the first branch matches here, so the remaining branches are
            // not reached for this class.
            val view = when {
                // TextView shares this branch with AppCompatTextView, so createTimeView(ctx, 0, 0)
                // returns AppCompatTextView(ctx).
                clazz == android.widget.TextView::class.java || clazz ==
                        AppCompatTextView::class.java -> AppCompatTextView(ctx)
                clazz == android.widget.Button::class.java -> android.widget.Button(ctx)
                clazz == android.widget.ImageView::class.java || clazz == AppCompatImageView::class.java ->
                    AppCompatImageView(ctx)
                clazz == android.widget.EditText::class.java || clazz ==
                        AppCompatEditText::class.java -> AppCompatEditText(ctx)
                clazz == android.widget.Spinner::class.java -> android.widget.Spinner(ctx)
                clazz == android.widget.ImageButton::class.java || clazz ==
                        AppCompatImageButton::class.java -> AppCompatImageButton(ctx)
                clazz == android.widget.CheckBox::class.java || clazz ==
                        AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx)
                clazz == android.widget.RadioButton::class.java || clazz ==
                        AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx)
                // RadioGroup appears only in this table; the styled table below has no branch for
                // it.
                clazz == android.widget.RadioGroup::class.java -> android.widget.RadioGroup(ctx)
                clazz == android.widget.CheckedTextView::class.java -> android.widget.CheckedTextView(ctx)
                clazz == android.widget.AutoCompleteTextView::class.java -> android.widget.AutoCompleteTextView(ctx)
                clazz == android.widget.MultiAutoCompleteTextView::class.java ->
                    android.widget.MultiAutoCompleteTextView(ctx)
                clazz == android.widget.RatingBar::class.java || clazz ==
                        AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx)
                clazz == android.widget.SeekBar::class.java || clazz ==
                        AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx)
                clazz == android.widget.ProgressBar::class.java -> ProgressBar(ctx)
                clazz == android.widget.Space::class.java -> android.widget.Space(ctx)
                clazz == BrickSlotView::class.java -> com.yandex.bricks.BrickSlotView(ctx)
                clazz == androidx.recyclerview.widget.RecyclerView::class.java ->
                    androidx.recyclerview.widget.RecyclerView(ctx)
                clazz == android.view.View::class.java -> android.view.View(ctx)
                clazz == androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(ctx)
                clazz == FloatingActionButton::class.java -> FloatingActionButton(ctx)
                // SwitchCompat maps to SwitchCompatView in both tables.
                clazz == androidx.appcompat.widget.SwitchCompat::class.java -> SwitchCompatView(ctx)
                else -> ViewFactory.createView(clazz, ctx)
            }
            // Succeeds for this class, because AppCompatTextView is a subclass of TextView.
            return view as TextView
        }
        // Framework widgets, Space and BrickSlotView take both style values here. The AppCompat
        // widgets, RecyclerView, Toolbar, FloatingActionButton and SwitchCompatView take only
        // defStyleAttr.
        val view = when {
            // Matches for this class. For example, createTimeView(ctx, someAttr, 0) builds
            // TextView(ctx, null, someAttr, 0), a framework TextView and not the AppCompat one
            // built by the unstyled path.
            clazz == android.widget.TextView::class.java -> android.widget.TextView(ctx, null, defStyleAttr, defStyleRes)
            // Separate from TextView in this table, unlike the unstyled table where the two share
            // a branch.
            clazz == AppCompatTextView::class.java -> AppCompatTextView(ctx, null, defStyleAttr)
            clazz == android.widget.Button::class.java -> android.widget.Button(ctx, null, defStyleAttr, defStyleRes)
            clazz == android.widget.ImageView::class.java -> android.widget.ImageView(ctx, null, defStyleAttr, defStyleRes)
            clazz == AppCompatImageView::class.java -> AppCompatImageView(ctx, null, defStyleAttr)
            clazz == android.widget.EditText::class.java -> android.widget.EditText(ctx, null, defStyleAttr, defStyleRes)
            clazz == AppCompatEditText::class.java -> AppCompatEditText(ctx, null, defStyleAttr)
            clazz == android.widget.Spinner::class.java -> android.widget.Spinner(ctx, null, defStyleAttr, defStyleRes)
            clazz == android.widget.ImageButton::class.java -> android.widget.ImageButton(ctx, null, defStyleAttr, defStyleRes)
            clazz == AppCompatImageButton::class.java -> AppCompatImageButton(ctx, null, defStyleAttr)
            clazz == android.widget.CheckBox::class.java -> android.widget.CheckBox(ctx, null, defStyleAttr, defStyleRes)
            clazz == AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx, null, defStyleAttr)
            clazz == android.widget.RadioButton::class.java -> android.widget.RadioButton(ctx, null, defStyleAttr, defStyleRes)
            clazz == AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx, null, defStyleAttr)
            clazz == android.widget.CheckedTextView::class.java -> android.widget.CheckedTextView(ctx, null, defStyleAttr, defStyleRes)
            clazz == android.widget.AutoCompleteTextView::class.java -> android.widget.AutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
            clazz == android.widget.MultiAutoCompleteTextView::class.java -> android.widget.MultiAutoCompleteTextView(
                ctx, null, defStyleAttr, defStyleRes)
            clazz == android.widget.RatingBar::class.java -> android.widget.RatingBar(ctx, null, defStyleAttr, defStyleRes)
            clazz == AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx, null, defStyleAttr)
            clazz == android.widget.SeekBar::class.java -> android.widget.SeekBar(ctx, null, defStyleAttr, defStyleRes)
            clazz == AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx, null, defStyleAttr)
            clazz == android.widget.ProgressBar::class.java -> ProgressBar(ctx, null, defStyleAttr, defStyleRes)
            clazz == android.widget.Space::class.java -> android.widget.Space(ctx, null, defStyleAttr, defStyleRes)
            clazz == BrickSlotView::class.java -> com.yandex.bricks.BrickSlotView(ctx, null, defStyleAttr, defStyleRes)
            clazz == androidx.recyclerview.widget.RecyclerView::class.java ->
                androidx.recyclerview.widget.RecyclerView(ctx, null, defStyleAttr)
            clazz == androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(ctx, null, defStyleAttr)
            clazz == android.view.View::class.java -> android.view.View(ctx, null, defStyleAttr, defStyleRes)
            clazz == FloatingActionButton::class.java -> FloatingActionButton(ctx, null, defStyleAttr)
            clazz == androidx.appcompat.widget.SwitchCompat::class.java -> SwitchCompatView(ctx, null, defStyleAttr)
            else -> ViewFactory.createViewWithStyle(clazz, ctx, defStyleAttr, defStyleRes)
        }
        // The first branch already built a TextView, so this cast holds for this class.
        return view as TextView
    }
}
