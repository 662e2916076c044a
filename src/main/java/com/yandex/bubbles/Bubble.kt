/*
 * Shows a message bubble in a PopupWindow next to an anchor view and keeps it placed while either
 * view redraws. show inflates and sets up the content, registers one pre-draw listener on the
 * content's and the anchor's view trees, then opens the popup. On each pre-draw a Placement
 * supplies the popup position and the arrow's rotation, offset and gravity. Dismissal goes through
 * dismissAnimated, whose end action closes the popup; the popup's dismiss listener then detaches
 * the listeners, clears popup and anchorView, and calls onDismissListener.
 */
package com.yandex.bubbles

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver.OnPreDrawListener
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.yandex.alicekit.core.accessibility.AccessibilityUtils

class Bubble(
    private val context: Context,
    private val message: String? = null,
    private val messageId: Int? = null,
    private val style: BubbleStyle,
    @ColorInt private val backgroundColor: Int? = null,
    @ColorRes private val textColor: Int? = null,
    private val locationPrecision: Point,
    private val startAnchor: Anchor? = null,
    private val endAnchor: Anchor? = null,
    private val onActionClick: (() -> Unit)?,
    private val onDismissListener: () -> Unit,
    private val onCloseClick: (() -> Unit)? = null,
    private val outsideTouchable: Boolean = false,
    private val messageInitializer: ((TextView) -> Unit)? = null,
    private val messageGravity: Int? = null
) {

    abstract class Anchor

    /**
     * One listener instance is registered on both the content's and the anchor's trees, and is
     * kept so detachListeners can remove that same instance.
     */
    private var preDrawListener: OnPreDrawListener? = null

    /**
     * Non-null while the dismiss animation runs; dismissAnimated checks it so a second dismiss
     * does not start another animation, and finishDismiss clears it.
     */
    private var animator: ViewPropertyAnimator? = null

    /**
     * Pixel size used in DARK style to shift locationPrecision, left on x and down on y.
     */
    private val arrowHeight =
        getContext().resources.getDimensionPixelSize(R.dimen.bubble_arrow_height)

    /**
     * Assigned at the end of show and cleared by detachListeners; while it is null, dismiss,
     * dismissAnimated and dismissPopup do nothing.
     */
    private var popup: SafePopupWindow? = null

    private var anchorView: View? = null

    private fun detachListeners() {
        // Must run before contentView is set to null below, since the content's root view is
        // reached through the popup.
        popup?.contentView?.rootView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        anchorView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        preDrawListener = null
        // Releases the content view from the popup so the next show starts from a fresh inflation.
        popup?.contentView = null

        popup = null
        anchorView = null
    }

    @Suppress("UNUSED_PARAMETER")
    private fun hideButton(button: Button, anchor: Anchor?) {
        button.visibility = View.GONE
    }

    private fun animateIn(view: View) {
        val anim = AnimationUtils.loadAnimation(getContext(), R.anim.popup_in)
        view.startAnimation(anim)
    }

    /**
     * Caps the message at four fifths of the display width, less the given view's width. Example:
     * a 1080 px display gives 864; if maxWidth plus a 48 px icon exceeds 864, maxWidth becomes
     * 816.
     */
    private fun limitMessageWidth(messageView: TextView, arrow: ImageView) {
        val maxWidth = (getContext().resources.displayMetrics.widthPixels * 4.0 / 5.0).toInt()
        if (messageView.maxWidth + arrow.width > maxWidth) {
            messageView.maxWidth = maxWidth - arrow.width
        }
    }

    /**
     * Requires the message view's layout params to be margin params, or the cast throws; the
     * margin leaves room for the close icon when it is shown.
     */
    private fun applyMessageRightMargin(view: TextView, @DimenRes dimenRes: Int) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
            getContext().resources.getDimensionPixelSize(
                dimenRes
            )
    }

    private fun onCloseClicked(v: View) {
        // The caller's callback runs before the animated dismissal starts.
        onCloseClick?.invoke()
        dismiss()
    }

    private fun setViewWidth(view: View, width: Int) {
        val params = view.layoutParams
        params.width = width
        // Reassigning the params, not just mutating them, makes the view request a new layout.
        view.layoutParams = params
    }

    private fun onContentClicked(view: View) {
        // Only used while no onActionClick is given; show replaces this listener otherwise.
        dismiss()
    }


    private fun onPreDraw(arrowView: ImageView, anchorView: View, contentView: View): Boolean {
        updatePosition(arrowView, anchorView, contentView)
        // Returning true lets the frame draw; the position is corrected before every draw.
        return true
    }

    private fun updatePosition(arrowView: ImageView, anchorView: View, contentView: View) {
        if (!ViewUtils.isVisibleOnScreen(anchorView)) {
            val viewTreeObserver = anchorView.viewTreeObserver
            // Only the anchor's registration is removed here; dismissal ends in onPopupDismissed,
            // which detaches the rest.
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            dismiss()
            return
        }
        val placement: Placement
        // Placement reads the content's measured size, so nothing is moved until the popup has
        // attached the content to a window.
        if (contentView.isAttachedToWindow) {
            when (style) {
                BubbleStyle.DARK -> {
                    // Example: locationPrecision (10, 5) with arrowHeight 12 gives (-2, 17) for
                    // PrecisePlacement.
                    val adjustedPrecision = Point(locationPrecision).apply {
                        x -= arrowHeight
                        y += arrowHeight
                    }
                    placement = PrecisePlacement(anchorView, contentView, adjustedPrecision)
                }
                BubbleStyle.CUSTOM_BACKGROUND -> {
                    // Chooses the side of the anchor with more room on screen.
                    placement = Placement.create(anchorView, contentView)
                }
            }
            val contentPosition = placement.getPosition()

            // Until show has assigned popup, this moves nothing.
            popup?.run { update(contentPosition.x, contentPosition.y, WRAP_CONTENT, WRAP_CONTENT) }

            arrowView.rotation = placement.getRotation()
            // Offsets the arrow so it points at the anchor's centre, clamped by calculateContentX
            // away from the content's corners.
            arrowView.translationX =
                placement.calculateContentX(contentPosition, arrowView.width).toFloat()

            val lp = arrowView.layoutParams as FrameLayout.LayoutParams
            // Assigning layout params requests a layout, so it is done only when the gravity has
            // changed, not on every frame.
            if (lp.gravity != placement.getGravity()) {
                lp.gravity = placement.getGravity()
                arrowView.layoutParams = lp
            }
        }
    }

    /**
     * Fades the content to transparent and scales it to 95 % over 220 ms, then runs dismissAction.
     * Does nothing if no popup is shown or an animation is already running.
     */
    fun dismissAnimated(dismissAction: () -> Unit) {
        val popup = popup ?: return
        if (animator != null) {
            return
        }
        animator = popup.contentView
            .animate()
            .alpha(0f)
            .scaleX(0.95f)
            .scaleY(0.95f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(220)
            .withEndAction { dismissAction.finishDismiss() }
            .also { it.start() }
    }

    fun dismiss() {
        // The action reads popup at the end of the animation; closing it fires the popup's dismiss
        // listener and so onPopupDismissed.
        dismissAnimated {
            popup?.dismissSafely()
        }
    }

    private fun onPopupDismissed() {
        // Listeners are detached before the caller is told, so a callback that shows a new bubble
        // finds this one fully cleared.
        detachListeners()
        onDismissListener()
    }

    fun dismissPopup() {
        // Closes at once without the animation; the popup's dismiss listener still runs
        // onPopupDismissed.
        popup?.dismissSafely()
    }

    /**
     * Wraps the dismiss action so animator is cleared after it runs and a later dismiss can
     * animate again.
     */
    private fun Function0<Unit>.finishDismiss() {
        invoke()
        animator = null
    }

    fun getContext(): Context {
        return this.context
    }

    private companion object

    private fun onActionClicked(action: () -> Unit, popup: SafePopupWindow, v: View) {
        action()
        // SafePopupWindow routes dismiss to dismissSafely, so this closes without the fade
        // animation.
        popup.dismiss()
    }

    @SuppressLint("InflateParams")
    fun show(anchor: View) {
        // Stored first so detachListeners can reach the anchor's tree even if a later step throws.
        anchorView = anchor

        // Inflated with no parent; the popup supplies the window the content is measured in.
        val contentView = LayoutInflater.from(getContext()).inflate(R.layout.bubble_content, null)

        // Each lookup uses !!, so the layout must contain every one of these ids or show throws
        // here.
        val container = contentView.findViewById<LinearLayout>(R.id.bubble_background)!!
        val messageView = contentView.findViewById<TextView>(R.id.bubble_message)!!
        val positiveView = contentView.findViewById<Button>(R.id.bubble_positive)!!
        val negativeView = contentView.findViewById<Button>(R.id.bubble_negative)!!
        val dividerView = contentView.findViewById<View>(R.id.bubble_divider)!!
        val arrowView = contentView.findViewById<ImageView>(R.id.bubble_arrow)!!
        val buttonsLayout = contentView.findViewById<LinearLayout>(R.id.bubble_layout_buttons)!!
        val closeIcon = contentView.findViewById<ImageView>(R.id.bubble_close)!!

        textColor?.let {
            messageView.setTextColor(ContextCompat.getColorStateList(getContext(), it))
        }
        messageGravity?.let {
            messageView.gravity = it
        }
        // message takes precedence over messageId; with neither, show throws before any listener
        // or popup is set up.
        message?.let {
            messageView.text = it
        } ?: messageId?.let {
            messageView.setText(it)
        } ?: throw IllegalArgumentException("message or messageId should be specified")

        // DARK hides the arrow and uses the dark drawable; CUSTOM_BACKGROUND tints the arrow and
        // container with backgroundColor only when one was given, otherwise the layout's own
        // colours stay.
        when (style) {
            BubbleStyle.DARK -> {
                arrowView.visibility = View.GONE
                container.setBackgroundResource(R.drawable.bubble_style_dark)
            }
            BubbleStyle.CUSTOM_BACKGROUND -> {
                backgroundColor?.let { backgroundColor ->
                    arrowView.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
                    (container.background).setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
                }
            }
        }

        // Both buttons and the divider are hidden whatever anchors were passed.
        hideButton(positiveView, startAnchor)
        hideButton(negativeView, endAnchor)
        dividerView.visibility = View.GONE
        buttonsLayout.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        setViewWidth(positiveView, MATCH_PARENT)
        // Captures this call's views and anchor; the same instance is added to two trees below and
        // removed by detachListeners.
        preDrawListener = OnPreDrawListener { onPreDraw(arrowView, anchor, contentView) }

        animateIn(contentView)

        contentView.setOnClickListener { onContentClicked(it) }

        if (onCloseClick == null) {
            closeIcon.visibility = View.GONE
            // Without a close callback the icon is hidden and the message gets only the standard
            // padding on its right.
            applyMessageRightMargin(messageView, R.dimen.bubble_text_horizontal_padding)
            closeIcon.setOnClickListener(null)
        } else {
            closeIcon.visibility = View.VISIBLE
            applyMessageRightMargin(messageView, R.dimen.bubble_close_icon_size)
            closeIcon.setOnClickListener { onCloseClicked(it) }
        }

        // The content's tree repositions the popup when it redraws, the anchor's tree when the
        // anchor moves.
        contentView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        anchor.viewTreeObserver.addOnPreDrawListener(preDrawListener)

        limitMessageWidth(messageView, closeIcon)

        // Runs after all defaults, so the initializer can override text, colour or gravity set
        // above.
        messageInitializer?.let { it(messageView) }

        // Not focusable and needing no input method, so showing the bubble does not take focus or
        // the keyboard from the screen beneath.
        val popup = SafePopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT).apply {
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            isOutsideTouchable = this@Bubble.outsideTouchable
            isFocusable = false
            setBackgroundDrawable(null)
            // Every close path ends here, whether animated, immediate or through an outside touch.
            setOnDismissListener { onPopupDismissed() }
        }

        // Replaces the dismiss-on-tap listener: a tap runs the action and then closes the popup
        // without animation.
        onActionClick?.let { action -> contentView.setOnClickListener { onActionClicked(action, popup, it) } }

        // Opened at (0, 0); the first pre-draw moves it to the position the placement computes.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)

        ViewCompat.setAccessibilityDelegate(contentView, AccessibilityInfoDelegate(contentView))
        AccessibilityUtils.setupAccessibility(contentView)
        // Assigned last, so until show returns the dismiss methods and popup updates find no
        // popup.
        this.popup = popup
    }

    /**
     * Adds a click action to the content's accessibility node, labelled by a string resource, so
     * screen readers announce what activating the bubble does.
     */
    private class AccessibilityInfoDelegate(private val contentView: View) :
        AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfo.ACTION_CLICK,
                    contentView.context.resources.getString(com.yandex.alicekit.core.R.string.alice_2_hide_additional_info_content_description)
                )
            )
        }
    }
}
