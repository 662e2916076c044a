/*
 * Builds the title view for a chat list row. It compares one fixed class, AppCompatEmojiTextView,
 * against a table of known widget classes and constructs the first match. With both style
 * arguments zero, a table of no-style constructors is used. Otherwise a table that forwards the
 * style values is used. AppCompatEmojiTextView matches none of the listed classes, so both paths
 * end in their else branch and ViewFactory makes the view. The result is then cast to
 * AppCompatEmojiTextView.
 */
package starred

import android.content.Context
import android.widget.ProgressBar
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
import com.yandex.messaging.views.AppCompatEmojiTextView
import widgets.SwitchCompatView

/**
 * Has no fields; each call depends only on its arguments and on ViewFactory.
 */
public object TitleViewFactory {
    /**
     * ChatListItemView calls this with a context themed for the title and zero for both style
     * values. It then limits the result to one ellipsized line.
     */
    public fun createTitleView(ctx: Context, defStyleAttr: Int, defStyleRes: Int): AppCompatEmojiTextView {
        // Compared by exact Class identity, so even a subclass of AppCompatTextView does not
        // select that branch.
        val clazz = AppCompatEmojiTextView::class.java
        // Only the pair (0, 0) takes this path. For example, (ctx, someAttr, 0) goes to the styled
        // table.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // The first equal class wins. Framework classes that have an AppCompat counterpart
            // share a branch that builds the AppCompat version.
            val view = when {
                clazz == android.widget.TextView::class.java || clazz ==
                        AppCompatTextView::class.java -> AppCompatTextView(ctx)
                // Button, Spinner, RadioGroup and similar single-class branches produce framework
                // widgets.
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
                // Only this table lists RadioGroup; a styled request for it falls through to
                // createViewWithStyle.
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
                // SwitchCompat yields SwitchCompatView here and in the styled table.
                clazz == androidx.appcompat.widget.SwitchCompat::class.java -> SwitchCompatView(ctx)
                else -> ViewFactory.createView(clazz, ctx)
            }
            // Throws ClassCastException if ViewFactory returns a view of another type.
            return view as AppCompatEmojiTextView
        }
        // Framework widgets, Space and BrickSlotView get both style values. The AppCompat widgets,
        // RecyclerView, Toolbar, FloatingActionButton and SwitchCompatView get only defStyleAttr,
        // dropping defStyleRes.
        val view = when {
            // TextView is split from AppCompatTextView in this table, so a styled TextView request
            // builds the framework class.
            clazz == android.widget.TextView::class.java -> android.widget.TextView(ctx, null, defStyleAttr, defStyleRes)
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
            clazz == android.widget.MultiAutoCompleteTextView::class.java -> android.widget.MultiAutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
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
        // Same checked cast as the unstyled path, throwing ClassCastException on a mismatched
        // type.
        return view as AppCompatEmojiTextView
    }
}
