/*
 * Creates the Lottie view in a theme-wrapped context, sets its id unless it is -1, and attaches it
 * when the receiver is a ViewAttacher. It then runs the init block before returning the view.
 */
package com.yandex.passport.common.ui.view

import android.content.Context
import androidx.annotation.Keep
import com.airbnb.lottie.LottieAnimationView
import app.host.views.HasContext
import app.views.ContextThemes
import app.views.ViewAttacher
import views.createView

@Keep
internal inline fun HasContext.lottieProgressBar(
        id: Int,
        themeRes: Int,
        styleAttr: Int,
        styleRes: Int,
        init: LottieAnimationViewBuilder.() -> Unit
): LottieAnimationView {
    val factory: (Context, Int, Int) -> LottieAnimationViewBuilder = ::createView
    val view = factory(ContextThemes.wrap(ctx, themeRes), styleAttr, styleRes)
    if (id != -1) {
        view.id = id
    }
    if (this is ViewAttacher) {
        attachView(view)
    }
    view.init()
    return view
}
