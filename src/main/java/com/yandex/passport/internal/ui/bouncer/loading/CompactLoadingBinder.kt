package com.yandex.passport.internal.ui.bouncer.loading

import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import javax.inject.Inject

internal class CompactLoadingBinder @Inject constructor(
    private val loadingView: BouncerLoadingView,
    wishSource: BouncerWishProcessor
) : BaseLoadingBinder(wishSource) {

    /**
     * Returns the injected compact view, so the same holder is used on every bind.
     */
    public override fun getLoadingView(): BaseLoadingBinder.LoadingViewHolder {
        return ui
    }

    /**
     * Narrows the return type to the compact (bouncer) loading view for callers of this binder.
     */
    override val ui: BouncerLoadingView
        get() = loadingView
}
