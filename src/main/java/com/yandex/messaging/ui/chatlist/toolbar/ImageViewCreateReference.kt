/*
 * Builds a new image view from a Context and a pair of style values, in the same Function3 shape
 * as CreateViewReference but with ImageView::class.java as the when subject. invoke picks an
 * unstyled or a styled branch table depending on whether both style values are zero. Within a
 * table, the first key equal to the subject picks the constructor. The unstyled table therefore
 * yields an AppCompatImageView and the styled table a framework ImageView. Each result is cast to
 * ImageView and returned under the wider View type declared by Function3.
 */
package com.yandex.messaging.ui.chatlist.toolbar

import android.content.Context
import android.view.View
import android.widget.ImageView

import kotlin.jvm.functions.Function3

// Creates an ImageView, using AppCompat variants when no style is given; unknown classes are delegated to ViewFactory.
object ImageViewCreateReference: Function3<Context, Int, Int, View> {
    /**
     * The AttributeSet passed to every constructor is null, so the returned view takes its look
     * only from defStyleAttr, defStyleRes and the context theme. Callers that need ImageView
     * members must cast the returned View back, which holds for both tables.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // A nonzero value in either parameter selects the styled table. For example, invoke(ctx,
        // 0, 0) builds AppCompatImageView(ctx), while invoke(ctx, 0, 9) builds ImageView(ctx,
        // null, 0, 9).
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            // Class equality is identity, so keys such as TextView, AppCompatTextView and Button,
            // listed before the ImageView key, are not equal to ImageView::class.java and are
            // skipped in order.
            when (ImageView::class.java) {
                android.widget.TextView::class.java -> androidx.appcompat.widget.AppCompatTextView(context)
                androidx.appcompat.widget.AppCompatTextView::class.java -> androidx.appcompat.widget.AppCompatTextView(context)
                android.widget.Button::class.java -> android.widget.Button(context)
                // This comma-joined entry is the first key equal to ImageView::class.java, so an
                // unstyled call returns an AppCompatImageView here. AppCompatImageView extends
                // ImageView, so the cast after the when succeeds.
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
                com.yandex.bricks.BrickSlotView::class.java -> com.yandex.bricks.BrickSlotView(context)
                androidx.recyclerview.widget.RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context)
                // The View key sits below the ImageView entry and is never reached for this
                // subject, because when stops at the first equal key.
                View::class.java -> android.view.View(context)
                androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context)
                com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(
                    context
                )
                // The cast as ImageView applies to whichever branch is taken and throws
                // ClassCastException for a result that is not an ImageView.
                androidx.appcompat.widget.SwitchCompat::class.java -> widgets.SwitchCompatView(context)
                else -> app.view.ViewFactory.createDefaultView(ImageView::class.java, context)
            } as ImageView
        } else {
            // In the styled table, ImageView and AppCompatImageView have separate entries, unlike
            // the combined key in the unstyled table, so the subject here picks the framework
            // class.
            when (ImageView::class.java) {
                android.widget.TextView::class.java -> android.widget.TextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                androidx.appcompat.widget.AppCompatTextView::class.java ->
                    androidx.appcompat.widget.AppCompatTextView(context, null, defStyleAttr)
                android.widget.Button::class.java -> android.widget.Button(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                // This is the matching styled entry. The four-argument ImageView constructor,
                // available from API 21, applies both style values. With invoke(ctx, 3, 4),
                // defStyleRes 4 is used only if theme attribute 3 does not resolve to a style.
                android.widget.ImageView::class.java ->
                    android.widget.ImageView(context, null, defStyleAttr, defStyleRes)
                // AppCompatImageView is given defStyleAttr only, because its constructor takes
                // three arguments; this entry follows the ImageView one and is not reached for an
                // ImageView subject.
                androidx.appcompat.widget.AppCompatImageView::class.java ->
                    androidx.appcompat.widget.AppCompatImageView(context, null, defStyleAttr)
                android.widget.EditText::class.java -> android.widget.EditText(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                androidx.appcompat.widget.AppCompatEditText::class.java ->
                    androidx.appcompat.widget.AppCompatEditText(context, null, defStyleAttr)
                android.widget.Spinner::class.java -> android.widget.Spinner(
                    context, null, defStyleAttr, defStyleRes
                )
                android.widget.ImageButton::class.java -> android.widget.ImageButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                androidx.appcompat.widget.AppCompatImageButton::class.java ->
                    androidx.appcompat.widget.AppCompatImageButton(context, null, defStyleAttr)
                android.widget.CheckBox::class.java -> android.widget.CheckBox(
                    context, null, defStyleAttr, defStyleRes
                )
                androidx.appcompat.widget.AppCompatCheckBox::class.java ->
                    androidx.appcompat.widget.AppCompatCheckBox(context, null, defStyleAttr)
                android.widget.RadioButton::class.java -> android.widget.RadioButton(
                    context, null, defStyleAttr, defStyleRes
                )
                androidx.appcompat.widget.AppCompatRadioButton::class.java ->
                    androidx.appcompat.widget.AppCompatRadioButton(context, null, defStyleAttr)
                android.widget.CheckedTextView::class.java -> android.widget.CheckedTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                android.widget.AutoCompleteTextView::class.java -> android.widget.AutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                android.widget.MultiAutoCompleteTextView::class.java -> android.widget.MultiAutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                android.widget.RatingBar::class.java -> android.widget.RatingBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                androidx.appcompat.widget.AppCompatRatingBar::class.java ->
                    androidx.appcompat.widget.AppCompatRatingBar(context, null, defStyleAttr)
                android.widget.SeekBar::class.java -> android.widget.SeekBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                androidx.appcompat.widget.AppCompatSeekBar::class.java ->
                    androidx.appcompat.widget.AppCompatSeekBar(context, null, defStyleAttr)
                android.widget.ProgressBar::class.java -> android.widget.ProgressBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                android.widget.Space::class.java -> android.widget.Space(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                com.yandex.bricks.BrickSlotView::class.java -> com.yandex.bricks.BrickSlotView(
                    context, null, defStyleAttr, defStyleRes
                )
                androidx.recyclerview.widget.RecyclerView::class.java ->
                    androidx.recyclerview.widget.RecyclerView(context, null, defStyleAttr)
                androidx.appcompat.widget.Toolbar::class.java ->
                    androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
                // The View entry, which CreateViewReference reaches, is passed over here because
                // an earlier ImageView key already matched.
                View::class.java ->
                    android.view.View(context, null, defStyleAttr, defStyleRes)
                com.google.android.material.floatingactionbutton.FloatingActionButton::class.java ->
                    com.google.android.material.floatingactionbutton.FloatingActionButton(
                        context, null, defStyleAttr
                    )
                // The SwitchCompat key still maps to SwitchCompatView with defStyleAttr only. The
                // when result, whichever branch produced it, is cast to ImageView before being
                // returned as a View.
                androidx.appcompat.widget.SwitchCompat::class.java -> widgets.SwitchCompatView(context, null, defStyleAttr)
                else -> app.view.ViewFactory.createStyledView(ImageView::class.java, context, defStyleAttr, defStyleRes)
            } as ImageView
        }
    }
}
