/*
 * Hands the injected LoadingView to the shared loading binder, both as ui and as the holder that
 * getLoadingView returns.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import javax.inject.Inject

internal class DefaultLoadingBinder @Inject constructor(
    private val loadingView: LoadingView,
    wishSource: BouncerWishProcessor
) : BaseLoadingBinder(wishSource) {

    public override fun getLoadingView(): BaseLoadingBinder.LoadingViewHolder {
        return ui
    }

    override val ui: LoadingView
        get() = loadingView
}
