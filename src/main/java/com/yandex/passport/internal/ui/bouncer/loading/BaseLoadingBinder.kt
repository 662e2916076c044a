/*
 * Binds a loading state to a view holder that subclasses supply through getLoadingView. Each bind
 * matches the back button's visibility to the state's cancel flag, fading the button in when it
 * newly appears, and routes its click to a Cancel wish. The progress view fades in once per
 * attachment: a flag set after the first bind skips the fade until onDetach clears it.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import android.widget.Button
import app.host.views.HasRootView
import com.evraro.slab.BindableSlab
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import views.onClick

internal abstract class BaseLoadingBinder(
    private val wishSource: BouncerWishProcessor
) : BindableSlab<BaseLoadingBinder.LoadingViewHolder, BouncerState4.Loading>() {

    private var bound = false

    protected abstract fun getLoadingView(): LoadingViewHolder

    override suspend fun performBind(state: BouncerState4.Loading) {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "$this.performBind($state)")
        }

        val view = getLoadingView()

        // The button is changed only when visibility and flag differ, so a rebind with the same
        // flag does not restart the fade. For example, GONE with canCancel true becomes VISIBLE at
        // alpha 0 and then fades in.
        val isCancelButtonVisible = view.getBackButton().visibility == View.VISIBLE

        if (isCancelButtonVisible != state.canCancel) {
            view.getBackButton().visibility = if (state.canCancel) View.VISIBLE else View.GONE

            if (view.getBackButton().visibility == View.VISIBLE) {
                view.getBackButton().alpha = 0f

                fadeIn(view.getBackButton())
            }
        }
        // This is wired before the early return, so rebinds set the click as well.
        view.getBackButton().onClick {
            wishSource.sendWish(BouncerEvent.Cancel)
        }
        // The progress view fades in only on the first bind
        if (bound) {
            return
        }
        fadeIn(view.getProgress())

        bound = true
    }

    override fun onDetach() {
        super.onDetach()

        bound = false
    }

    public interface LoadingViewHolder : HasRootView {
        public fun getProgress(): View
        public fun getBackButton(): Button
    }
}
