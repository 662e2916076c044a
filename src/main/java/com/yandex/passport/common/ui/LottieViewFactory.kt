/*
 * Produces the LottieAnimationViewBuilder instance by matching a fixed class reference against a
 * table of widget classes, split on whether a default style was given. With no style, the
 * one-argument constructors are used, and framework widgets that have an AppCompat counterpart are
 * replaced by it. With a style, framework widgets receive both style values while AppCompat and
 * library widgets receive only the attribute. Unlisted classes are delegated to ViewFactory, and
 * the final cast means the created object must be a LottieAnimationViewBuilder or a
 * ClassCastException is thrown.
 */
package com.yandex.passport.common.ui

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
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView
import com.yandex.passport.common.ui.view.LottieAnimationViewBuilder
import app.views.ViewFactory
import widgets.SwitchCompatView

/**
 * Creates a [LottieAnimationViewBuilder]; known widget classes are built directly,
 * anything else goes through [ViewFactory].
 */
@Suppress("SpellCheckingInspection")
internal object LottieViewFactory {

    /**
     * Accepts only a context and two style values; the AttributeSet argument is always null below,
     * so no XML attributes ever reach the created view.
     */
    operator fun invoke(
        context: Context,
        defStyleAttr: Int,
        defStyleRes: Int,
    ): LottieAnimationViewBuilder {
        // The class used for matching; matching is by Class identity, so only exact classes listed
        // below hit their entry and everything else reaches the else branch.
        val clazz: Class<*> = LottieAnimationViewBuilder::class.java
        // Both values must be zero to pick the constructor-without-style table; (0, 0) goes there,
        // whereas (attr, 0) or (0, res) uses the styled table so the non-zero value is not lost.
        val nullContract = defStyleAttr == 0 && defStyleRes == 0
        return when {
            nullContract -> when (clazz) {
                // Without a style the plain TextView and AppCompatTextView share this entry, and
                // either produces the AppCompat version.
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
                // Button keeps its framework class here, since no AppCompat entry is listed for
                // it.
                Button::class.java -> Button(context)
                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(context)
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(context)
                Spinner::class.java -> Spinner(context)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(context)
                CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                // Only the unstyled table contains RadioGroup, so a styled request for it is
                // passed to ViewFactory.
                RadioGroup::class.java -> RadioGroup(context)
                CheckedTextView::class.java -> CheckedTextView(context)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                ProgressBar::class.java -> ProgressBar(context)
                Space::class.java -> Space(context)
                RecyclerView::class.java -> RecyclerView(context)
                View::class.java -> View(context)
                Toolbar::class.java -> Toolbar(context)
                FloatingActionButton::class.java -> FloatingActionButton(context)
                // SwitchCompat requests are answered with SwitchCompatView.
                SwitchCompat::class.java -> SwitchCompatView(context)
                else -> ViewFactory(LottieAnimationViewBuilder::class.java, context)
            }
            else -> when (clazz) {
                // The four-argument framework constructor applies defStyleAttr first and uses
                // defStyleRes when the attribute does not resolve.
                TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // The AppCompat three-argument constructor has no slot for a style resource, so
                // defStyleRes is discarded for this and the other AppCompat entries.
                AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)

                Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)

                ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)

                EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)

                Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)

                ImageButton::class.java -> ImageButton(
                    context, null,
                    defStyleAttr,
                    defStyleRes
                )
                AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)

                CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)

                RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)

                CheckedTextView::class.java -> CheckedTextView(
                    context, null,
                    defStyleAttr,
                    defStyleRes
                )
                AutoCompleteTextView::class.java -> AutoCompleteTextView(
                    context, null,
                    defStyleAttr,
                    defStyleRes
                )
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                    context, null,
                    defStyleAttr,
                    defStyleRes
                )

                RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)

                SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)

                ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                // View gets both style values, unlike RecyclerView, Toolbar and
                // FloatingActionButton, whose calls here pass only defStyleAttr.
                View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)

                // Present only in the styled table; an unstyled SlotView request falls through to
                // ViewFactory.
                SlotView::class.java -> SlotView(context, null, defStyleAttr, defStyleRes)

                else -> ViewFactory(LottieAnimationViewBuilder::class.java, context, defStyleAttr, defStyleRes)
            }
        } as LottieAnimationViewBuilder
    }
}
