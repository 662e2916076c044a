/*
 * Supplies a three-argument callable that turns a Context, a default style attribute and a default
 * style resource into a BrickSlotView. The object presents itself as a callable reference to
 * ViewFactory.createView with the (Context, int, int) -> View shape, so it can be passed wherever
 * such a Function3 is expected. Each invoke goes straight to createBrickSlotView, which chooses a
 * constructor in two steps. First it checks whether any style id is set, then it walks a chain of
 * class comparisons that ends at the BrickSlotView constructor. Every result is cast to
 * BrickSlotView before it is returned.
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

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to the view creator that builds a [BrickSlotView].
 */
object BrickSlotViewFactory : FunctionReferenceImpl(3, ViewFactory::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1), Function3<Context, Int, Int, View> {
    /**
     * Arguments arrive as context, defStyleAttr, defStyleRes and are forwarded unchanged, so a
     * call through the Function3 form gives the same view as a direct createBrickSlotView call.
     */
    override fun invoke(p1: Context, p2: Int, p3: Int): View {
        return createBrickSlotView(p1, p2, p3)
    }

    /**
     * The path is chosen by an OR over the two style ids: (ctx, 0, 0) takes the plain path and
     * ends in BrickSlotView(ctx), while (ctx, 0, 7) or (ctx, 5, 0) takes the styled path and ends
     * in BrickSlotView(ctx, null, 5 or 0, 7 or 0).
     */
    fun createBrickSlotView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Zero is the Android value for "no default style", so the one-argument constructors are
        // used only when neither id asks for a style; otherwise the style would be dropped.
        if (defStyleAttr != 0 || defStyleRes != 0) {
            // Each test compares the fixed class BrickSlotView with one candidate widget class,
            // and Class equality is identity, so a test holds only when the candidate is
            // BrickSlotView itself; the chain therefore reaches the BrickSlotView branch further
            // down.
            return (if (BrickSlotView::class.java == TextView::class.java) {
                TextView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatTextView::class.java) {
                // AppCompat widgets are built with their three-argument constructor, so in these
                // branches defStyleRes is not passed on, unlike the four-argument framework
                // constructors beside them.
                AppCompatTextView(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == Button::class.java) {
                Button(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == ImageView::class.java) {
                ImageView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == EditText::class.java) {
                EditText(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == Spinner::class.java) {
                Spinner(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == ImageButton::class.java) {
                ImageButton(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == CheckBox::class.java) {
                CheckBox(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == RadioButton::class.java) {
                RadioButton(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                CheckedTextView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == RatingBar::class.java) {
                RatingBar(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == SeekBar::class.java) {
                SeekBar(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                ProgressBar(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == Space::class.java) {
                Space(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                // The four-argument constructor receives both style ids and a null AttributeSet,
                // since a view built in code has no XML attributes to read.
                BrickSlotView(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                // RecyclerView, like Toolbar and FloatingActionButton below, takes only
                // defStyleAttr here.
                RecyclerView(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == Toolbar::class.java) {
                Toolbar(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == View::class.java) {
                View(context, null, defStyleAttr, defStyleRes)
            } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context, null, defStyleAttr)
            } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
                // A request for SwitchCompat is answered with SwitchCompatView, not SwitchCompat
                // itself.
                SwitchCompatView(context, null, defStyleAttr)
            } else {
                // Any class not in the chain is handed to ViewFactory.createView together with
                // both style ids.
                ViewFactory.createView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
            }) as BrickSlotView
        } else {
            // Without style ids, several framework classes map to their AppCompat counterparts;
            // for example, TextView becomes AppCompatTextView and ImageView becomes
            // AppCompatImageView. RadioGroup has a branch here that the styled path lacks. The
            // result is cast to BrickSlotView, which would throw ClassCastException for any other
            // view type, and the BrickSlotView branch is what makes the cast hold.
            return (if (BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java) AppCompatTextView(context) else if (BrickSlotView::class.java == Button::class.java) Button(context) else if (BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java) AppCompatImageView(context) else if (BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java) AppCompatEditText(context) else if (BrickSlotView::class.java == Spinner::class.java) Spinner(context) else if (BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java) AppCompatImageButton(context) else if (BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java) AppCompatCheckBox(context) else if (BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java) AppCompatRadioButton(context) else if (BrickSlotView::class.java == RadioGroup::class.java) RadioGroup(context) else if (BrickSlotView::class.java == CheckedTextView::class.java) CheckedTextView(context) else if (BrickSlotView::class.java == AutoCompleteTextView::class.java) AutoCompleteTextView(context) else if (BrickSlotView::class.java == MultiAutoCompleteTextView::class.java) MultiAutoCompleteTextView(context) else if (BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java) AppCompatRatingBar(context) else if (BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java) AppCompatSeekBar(context) else if (BrickSlotView::class.java == ProgressBar::class.java) ProgressBar(context) else if (BrickSlotView::class.java == Space::class.java) Space(context) else if (BrickSlotView::class.java == BrickSlotView::class.java) BrickSlotView(context) else if (BrickSlotView::class.java == RecyclerView::class.java) RecyclerView(context) else if (BrickSlotView::class.java == View::class.java) View(context) else if (BrickSlotView::class.java == Toolbar::class.java) Toolbar(context) else if (BrickSlotView::class.java == FloatingActionButton::class.java) FloatingActionButton(context) else if (BrickSlotView::class.java == SwitchCompat::class.java) SwitchCompatView(context) else ViewFactory.createView(BrickSlotView::class.java, context)
            ) as BrickSlotView
        }
    }
}
