/*
 * Builds a new android.view.View from a Context and a pair of style values, in the same Function3
 * shape that the constant factories in this package use. invoke chooses one of two branch tables
 * depending on whether both style values are zero. Each table is a when over a Class object: the
 * subject is compared with each key in order, and the first equal key picks the constructor. The
 * subject is View::class.java, so the entry keyed by View is the one that matches in both tables.
 * No state is kept between calls, and the matching entries construct a fresh view on every call.
 */
package com.yandex.messaging.ui.chatlist.toolbar

import android.content.Context
import android.view.View

import kotlin.jvm.functions.Function3

// Creates a View, using AppCompat variants when no style is given; unknown classes are delegated to ViewFactory.
object CreateViewReference: Function3<Context, Int, Int, android.view.View> {
    /**
     * defStyleAttr and defStyleRes are forwarded to the chosen constructor, and the AttributeSet
     * is always null, so any styling comes only from these two values and the context theme. For
     * example, invoke(ctx, 0, 0) takes the unstyled table, while invoke(ctx, 5, 0) or invoke(ctx,
     * 0, 5) takes the styled one, because one nonzero value is enough.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): android.view.View {
        // Both values must be zero for the unstyled table, where the constructors receive only the
        // context; any nonzero value moves the call to the styled table, which passes the values
        // on.
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            // when compares the subject with each key through equals, which for Class objects is
            // identity. TextView::class.java and the other widget keys listed before the View key
            // are therefore not equal to View::class.java, and evaluation moves past them.
            when (View::class.java) {
                // In the unstyled table the plain TextView key maps to AppCompatTextView, so an
                // AppCompat text view is built even though the key names the framework class.
                android.widget.TextView::class.java -> androidx.appcompat.widget.AppCompatTextView(context)
                androidx.appcompat.widget.AppCompatTextView::class.java -> androidx.appcompat.widget.AppCompatTextView(context)
                android.widget.Button::class.java -> android.widget.Button(context)
                // Keys joined by a comma share one branch, so a request for either ImageView or
                // AppCompatImageView yields an AppCompatImageView built from the context only.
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
                // This is the key equal to View::class.java, so an unstyled call ends here and
                // returns a bare View whose attributes come from its defaults and the context
                // theme.
                View::class.java -> android.view.View(context)
                androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context)
                com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(
                    context
                )
                // The SwitchCompat key maps to widgets.SwitchCompatView rather than to
                // SwitchCompat itself. The cast after the when narrows the result of every branch
                // to View and throws ClassCastException if a branch yields anything else.
                androidx.appcompat.widget.SwitchCompat::class.java -> widgets.SwitchCompatView(context)
                else -> app.view.ViewFactory.createDefaultView(View::class.java, context)
            } as View
        } else {
            // The styled table repeats the keys in a similar order, but every constructor gets a
            // null AttributeSet together with the style values.
            when (View::class.java) {
                // Framework widgets use the four-argument constructor (Context, AttributeSet,
                // defStyleAttr, defStyleRes), which the platform provides from API 21, so both
                // style values reach them.
                android.widget.TextView::class.java -> android.widget.TextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                // AppCompat classes get a three-argument constructor, so only defStyleAttr reaches
                // them and any nonzero defStyleRes is not applied.
                androidx.appcompat.widget.AppCompatTextView::class.java ->
                    androidx.appcompat.widget.AppCompatTextView(context, null, defStyleAttr)
                android.widget.Button::class.java -> android.widget.Button(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                android.widget.ImageView::class.java ->
                    android.widget.ImageView(context, null, defStyleAttr, defStyleRes)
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
                // RecyclerView, Toolbar and FloatingActionButton are likewise built with
                // defStyleAttr only, while BrickSlotView above receives both values.
                androidx.recyclerview.widget.RecyclerView::class.java ->
                    androidx.recyclerview.widget.RecyclerView(context, null, defStyleAttr)
                androidx.appcompat.widget.Toolbar::class.java ->
                    androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
                // This is the matching entry for a styled call. invoke(ctx, 7, 0) returns
                // View(ctx, null, 7, 0): attributes are looked up through theme attribute 7, and
                // with defStyleRes 0 there is no fallback style resource if the theme does not
                // define it.
                View::class.java ->
                    android.view.View(context, null, defStyleAttr, defStyleRes)
                com.google.android.material.floatingactionbutton.FloatingActionButton::class.java ->
                    com.google.android.material.floatingactionbutton.FloatingActionButton(
                        context, null, defStyleAttr
                    )
                // As in the unstyled table, SwitchCompatView stands in for SwitchCompat, here with
                // defStyleAttr only.
                androidx.appcompat.widget.SwitchCompat::class.java -> widgets.SwitchCompatView(context, null, defStyleAttr)
                else -> app.view.ViewFactory.createStyledView(View::class.java, context, defStyleAttr, defStyleRes)
            } as View
        }
    }
}
