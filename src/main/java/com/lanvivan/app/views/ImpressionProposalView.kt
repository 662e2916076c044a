/*
 * Cycles random emotion glyphs through the card's first text slot with fade-in and fade-out
 * animators, and passes "not now" and create-impression taps to optional callbacks. A Handler runs
 * EmotionRotator, which holds the view weakly and reposts itself every 1500 ms. Rotation is set up
 * in init only when cached emotions exist. Attaching restarts it, and detaching clears the
 * handler's queue so the cycle stops. On Onyx devices the card and its texts get Onyx colours.
 */
package com.lanvivan.app.views

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import com.lanvivan.R
import com.lanvivan.core.ui.utils.setTextColorRes
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.databinding.ViewImpressionProposalBinding
import com.lanvivan.injection.AppEntryPoint
import app.book.model.Emotion
import app.platform.DeviceInfo
import java.lang.ref.WeakReference
import java.util.Random

class ImpressionProposalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cardStyle
) : androidx.cardview.widget.CardView(context, attrs, defStyleAttr) {

    // Shows a random emotion, fades it in and out, and repeats while the view is still referenced
    private class EmotionRotator(impressionProposalView: ImpressionProposalView, private val handler: Handler, private val emotions: List<Emotion>) : Runnable {

        companion object

        private val viewRef = WeakReference(impressionProposalView)

        override fun run() {
            viewRef.get()?.let {
                it.binding.textFirst.text = pick(emotions).unicode
                it.playFadeIn()
                // The fade-out fires 750 ms in, halfway through the 1500 ms cycle. It re-reads the
                // weak reference because the view may be gone by then.
                handler.postDelayed({ this.viewRef.get()?.apply { playFadeOut() } }, 750)
                // Reposting itself is what keeps the rotation going; it stops when the view is
                // detached or the view reference is gone.
                handler.postDelayed(this, 1500)
            }
        }
    }

    companion object {
        private val random = Random()

        // Picks a random emotion, skipping stuck ones
        private fun pick(emotions: List<Emotion>): Emotion {
            // Draws only from emotions that are not stuck; if every emotion is stuck, any of them
            // may be drawn. The list must not be empty.
            val candidates = emotions.filter { !it.stucked }.ifEmpty { emotions }
            // For example, with 5 emotions of which 2 are stuck, there are 3 candidates and
            // nextInt(3) returns an index from 0 to 2.
            return candidates[random.nextInt(candidates.size)]
        }
    }

    private lateinit var fadeIn: AnimatorSet
    private lateinit var fadeOut: ObjectAnimator
    private var rotationHandler: Handler? = null
    private var emotionRotator: EmotionRotator? = null

    private val binding by viewBinding(ViewImpressionProposalBinding::inflate)

    var onNotNowClickListener: (() -> Unit)? = null
    var onCreateImpressionClickListener: (() -> Unit)? = null

    init {
        // Without cached emotions, rotationHandler and emotionRotator stay null, so attach and
        // detach do nothing to the rotation. The no-argument Handler binds to the looper of the
        // thread running this constructor.
        AppEntryPoint.fromContext(context).getAvailableEmotionsUsecase().getCachedEmotions()?.let { emotions ->
            Handler().run {
                val rotator = EmotionRotator(this@ImpressionProposalView, this, emotions)
                rotationHandler = this
                emotionRotator = rotator
                // The first run happens only after the current message finishes, so it comes after
                // init has loaded the animators.
                post(rotator)
            }
        }

        if (!isInEditMode) {
            fadeIn = AnimatorInflater.loadAnimator(context, R.animator.emotion_show) as AnimatorSet
            fadeOut = AnimatorInflater.loadAnimator(context, R.animator.emotion_hide) as ObjectAnimator
        }

        binding.notNow.setOnClickListener { onNotNowClickListener?.invoke() }
        binding.textFourth.setOnClickListener { onCreateImpressionClickListener?.invoke() }

        applyTheme()
    }

    private fun applyTheme() {
        if (!DeviceInfo.isOnyxDevice) {
            return
        }

        binding.container.backgroundTintList = context.getColorStateList(R.color.onyx_dropdown_to_content)
        binding.impressionProposalTitle.setTextColorRes(R.color.onyx_text_primary)
        binding.notNow.setTextColorRes(R.color.onyx_text_primary)
    }

    private fun playFadeIn() {
        // Alpha is set to fully visible before starting, so the glyph still shows if the animator
        // fails to start.
        binding.textFirst.alpha = 1f

        fadeIn.setTarget(binding.textFirst)
        try {
            fadeIn.start()
        } catch (e: Exception) {
            // A failed animation start is ignored
        }
    }

    private fun playFadeOut() {
        fadeOut.setTarget(binding.textFirst)
        fadeOut.start()
    }

    /**
     * Returns this view so calls can be chained.
     */
    fun showNotNowButton() = apply {
        binding.notNow.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val rotator = emotionRotator ?: return
        // Clearing first stops a second chain from running alongside one already queued, such as
        // the post from init.
        rotationHandler?.removeCallbacksAndMessages(null)
        rotationHandler?.post(rotator)
    }

    override fun onDetachedFromWindow() {
        // Passing null removes everything queued on this handler: the rotator's repost and any
        // pending fade-out lambda.
        rotationHandler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
