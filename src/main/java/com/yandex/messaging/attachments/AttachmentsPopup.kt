/*
 * Builds a popup of four stacked text rows for take photo, capture video, open gallery and cancel.
 * The constructor creates each row through its nested creator, using a context wrapped with the
 * Messaging_MessagePopupButton style. When the builder is a ViewContainer it reports the row
 * there, then makes the row clickable, sets a minimum height and vertical centring, and sets its
 * text. layout() later builds a vertical AnkoLinearLayout, gives every row full width and wrapped
 * height, and adds the rows in creation order. Each nested creator turns a (Context, defStyleAttr,
 * defStyleRes) triple into a TextView-kind view.
 */
package com.yandex.messaging.attachments

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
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
import app.view.ContextFactory
import app.view.BrickHost2
import app.view.ViewContainer
import app.view.ViewFactory
import app.view.ViewUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import com.yandex.messaging.AppResources
import widgets.SwitchCompatView
import javax.inject.Inject

/**
 * Takes the Activity by injection and hands it to ActivityLayoutBuilder. The four button fields
 * are vals assigned only in init. layout() reads all four, so it needs the constructor to have
 * finished before it runs.
 */
class AttachmentsPopup @Inject constructor(activity: Activity) : ActivityLayoutBuilder(activity) {
    /**
     * The first row, made by TakePhotoViewFactory in init and added first by layout(). It is
     * exposed so callers can reach the view, for example to attach click handling.
     */
    val takePhotoButton: TextView
    /**
     * The third row, made by OpenGalleryViewFactory in init. layout() adds it after
     * captureVideoButton.
     */
    val openGalleryButton: TextView
    /**
     * The second row, made by CaptureVideoViewFactory in init. layout() adds it between
     * takePhotoButton and openGalleryButton.
     */
    val captureVideoButton: TextView
    /**
     * The last row, made by CancelViewFactory in init. Its text comes from menu_confirm_cancel,
     * not from a system_attachments string like the other three rows.
     */
    val cancelButton: TextView

