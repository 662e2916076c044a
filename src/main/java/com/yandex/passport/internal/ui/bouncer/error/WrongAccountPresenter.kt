/*
 * Binds the view-based error slab for the Idle bouncer state. It sets the message text and the
 * button label, then wires the button to send BouncerEvent.Retry, which matches the Compose
 * version.
 */
package com.yandex.passport.internal.ui.bouncer.error

import com.evraro.slab.BindableSlab
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import views.onClick
import views.setTextResource
import javax.inject.Inject

internal class WrongAccountPresenter @Inject constructor(
    override val ui: ErrorSlabLayout,
    private val wishSource: BouncerWishProcessor,
) : BindableSlab<ErrorSlabLayout, BouncerState4.Idle>() {

    override suspend fun performBind(state: BouncerState4.Idle) {
        ui.messageLayout.errorMessage.setTextResource(R.string.passport_error_login_not_available)
        // The button labelled for choosing another account sends Retry, the same event as in
        // WrongAccountContent.
        ui.messageLayout.buttonBack.apply {
            setTextResource(R.string.passport_am_choose_another_account)
            onClick { wishSource.sendWish(BouncerEvent.Retry) }
        }
    }
}
