/*
 * Shows a color picker as a full-screen dialog whose picker view grows out of its top-left corner
 * at a given screen height while the window dim fades in. onCreate sets up the window and hides
 * the view, and show() then starts the entrance animation. Every dismissal path goes through
 * animateDismiss(), which plays the reverse animation and closes the dialog only when it ends.
 * Picked colors go straight to the caller's listener, and the dialog does not close itself on a
 * pick.
 */
package blocknote.picker

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import animation2.addAnimatorCallbacks
import animation2.addUpdateCallback
import animation2.buildScaleAnimator
import animation2.createAlphaAnimator
import animation2.createScaleAnimator
import animation2.playAllTogether
import animation2.withDuration
import animation2.withInterpolator
import app.gesture2.applyDialogWindowColors
import app.style.withThemeBackground
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.ui.UiResources
import com.lanvivan.core.ui.utils.locationOnScreen
import com.lanvivan.core.ui.utils.runOnLayout
import com.lanvivan.feature.reader2.blocknote.impl.BlocknoteImplResources
import com.lanvivan.feature.reader2.blocknote.impl.color.BlocknotePickColorView
import com.lanvivan.feature.reader2.blocknote.impl.setBackKeyAction

internal class BlocknotePickColorDialog(
    context: Context,
    theme: Int,
    private val currentColor: Color,
    private val anchorY: Int,
    private val showDuration: Long,
    private val hideDuration: Long
) : Dialog(context, theme) {

    /**
     * Looked up lazily because findViewById only finds these views after setContentView in
     * onCreate; NONE means access is unsynchronized.
     */
    private val rootLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(BlocknoteImplResources.ViewIds.root) as FrameLayout
    }
    private val pickColorView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(BlocknoteImplResources.ViewIds.pick_color_view) as BlocknotePickColorView
    }

    private var onColorPickedListener: ((Color) -> Unit)? = null
    private var onDismissStartListener: ((BlocknotePickColorDialog) -> Unit)? = null
    /**
     * Set on the first animateDismiss call and never cleared, so the three dismiss triggers start
     * one exit animation and notify the dismiss-start listener once.
     */
    private var dismissing = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(BlocknoteImplResources.layout.dialog_blocknote_pick_color_reader2)
        applyDialogWindowColors(this)
        window?.let { window ->
            window.withThemeBackground()
            // Platform window animations are turned off, so the scale and dim animations below are
            // the only visible transition.
            window.setWindowAnimations(UiResources.style.NoWindowAnimation)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // Dim starts at zero and is raised frame by frame by the show animation through
            // setDimAmount.
            window.setDimAmount(0f)
        }

        with(pickColorView) {
            // A top-left pivot makes scaling grow the picker from the corner placed at the anchor;
            // alpha and scale of 0 keep it invisible until show() animates it.
            this.pivotX = 0f
            this.pivotY = 0f
            this.alpha = 0f
            this.scaleX = 0f
            this.scaleY = 0f
            setCurrentColor(currentColor)
            setOnColorPickedListener { notifyColorPicked(it) }
            setOnClickListener { dismissOnClick(it) }
        }
        // Runs after layout so that locationOnScreen reflects the laid-out position used to
        // compute the offset.
        rootLayout.runOnLayout {
            positionPickerAtAnchor(pickColorView)
        }
        rootLayout.setOnClickListener { dismissOnRootClick(it) }
        setBackKeyAction { dismissFromCallback() }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun show() {
        // super.show() comes first because Dialog.show() runs onCreate on the first show, and the
        // views must exist before they are animated.
        super.show()
        val pickColor = pickColorView
        createScaleAnimator(pickColor, 0f, 1f) { dimOnShowAnimation(it) }
            .withInterpolator(OVERSHOOT_INTERPOLATOR)
            .addAnimatorCallbacks(
                onStart = { showPickerOnStart(pickColor, it) }
            )
            .withDuration(showDuration)
            .start()
    }

    fun setOnColorPickedListener(listener: ((Color) -> Unit)?) {
        onColorPickedListener = listener
    }

    fun setOnDismissStartListener(listener: ((BlocknotePickColorDialog) -> Unit)?) {
        onDismissStartListener = listener
    }

    private fun dimOnShowAnimation(animator: ValueAnimator) {
        // With the overshoot interpolator the fraction can pass 1, for example 1.1; clamping keeps
        // the dim at no more than 1 × MAX_DIM_AMOUNT = 0.62.
        val dimAmount = animator.animatedFraction.coerceIn(0f, 1f)
        setDimAmount(dimAmount)
    }

    private fun showPickerOnStart(pickColor: BlocknotePickColorView, animation: Animator) {
        // Alpha jumps to 1 only when scaling starts from 0, so the picker never appears at full
        // size before the animation.
        pickColor.setAlpha(1f)
    }

    /**
     * The dismiss-start listener is told before the animation runs, and dismiss() is called only
     * when the animation ends.
     */
    fun animateDismiss() {
        if (dismissing) return
        dismissing = true
        onDismissStartListener?.invoke(this@BlocknotePickColorDialog)
        val pickColor = pickColorView
        // Shrinks from the larger current scale and fades from the current alpha, so a dismiss
        // during the entrance animation continues from where it is; the alpha animator's frames
        // fade the dim out.
        playAllTogether(
            pickColor.buildScaleAnimator(Math.max(pickColor.scaleX, pickColor.scaleY), 0f),
            createAlphaAnimator(pickColor, pickColor.alpha, 0f).addUpdateCallback { dimByInverseFraction(it) }
        )
            .withInterpolator(OVERSHOOT_INTERPOLATOR)
            .withDuration(hideDuration)
            .addAnimatorCallbacks(
                onEnd = { dismissOnAnimationEnd(it) }
            )
            .start()
    }

    private fun dimByInverseFraction(animator: ValueAnimator) {
        // Reverse of the show dim: fraction 0 gives 1 × 0.62 = 0.62 and fraction 1 gives 0.
        val dimAmount = 1f - animator.animatedFraction.coerceIn(0f, 1f)
        setDimAmount(dimAmount)
    }

    private fun dismissOnAnimationEnd(animation: Animator) {
        dismiss()
    }

    /**
     * Does nothing and returns null when the dialog has no window; amount is a 0..1 fraction
     * scaled to MAX_DIM_AMOUNT.
     */
    private fun setDimAmount(amount: Float): Unit? = window
        ?.setDimAmount(amount * MAX_DIM_AMOUNT)

    // Places the picker so that its top lands on the anchor's screen position
    private fun positionPickerAtAnchor(targetView: View) {
        // locationOnScreen includes the view's current y, so with the view at y 0 and its screen
        // top at 100, an anchorY of 800 gives y = 700.
        targetView.y = anchorY.toFloat() - targetView.locationOnScreen().y
    }

    private fun dismissOnRootClick(v: View) {
        animateDismiss()
    }

    private fun dismissFromCallback() {
        animateDismiss()
    }

    private fun dismissOnClick(v: View) {
        animateDismiss()
    }

    private fun notifyColorPicked(color: Color) {
        onColorPickedListener?.invoke(color)
    }

    companion object {
        private val OVERSHOOT_INTERPOLATOR = OvershootInterpolator(1.5f)
        private const val MAX_DIM_AMOUNT = 0.62f
    }
}
