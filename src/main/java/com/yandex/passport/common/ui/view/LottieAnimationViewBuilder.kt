/*
 * Lottie view that plays its animation while attached, and on detach clears any view animation and
 * cancels Lottie playback; getCtx exposes its context to HasContext builder extensions.
 */
package com.yandex.passport.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import com.airbnb.lottie.LottieAnimationView
import app.host.views.HasContext

@Keep
class LottieAnimationViewBuilder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : LottieAnimationView(context, attrs, defStyleRes), HasContext {

    override fun getCtx(): Context = context

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
        cancelAnimation()
    }
}
