package com.yandex.messaging.activity

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.FrameLayout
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
import app.ui.util.DensityUtils
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer
import app.view.ViewFactory
import app.view.ViewUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.core.content.ContextCompat as DrawableResources
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoFrameLayout
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import widgets.SwitchCompatView

class SplashView(private val activity: Activity) : ActivityLayoutBuilder(activity) {

    override fun BrickHost2.layout(): FrameLayout {
        return AnkoFrameLayout(ContextFactory.wrap(this.ctx, 0), 0, 0).apply {
            (this@layout as? ViewContainer)?.addChild(this)
            // The params start as wrap-content and are then widened to fill the parent; the top
            // margin keeps a 10 dp gap. At density 2.0 that gap is 20 px.
            layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as FrameLayout.LayoutParams).apply {
                topMargin = DensityUtils.intDpToPx(10)
                width = MATCH_PARENT
                height = MATCH_PARENT
            }

            // Lets the splash apply system window insets.
            fitsSystemWindows = true

            // Not focusable, so while shown the splash does not take focus away from the content
            // behind it.
            isFocusable = false
            isFocusableInTouchMode = false

            // Zero style arguments choose the unstyled, AppCompat path in the creator.
            val splashImage = ViewCreator.invoke(ContextFactory.wrap(this.ctx, 0), 0, 0)
            addChild(splashImage)
            splashImage.setImageDrawable(DrawableResources.getDrawable(this@SplashView.activity, AppResources.drawable.msg_ic_splash))
            splashImage.layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as FrameLayout.LayoutParams).apply {
                // A fixed 234 dp square centred in the frame; at density 3.0 this is 702 px per
                // side.
                width = DensityUtils.intDpToPx(234)
                height = DensityUtils.intDpToPx(234)
                gravity = Gravity.CENTER
            }

            // Falls back to match-parent only if no params were set above, so the params assigned
            // earlier are always kept.
            layoutParams = layoutParams ?: ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)

            // Same background attribute as the bottom sheet root, so the splash matches what it
            // covers.
            ViewUtils.setBackgroundColorAttr(this, R.attr.messagingCommonBackgroundColor)
        }
    }

    // Creates the image view; without style arguments the AppCompat variants are preferred.
    object ViewCreator : Function3<Context, Int, Int, ImageView> {
        override fun invoke(p0: Context, p1: Int, p2: Int): ImageView {
            // The class is fixed to ImageView, so in practice only the ImageView branches below
            // are taken; the other entries never match here.
            val viewClass: Class<*> = ImageView::class.java
            // Zero for both style arguments means no style was requested, so the plain
            // constructors are used and several framework types are swapped for their AppCompat
            // versions.
            val v: View? = if (p1 == 0 && p2 == 0) {
                when (viewClass) {
                    TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(p0)
                    Button::class.java -> Button(p0)
                    // With no style, this yields an AppCompatImageView, which is still an
                    // ImageView, so the cast at the end holds.
                    ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(p0)
                    EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(p0)
                    Spinner::class.java -> Spinner(p0)
                    ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(p0)
                    CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(p0)
                    RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(p0)
                    RadioGroup::class.java -> RadioGroup(p0)
                    CheckedTextView::class.java -> CheckedTextView(p0)
                    AutoCompleteTextView::class.java -> AutoCompleteTextView(p0)
                    MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p0)
                    RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(p0)
                    SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(p0)
                    ProgressBar::class.java -> ProgressBar(p0)
                    Space::class.java -> Space(p0)
                    com.yandex.bricks.BrickSlotView::class.java -> BrickSlotView(p0)
                    androidx.recyclerview.widget.RecyclerView::class.java -> RecyclerView(p0)
                    View::class.java -> View(p0)
                    androidx.appcompat.widget.Toolbar::class.java -> Toolbar(p0)
                    FloatingActionButton::class.java -> FloatingActionButton(p0)
                    SwitchCompat::class.java -> SwitchCompatView(p0)
                    else -> ViewFactory.createView(ImageView::class.java, p0)
                }
            } else {
                // With a style, the exact requested class is built; only the AppCompat variants
                // take the single style argument, because their constructors have no
                // style-resource parameter.
                when (viewClass) {
                    TextView::class.java -> TextView(p0, null, p1, p2)
                    AppCompatTextView::class.java -> AppCompatTextView(p0, null, p1)
                    Button::class.java -> Button(p0, null, p1, p2)
                    ImageView::class.java -> ImageView(p0, null, p1, p2)
                    AppCompatImageView::class.java -> AppCompatImageView(p0, null, p1)
                    EditText::class.java -> EditText(p0, null, p1, p2)
                    AppCompatEditText::class.java -> AppCompatEditText(p0, null, p1)
                    Spinner::class.java -> Spinner(p0, null, p1, p2)
                    ImageButton::class.java -> ImageButton(p0, null, p1, p2)
                    AppCompatImageButton::class.java -> AppCompatImageButton(p0, null, p1)
                    CheckBox::class.java -> CheckBox(p0, null, p1, p2)
                    AppCompatCheckBox::class.java -> AppCompatCheckBox(p0, null, p1)
                    RadioButton::class.java -> RadioButton(p0, null, p1, p2)
                    AppCompatRadioButton::class.java -> AppCompatRadioButton(p0, null, p1)
                    CheckedTextView::class.java -> CheckedTextView(p0, null, p1, p2)
                    AutoCompleteTextView::class.java -> AutoCompleteTextView(p0, null, p1, p2)
                    MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p0, null, p1, p2)
                    RatingBar::class.java -> RatingBar(p0, null, p1, p2)
                    AppCompatRatingBar::class.java -> AppCompatRatingBar(p0, null, p1)
                    SeekBar::class.java -> SeekBar(p0, null, p1, p2)
                    AppCompatSeekBar::class.java -> AppCompatSeekBar(p0, null, p1)
                    ProgressBar::class.java -> ProgressBar(p0, null, p1, p2)
                    Space::class.java -> Space(p0, null, p1, p2)
                    BrickSlotView::class.java -> BrickSlotView(p0, null, p1, p2)
                    RecyclerView::class.java -> RecyclerView(p0, null, p1)
                    Toolbar::class.java -> Toolbar(p0, null, p1)
                    View::class.java -> View(p0, null, p1, p2)
                    FloatingActionButton::class.java -> FloatingActionButton(p0, null, p1)
                    SwitchCompat::class.java -> SwitchCompatView(p0, null, p1)
                    else -> ViewFactory.createView(ImageView::class.java, p0, p1, p2)
                }
            }
            // The cast holds for every branch reachable with ImageView as the class; it would
            // throw if the class were changed to a type that is not an ImageView.
            return v as ImageView
        }
    }
}
