/*
 * A progress bar that, in indeterminate mode, spins by animating its own rotation. An endless
 * one-second linear animator turns the view through a full circle. It starts on attach only when
 * the system animator duration scale is not zero, and it is cancelled on detach. In indeterminate
 * mode, the progress getter and setter read and write the rotation instead of the progress value.
 */
package ui.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import app.support.AttrResolver
import com.yandex.plus.pay.ui.core.mobile.R as PayCoreMobileR
import com.yandex.plus.pay.ui.design.api.R as PayDesignApiR

internal class PayProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ProgressBar(context, attrs, defStyleAttr) {

    /**
     * Created on first use, which can be attach, detach or setProgress.
     */
    private val animator: ObjectAnimator by lazy { createObjectAnimator(receiver = this) }

    init {
        indeterminateTintList = ColorStateList.valueOf(
            AttrResolver.resolveColor(context, PayDesignApiR.attr.pay_sdk_progressColor)
        )
        indeterminateDrawable = AttrResolver.loadDrawable(context, PayCoreMobileR.drawable.pay_sdk_ic_spinner)
    }

    /**
     * A scale of 0 means animations are off in system settings. When the setting is absent, 1 is
     * assumed, so animation counts as enabled.
     */
    private fun isAnimationEnabled(): Boolean =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

    override fun getProgress(): Int {
        if (isIndeterminate) return rotation.toInt()
        return super.getProgress()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isIndeterminate && isAnimationEnabled()) {
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        if (animator.isRunning) animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun setProgress(progress: Int) {
        if (isIndeterminate) {
            rotation = progress.toFloat()
            // Example: setProgress(90) sets the rotation to 90 and retargets the spin to run from
            // 90 to 450 degrees, so the turn continues from the new angle.
            animator.setFloatValues(rotation + 0f, rotation + 360f)
            return
        }

        super.setProgress(progress)
    }

    private companion object {
        private fun createObjectAnimator(receiver: PayProgressBar): ObjectAnimator {
            return ObjectAnimator.ofFloat(receiver, View.ROTATION, 0f, 360f).apply {
                // Each repeat jumps back to the start angle. The jump is invisible because the
                // start and end angles differ by exactly one full turn.
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                duration = 1000L
                interpolator = LinearInterpolator()
            }
        }
    }
}