    /**
     * Makes the button fill the row's width and wrap its text's height. The WRAP_CONTENT,
     * WRAP_CONTENT passed to createLayoutParams is overwritten right away. The params
     * come from the AnkoLinearLayout, so they are of the LinearLayout kind that this parent
     * accepts.
     */
    private fun configureOpenGalleryButton(ankoLinearLayout: AnkoLinearLayout, textView: TextView) {
        ankoLinearLayout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
            textView.layoutParams = this
        }
    }

    /**
     * Sets the same full-width, text-height params as configureOpenGalleryButton. layout() applies
     * it to cancelButton, the final row.
     */
    private fun configureCancelButton(ankoLinearLayout: AnkoLinearLayout, textView: TextView) {
        // The params come from the parent layout passed in, so calling this with a different
        // parent would attach params of that parent's kind instead.
        ankoLinearLayout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
            textView.layoutParams = this
        }
    }

    /**
     * Sets the same full-width, text-height params for takePhotoButton, the row layout() adds
     * first.
     */
    private fun configureTakePhotoButton(ankoLinearLayout: AnkoLinearLayout, textView: TextView) {
        ankoLinearLayout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
            textView.layoutParams = this
        }
    }

    /**
     * Sets the same full-width, text-height params for captureVideoButton, the second row added by
     * layout().
     */
    private fun configureCaptureVideoButton(ankoLinearLayout: AnkoLinearLayout, textView: TextView) {
        ankoLinearLayout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
            textView.layoutParams = this
        }
    }

    /**
     * Creates the four rows in a fixed order: take photo, capture video, open gallery, cancel.
     * Each row gets the same six steps, and the order matches the one layout() uses to add them. A
     * row that skipped the field assignment would leave its val unset and the class would not
     * compile.
     */
    init {
        // One style is shared by all four rows. It is applied through the wrapped context instead
        // of through defStyleAttr or defStyleRes.
        val style = AppResources.style.Messaging_MessagePopupButton
        // Both style arguments are 0, so createView takes its no-style path and returns an
        // AppCompatTextView built on the wrapped context.
        val takePhotoView = TakePhotoViewFactory.instance(ContextFactory.wrap(ctx, style), 0, 0)
        // Builders that collect their views get every created button reported
        val isViewContainer = (this as Any) is ViewContainer
        // isViewContainer is computed once, and the same answer decides for all four rows whether
        // addChild is called. Checking through Any keeps the compiler from rejecting the is-check
        // as impossible for this class type.
        if (isViewContainer) {
            (this as Any as ViewContainer).addChild(takePhotoView)
        }
        // createView already returns a TextView typed as View. This cast only narrows the static
        // type so the val can be a TextView.
        takePhotoButton = (takePhotoView as TextView).apply {
            // A TextView does not take clicks or focus by default. These two flags let each row
            // react to taps and keyboard focus.
            isClickable = true
            isFocusable = true
            // Gives the row a floor height of 24 dp converted to pixels. A row whose text is
            // shorter than this still gets at least that height.
            ViewUtils.setMinHeight(this, DensityUtils.intDpToPx(24))
            // Centres the label vertically when minHeight makes the row taller than the text.
            gravity = Gravity.CENTER_VERTICAL
            // Sets the label from a string resource id, so the text follows the app's locale
            // resources.
            ViewUtils.setTextRes(this, AppResources.string.system_attachments_take_photo)
        }
        // Same no-style creation as the take-photo row, with the same wrapped style context.
        val captureVideoView = CaptureVideoViewFactory.instance(ContextFactory.wrap(ctx, style), 0, 0)
        if (isViewContainer) {
            (this as Any as ViewContainer).addChild(captureVideoView)
        }
        // Same six steps as takePhotoButton. Only the text resource differs.
        captureVideoButton = (captureVideoView as TextView).apply {
            isClickable = true
            isFocusable = true
            ViewUtils.setMinHeight(this, DensityUtils.intDpToPx(24))
            gravity = Gravity.CENTER_VERTICAL
            ViewUtils.setTextRes(this, AppResources.string.system_attachments_capture_video)
        }
        // Third row, created after capture video to keep the order used in layout().
        val openGalleryView = OpenGalleryViewFactory.instance(ContextFactory.wrap(ctx, style), 0, 0)
        if (isViewContainer) {
            (this as Any as ViewContainer).addChild(openGalleryView)
        }
        openGalleryButton = (openGalleryView as TextView).apply {
            isClickable = true
            isFocusable = true
            ViewUtils.setMinHeight(this, DensityUtils.intDpToPx(24))
            gravity = Gravity.CENTER_VERTICAL
            ViewUtils.setTextRes(this, AppResources.string.system_attachments_open_gallery)
        }
        // Last row. Its creation follows the same pattern as the other three.
        val cancelView = CancelViewFactory.instance(ContextFactory.wrap(ctx, style), 0, 0)
        if (isViewContainer) {
            (this as Any as ViewContainer).addChild(cancelView)
        }
        cancelButton = (cancelView as TextView).apply {
            isClickable = true
            isFocusable = true
            ViewUtils.setMinHeight(this, DensityUtils.intDpToPx(24))
            gravity = Gravity.CENTER_VERTICAL
            // Uses a shared confirm/cancel string instead of an attachments-specific one.
            ViewUtils.setTextRes(this, AppResources.string.menu_confirm_cancel)
        }
    }

    /**
     * Builds the popup's root view as an extension on BrickHost2, so this inside the body is the
     * host, not the popup. It returns the vertical layout holding the four rows created in init.
     */
    override fun BrickHost2.layout(): LinearLayout {
        // The root is built from the host's ctx, not the popup's. It gets 0 as the wrapped style
        // and 0, 0 as its own style arguments.
        val layout = AnkoLinearLayout(ContextFactory.wrap(this.ctx, 0), 0, 0)
        // Unlike init, this checks the BrickHost2 receiver for ViewContainer, so the root is
        // reported to the host when the host collects views.
        if (this is ViewContainer) {
            this.addChild(layout)
        }
        // Stacks the rows top to bottom in the order they are added below.
        layout.orientation = LinearLayout.VERTICAL
        // Rows are added as take photo, capture video, open gallery, cancel. Each row first gets
        // its configure call with this set to the row, then is added to layout. Reordering these
        // lines reorders the rows on screen.
        with(layout) {
            takePhotoButton.applyInit { configureTakePhotoButton(layout, this) }.addToLayout()
            captureVideoButton.applyInit { configureCaptureVideoButton(layout, this) }.addToLayout()
            openGalleryButton.applyInit { configureOpenGalleryButton(layout, this) }.addToLayout()
            cancelButton.applyInit { configureCancelButton(layout, this) }.addToLayout()
        }
        // Returns the root with all four rows already attached.
        return layout
    }

    /**
     * A three-argument creator of the (Context, defStyleAttr, defStyleRes) -> View kind, bound to
     * TextView.
     */
    class CaptureVideoViewFactory : Function3<Context, Int, Int, View> {
        /**
         * The creator has no fields, so the one shared instance is enough. init reaches it through
         * CaptureVideoViewFactory.instance.
         */
        companion object {
            val instance = CaptureVideoViewFactory()
        }

        /**
         * When defStyleAttr and defStyleRes are both 0 the no-style constructors are used, and
         * otherwise they are passed on to the view.
         */
        fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
            // Declared without a value so each branch below can assign it exactly once. Every
            // branch assigns a non-null view.
            val view: View?
            if (defStyleAttr == 0 && defStyleRes == 0) {
                // The first test compares TextView's class with itself, so it holds, and the
                // no-style call from init, (ctx, 0, 0), yields an AppCompatTextView.
                view = if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) {
                    AppCompatTextView(context)
                } else if (TextView::class.java == Button::class.java) {
                    Button(context)
                } else if (TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java) {
                    AppCompatImageView(context)
                } else if (TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java) {
                    AppCompatEditText(context)
                } else if (TextView::class.java == Spinner::class.java) {
                    Spinner(context)
                } else if (TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java) {
                    AppCompatImageButton(context)
                } else if (TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(context)
                } else if (TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(context)
                } else if (TextView::class.java == RadioGroup::class.java) {
                    RadioGroup(context)
                } else if (TextView::class.java == CheckedTextView::class.java) {
                    CheckedTextView(context)
                } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(context)
                } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(context)
                } else if (TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(context)
                } else if (TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(context)
                } else if (TextView::class.java == ProgressBar::class.java) {
                    ProgressBar(context)
                } else if (TextView::class.java == Space::class.java) {
                    Space(context)
                } else if (TextView::class.java == BrickSlotView::class.java) {
                    BrickSlotView(context)
                } else if (TextView::class.java == RecyclerView::class.java) {
                    RecyclerView(context)
                } else if (TextView::class.java == View::class.java) {
                    View(context)
                } else if (TextView::class.java == Toolbar::class.java) {
                    Toolbar(context)
                } else if (TextView::class.java == FloatingActionButton::class.java) {
                    FloatingActionButton(context)
                } else if (TextView::class.java == SwitchCompat::class.java) {
                    SwitchCompatView(context)
                } else {
                    // Fallback for classes not listed above. It asks ViewFactory for a default
                    // view of the TextView class.
                    ViewFactory.instance.createDefault(TextView::class.java, context)
                }
            } else {
                // Also always true for TextView. With a style given, the result is a plain
                // TextView built with defStyleAttr and defStyleRes.
                view = if (TextView::class.java == TextView::class.java) {
                    // Passes both style values on. For example, (ctx, 0, 5) fails the both-zero
                    // test because defStyleRes is 5, and lands here as TextView(ctx, null, 0, 5).
                    TextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatTextView::class.java) {
                    // AppCompat classes, RecyclerView, Toolbar, FloatingActionButton and
                    // SwitchCompatView get the three-argument constructor here, which carries
                    // defStyleAttr but not defStyleRes.
                    AppCompatTextView(context, null, defStyleAttr)
                } else if (TextView::class.java == Button::class.java) {
                    Button(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == ImageView::class.java) {
                    ImageView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatImageView::class.java) {
                    AppCompatImageView(context, null, defStyleAttr)
                } else if (TextView::class.java == EditText::class.java) {
                    EditText(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatEditText::class.java) {
                    AppCompatEditText(context, null, defStyleAttr)
                } else if (TextView::class.java == Spinner::class.java) {
                    Spinner(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == ImageButton::class.java) {
                    ImageButton(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatImageButton::class.java) {
                    AppCompatImageButton(context, null, defStyleAttr)
                } else if (TextView::class.java == CheckBox::class.java) {
                    CheckBox(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(context, null, defStyleAttr)
                } else if (TextView::class.java == RadioButton::class.java) {
                    RadioButton(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(context, null, defStyleAttr)
                } else if (TextView::class.java == CheckedTextView::class.java) {
                    CheckedTextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == RatingBar::class.java) {
                    RatingBar(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(context, null, defStyleAttr)
                } else if (TextView::class.java == SeekBar::class.java) {
                    SeekBar(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(context, null, defStyleAttr)
                } else if (TextView::class.java == ProgressBar::class.java) {
                    ProgressBar(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == Space::class.java) {
                    Space(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == BrickSlotView::class.java) {
                    BrickSlotView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == RecyclerView::class.java) {
                    RecyclerView(context, null, defStyleAttr)
                } else if (TextView::class.java == Toolbar::class.java) {
                    Toolbar(context, null, defStyleAttr)
                } else if (TextView::class.java == View::class.java) {
                    View(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == FloatingActionButton::class.java) {
                    FloatingActionButton(context, null, defStyleAttr)
                } else if (TextView::class.java == SwitchCompat::class.java) {
                    SwitchCompatView(context, null, defStyleAttr)
                } else {
                    // Styled fallback for classes not listed. It hands both style values to
                    // ViewFactory together with the TextView class.
                    ViewFactory.instance.createViewWithStyle(TextView::class.java, context, defStyleAttr, defStyleRes)
                }
            }
            // Narrows the result back to TextView. A branch that built a view outside the TextView
            // family would throw ClassCastException here.
            return view as TextView
        }

        /**
         * Lets the creator be passed anywhere a (Context, Int, Int) -> View function is expected.
         * It forwards to createView unchanged.
         */
        override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
            return createView(context, defStyleAttr, defStyleRes)
        }
    }

    /**
     * Builds the cancel row's view from a context and two style values. It matches
     * CaptureVideoViewFactory branch for branch.
     */
    class CancelViewFactory : Function3<Context, Int, Int, View> {
        companion object {
            /**
             * Shared single instance, used by init as CancelViewFactory.instance.
             */
            val instance = CancelViewFactory()
        }

        /**
         * Returns a TextView-kind view. The both-zero test picks the unstyled constructors, and
         * any non-zero value picks the styled ones.
         */
        fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
            val view: View?
            if (defStyleAttr == 0 && defStyleRes == 0) {
                // Because the class compared is TextView, this first test holds, and init's
                // (wrapped context, 0, 0) call returns an AppCompatTextView.
                view = if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) {
                    AppCompatTextView(context)
                } else if (TextView::class.java == Button::class.java) {
                    Button(context)
                } else if (TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java) {
                    AppCompatImageView(context)
                } else if (TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java) {
                    AppCompatEditText(context)
                } else if (TextView::class.java == Spinner::class.java) {
                    Spinner(context)
                } else if (TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java) {
                    AppCompatImageButton(context)
                } else if (TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(context)
                } else if (TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(context)
                } else if (TextView::class.java == RadioGroup::class.java) {
                    RadioGroup(context)
                } else if (TextView::class.java == CheckedTextView::class.java) {
                    CheckedTextView(context)
                } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(context)
                } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(context)
                } else if (TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(context)
                } else if (TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(context)
                } else if (TextView::class.java == ProgressBar::class.java) {
                    ProgressBar(context)
                } else if (TextView::class.java == Space::class.java) {
                    Space(context)
                } else if (TextView::class.java == BrickSlotView::class.java) {
                    BrickSlotView(context)
                } else if (TextView::class.java == RecyclerView::class.java) {
                    RecyclerView(context)
                } else if (TextView::class.java == View::class.java) {
                    View(context)
                } else if (TextView::class.java == Toolbar::class.java) {
                    Toolbar(context)
                } else if (TextView::class.java == FloatingActionButton::class.java) {
                    FloatingActionButton(context)
                } else if (TextView::class.java == SwitchCompat::class.java) {
                    SwitchCompatView(context)
                } else {
                    // Unstyled fallback through ViewFactory.createDefault, keyed by the TextView
                    // class.
                    ViewFactory.instance.createDefault(TextView::class.java, context)
                }
            } else {
                // Reached when either style value is non-zero. For example, (ctx, 7, 0) fails the
                // both-zero test because defStyleAttr is 7, and this first test then gives
                // TextView(ctx, null, 7, 0).
                view = if (TextView::class.java == TextView::class.java) {
                    TextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatTextView::class.java) {
                    AppCompatTextView(context, null, defStyleAttr)
                } else if (TextView::class.java == Button::class.java) {
                    Button(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == ImageView::class.java) {
                    ImageView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatImageView::class.java) {
                    AppCompatImageView(context, null, defStyleAttr)
                } else if (TextView::class.java == EditText::class.java) {
                    EditText(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatEditText::class.java) {
                    AppCompatEditText(context, null, defStyleAttr)
                } else if (TextView::class.java == Spinner::class.java) {
                    Spinner(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == ImageButton::class.java) {
                    ImageButton(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatImageButton::class.java) {
                    AppCompatImageButton(context, null, defStyleAttr)
                } else if (TextView::class.java == CheckBox::class.java) {
                    CheckBox(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(context, null, defStyleAttr)
                } else if (TextView::class.java == RadioButton::class.java) {
                    RadioButton(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(context, null, defStyleAttr)
                } else if (TextView::class.java == CheckedTextView::class.java) {
                    CheckedTextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == RatingBar::class.java) {
                    RatingBar(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(context, null, defStyleAttr)
                } else if (TextView::class.java == SeekBar::class.java) {
                    SeekBar(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(context, null, defStyleAttr)
                } else if (TextView::class.java == ProgressBar::class.java) {
                    ProgressBar(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == Space::class.java) {
                    Space(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == BrickSlotView::class.java) {
                    BrickSlotView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == RecyclerView::class.java) {
                    // RecyclerView and Toolbar take only defStyleAttr in this branch set, so a
                    // defStyleRes passed in is not forwarded for them.
                    RecyclerView(context, null, defStyleAttr)
                } else if (TextView::class.java == Toolbar::class.java) {
                    Toolbar(context, null, defStyleAttr)
                } else if (TextView::class.java == View::class.java) {
                    View(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == FloatingActionButton::class.java) {
                    FloatingActionButton(context, null, defStyleAttr)
                } else if (TextView::class.java == SwitchCompat::class.java) {
                    SwitchCompatView(context, null, defStyleAttr)
                } else {
                    // Styled fallback that hands both values, with the TextView class, to
                    // ViewFactory.createViewWithStyle.
                    ViewFactory.instance.createViewWithStyle(TextView::class.java, context, defStyleAttr, defStyleRes)
                }
            }
            // The view is returned typed as View but cast to TextView first, so init's own cast to
            // TextView cannot fail for a view from this path.
            return view as TextView
        }

        /**
         * Function3 entry point. It gives exactly the same result as calling createView directly.
         */
        override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
            return createView(context, defStyleAttr, defStyleRes)
        }
    }

    /**
     * Builds the open-gallery row's view. Apart from its name and instance it matches the other
     * three creators.
     */
    class OpenGalleryViewFactory : Function3<Context, Int, Int, View> {
        companion object {
            /**
             * The one instance init uses for the open-gallery row.
             */
            val instance = OpenGalleryViewFactory()
        }

        /**
         * With 0, 0 it returns an AppCompatTextView. Otherwise it returns a TextView built with
         * defStyleAttr and defStyleRes.
         */
        fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
            // Assigned once in one of the two branch chains below.
            val view: View?
            if (defStyleAttr == 0 && defStyleRes == 0) {
                // The test compares TextView with itself, so it holds, and the (ctx, 0, 0) call
                // from init produces an AppCompatTextView.
                view = if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) {
                    AppCompatTextView(context)
                } else if (TextView::class.java == Button::class.java) {
                    Button(context)
                } else if (TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java) {
                    AppCompatImageView(context)
                } else if (TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java) {
                    AppCompatEditText(context)
                } else if (TextView::class.java == Spinner::class.java) {
                    Spinner(context)
                } else if (TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java) {
                    AppCompatImageButton(context)
                } else if (TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(context)
                } else if (TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(context)
                } else if (TextView::class.java == RadioGroup::class.java) {
                    RadioGroup(context)
                } else if (TextView::class.java == CheckedTextView::class.java) {
                    CheckedTextView(context)
                } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(context)
                } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(context)
                } else if (TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(context)
                } else if (TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(context)
                } else if (TextView::class.java == ProgressBar::class.java) {
                    ProgressBar(context)
                } else if (TextView::class.java == Space::class.java) {
                    Space(context)
                } else if (TextView::class.java == BrickSlotView::class.java) {
                    BrickSlotView(context)
                } else if (TextView::class.java == RecyclerView::class.java) {
                    RecyclerView(context)
                } else if (TextView::class.java == View::class.java) {
                    View(context)
                } else if (TextView::class.java == Toolbar::class.java) {
                    Toolbar(context)
                } else if (TextView::class.java == FloatingActionButton::class.java) {
                    FloatingActionButton(context)
                } else if (TextView::class.java == SwitchCompat::class.java) {
                    SwitchCompatView(context)
                } else {
                    // Fallback for an unlisted class. ViewFactory.createDefault builds it from the
                    // class object and context.
                    ViewFactory.instance.createDefault(TextView::class.java, context)
                }
            } else {
                // A styled request such as (ctx, 3, 4) fails the both-zero test, and this first
                // test then gives TextView(ctx, null, 3, 4) with both values applied.
                view = if (TextView::class.java == TextView::class.java) {
                    TextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatTextView::class.java) {
                    AppCompatTextView(context, null, defStyleAttr)
                } else if (TextView::class.java == Button::class.java) {
                    Button(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == ImageView::class.java) {
                    ImageView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatImageView::class.java) {
                    AppCompatImageView(context, null, defStyleAttr)
                } else if (TextView::class.java == EditText::class.java) {
                    EditText(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatEditText::class.java) {
                    AppCompatEditText(context, null, defStyleAttr)
                } else if (TextView::class.java == Spinner::class.java) {
                    Spinner(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == ImageButton::class.java) {
                    ImageButton(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatImageButton::class.java) {
                    AppCompatImageButton(context, null, defStyleAttr)
                } else if (TextView::class.java == CheckBox::class.java) {
                    CheckBox(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(context, null, defStyleAttr)
                } else if (TextView::class.java == RadioButton::class.java) {
                    RadioButton(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(context, null, defStyleAttr)
                } else if (TextView::class.java == CheckedTextView::class.java) {
                    CheckedTextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == RatingBar::class.java) {
                    RatingBar(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(context, null, defStyleAttr)
                } else if (TextView::class.java == SeekBar::class.java) {
                    SeekBar(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(context, null, defStyleAttr)
                } else if (TextView::class.java == ProgressBar::class.java) {
                    ProgressBar(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == Space::class.java) {
                    Space(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == BrickSlotView::class.java) {
                    BrickSlotView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == RecyclerView::class.java) {
                    RecyclerView(context, null, defStyleAttr)
                } else if (TextView::class.java == Toolbar::class.java) {
                    Toolbar(context, null, defStyleAttr)
                } else if (TextView::class.java == View::class.java) {
                    View(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == FloatingActionButton::class.java) {
                    FloatingActionButton(context, null, defStyleAttr)
                } else if (TextView::class.java == SwitchCompat::class.java) {
                    SwitchCompatView(context, null, defStyleAttr)
                } else {
                    // Styled fallback that forwards both style values to ViewFactory.
                    ViewFactory.instance.createViewWithStyle(TextView::class.java, context, defStyleAttr, defStyleRes)
                }
            }
            // Casts the chosen view to TextView before returning it as View.
            return view as TextView
        }

        /**
         * Lets OpenGalleryViewFactory.instance serve as a plain three-argument function. It only
         * forwards to createView.
         */
        override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
            return createView(context, defStyleAttr, defStyleRes)
        }
    }

    /**
     * Builds the take-photo row's view from a context and two style values, with the same branch
     * chains as the other creators.
     */
    class TakePhotoViewFactory : Function3<Context, Int, Int, View> {
        companion object {
            /**
             * Shared instance that init calls first, for the top row.
             */
            val instance = TakePhotoViewFactory()
        }

        /**
         * Chooses a constructor by the style values. Only when both are 0 are the context-only
         * constructors used.
         */
        fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
            val view: View?
            if (defStyleAttr == 0 && defStyleRes == 0) {
                // The test holds because both sides are TextView's class, so init's (wrapped
                // context, 0, 0) call gives an AppCompatTextView.
                view = if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) {
                    AppCompatTextView(context)
                } else if (TextView::class.java == Button::class.java) {
                    Button(context)
                } else if (TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java) {
                    AppCompatImageView(context)
                } else if (TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java) {
                    AppCompatEditText(context)
                } else if (TextView::class.java == Spinner::class.java) {
                    Spinner(context)
                } else if (TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java) {
                    AppCompatImageButton(context)
                } else if (TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(context)
                } else if (TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(context)
                } else if (TextView::class.java == RadioGroup::class.java) {
                    RadioGroup(context)
                } else if (TextView::class.java == CheckedTextView::class.java) {
                    CheckedTextView(context)
                } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(context)
                } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(context)
                } else if (TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(context)
                } else if (TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(context)
                } else if (TextView::class.java == ProgressBar::class.java) {
                    ProgressBar(context)
                } else if (TextView::class.java == Space::class.java) {
                    Space(context)
                } else if (TextView::class.java == BrickSlotView::class.java) {
                    BrickSlotView(context)
                } else if (TextView::class.java == RecyclerView::class.java) {
                    RecyclerView(context)
                } else if (TextView::class.java == View::class.java) {
                    View(context)
                } else if (TextView::class.java == Toolbar::class.java) {
                    Toolbar(context)
                } else if (TextView::class.java == FloatingActionButton::class.java) {
                    FloatingActionButton(context)
                } else if (TextView::class.java == SwitchCompat::class.java) {
                    SwitchCompatView(context)
                } else {
                    // Unstyled fallback through ViewFactory.createDefault.
                    ViewFactory.instance.createDefault(TextView::class.java, context)
                }
            } else {
                // Either value being non-zero leads here. For example, (ctx, 0, 9) gives
                // TextView(ctx, null, 0, 9), keeping both values.
                view = if (TextView::class.java == TextView::class.java) {
                    TextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatTextView::class.java) {
                    AppCompatTextView(context, null, defStyleAttr)
                } else if (TextView::class.java == Button::class.java) {
                    Button(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == ImageView::class.java) {
                    ImageView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatImageView::class.java) {
                    AppCompatImageView(context, null, defStyleAttr)
                } else if (TextView::class.java == EditText::class.java) {
                    EditText(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatEditText::class.java) {
                    AppCompatEditText(context, null, defStyleAttr)
                } else if (TextView::class.java == Spinner::class.java) {
                    Spinner(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == ImageButton::class.java) {
                    ImageButton(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatImageButton::class.java) {
                    AppCompatImageButton(context, null, defStyleAttr)
                } else if (TextView::class.java == CheckBox::class.java) {
                    CheckBox(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(context, null, defStyleAttr)
                } else if (TextView::class.java == RadioButton::class.java) {
                    RadioButton(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(context, null, defStyleAttr)
                } else if (TextView::class.java == CheckedTextView::class.java) {
                    CheckedTextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == RatingBar::class.java) {
                    RatingBar(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(context, null, defStyleAttr)
                } else if (TextView::class.java == SeekBar::class.java) {
                    SeekBar(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(context, null, defStyleAttr)
                } else if (TextView::class.java == ProgressBar::class.java) {
                    ProgressBar(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == Space::class.java) {
                    Space(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == BrickSlotView::class.java) {
                    BrickSlotView(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == RecyclerView::class.java) {
                    RecyclerView(context, null, defStyleAttr)
                } else if (TextView::class.java == Toolbar::class.java) {
                    Toolbar(context, null, defStyleAttr)
                } else if (TextView::class.java == View::class.java) {
                    View(context, null, defStyleAttr, defStyleRes)
                } else if (TextView::class.java == FloatingActionButton::class.java) {
                    FloatingActionButton(context, null, defStyleAttr)
                } else if (TextView::class.java == SwitchCompat::class.java) {
                    SwitchCompatView(context, null, defStyleAttr)
                } else {
                    // Styled fallback through ViewFactory.createViewWithStyle with both values.
                    ViewFactory.instance.createViewWithStyle(TextView::class.java, context, defStyleAttr, defStyleRes)
                }
            }
            // Returns the view after casting it to TextView. init then casts it again to assign
            // takePhotoButton.
            return view as TextView
        }

        /**
         * Function3 entry point that forwards its three arguments to createView.
         */
        override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
            return createView(context, defStyleAttr, defStyleRes)
        }
    }
}
