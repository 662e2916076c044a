/*
 * Lays out the splash screen, which is a full-size frame with the common background colour and a
 * fixed-size image centred in it. layout() builds the frame, gets the image view from ViewCreator
 * with no style arguments and sets the splash drawable on it. ViewCreator maps a view class and
 * two style arguments to a constructor call. Its class is fixed to ImageView, so it returns an
 * AppCompatImageView when both style arguments are zero and a plain ImageView otherwise.
 */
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

/**
 * Keeps the activity so the splash drawable is resolved through its context.
 */
class SplashView(private val activity: Activity) : ActivityLayoutBuilder(activity) {

    override fun BrickHost2.layout(): FrameLayout {
        // The frame is added to the host when the host is a ViewContainer, then configured in
        // place.
        return AnkoFrameLayout(ContextFactory.wrap(this.ctx, 0), 0, 0).apply {
            (this@layout as? ViewContainer)?.addChild(this)
            // Full-size params with a 10 dp top margin, so the splash starts slightly below the
            // parent's top edge.
            layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as FrameLayout.LayoutParams).apply {
                topMargin = DensityUtils.intDpToPx(10)
                width = MATCH_PARENT
                height = MATCH_PARENT
            }

            // Unlike the container root, which sets this to false, the splash lets system window
            // insets pad its content.
            fitsSystemWindows = true

            // Both focus modes are turned off, so the splash cannot take focus.
            isFocusable = false
            isFocusableInTouchMode = false

            // Both style arguments are zero, which selects the default-constructor branch of
            // ViewCreator and gives an AppCompatImageView.
            val splashImage = ViewCreator.invoke(ContextFactory.wrap(this.ctx, 0), 0, 0)
            addChild(splashImage)
            // The drawable is loaded through the activity, so theme attributes in it resolve
            // against the activity's theme.
            splashImage.setImageDrawable(DrawableResources.getDrawable(this@SplashView.activity, AppResources.drawable.msg_ic_splash))
            // A 234 dp square, centred by gravity within the full-size frame.
            splashImage.layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as FrameLayout.LayoutParams).apply {
                width = DensityUtils.intDpToPx(234)
                height = DensityUtils.intDpToPx(234)
                gravity = Gravity.CENTER
            }

            // Params were set above, so this keeps them; the MATCH_PARENT fallback applies only if
            // they were null.
            layoutParams = layoutParams ?: ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)

            // Uses the same background attribute as the activity root, so the splash matches the
            // screen behind it.
            ViewUtils.setBackgroundColorAttr(this, R.attr.messagingCommonBackgroundColor)
        }
    }

    // Creates the image view; without style arguments the AppCompat variants are preferred.
    object ViewCreator : Function3<Context, Int, Int, ImageView> {
        /**
         * Picks a constructor by class and style arguments, then casts the result to ImageView.
         */
        override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): ImageView {
            // The class is fixed, so every lookup below is against ImageView and the ImageView arm
            // of whichever branch runs decides the result.
            val viewClass: Class<*> = ImageView::class.java
            // Both arguments must be zero for the default-constructor branch, and a non-zero value
            // in either switches to the styled constructors. For example, (ctx, 0, 0) gives
            // AppCompatImageView(ctx), while (ctx, a, 0) with a non-zero a gives ImageView(ctx,
            // null, a, 0).
            val v: View? = if (defStyleAttr == 0 && defStyleRes == 0) {
                when (viewClass) {
                    // A framework class and its AppCompat subclass share one arm, and both yield
                    // the AppCompat variant.
                    TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
                    // Button, Spinner and other classes without a listed AppCompat twin are built
                    // as the framework class itself.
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
                    com.yandex.bricks.BrickSlotView::class.java -> BrickSlotView(context)
                    androidx.recyclerview.widget.RecyclerView::class.java -> RecyclerView(context)
                    View::class.java -> View(context)
                    androidx.appcompat.widget.Toolbar::class.java -> Toolbar(context)
                    FloatingActionButton::class.java -> FloatingActionButton(context)
                    // A SwitchCompat request is answered with SwitchCompatView.
                    SwitchCompat::class.java -> SwitchCompatView(context)
                    else -> ViewFactory.createView(ImageView::class.java, context)
                }
            } else {
                when (viewClass) {
                    // Framework classes take the four-argument constructor with a null
                    // AttributeSet, passing both style values.
                    TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                    // AppCompat classes get the three-argument constructor, so defStyleRes is
                    // dropped for them.
                    AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                    Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                    // With style arguments, ImageView maps to the framework class rather than the
                    // AppCompat variant.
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
                    BrickSlotView::class.java -> BrickSlotView(context, null, defStyleAttr, defStyleRes)
                    // RecyclerView, Toolbar and FloatingActionButton also receive only
                    // defStyleAttr.
                    RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                    Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                    View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                    FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                    SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)
                    else -> ViewFactory.createView(ImageView::class.java, context, defStyleAttr, defStyleRes)
                }
            }
            // Both ImageView arms return an ImageView or subclass, so the cast holds; a null or
            // any other type would fail here.
            return v as ImageView
        }
    }
}
