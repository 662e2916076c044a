package com.yandex.passport.internal.ui.bouncer.error

import com.evraro.slab.c_2
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import views.onClick
import views.setTextResource
import javax.inject.Inject

/**
 * Fills the shared error slab with the wrong-account message and button.
 */
internal class WrongAccountPresenter @Inject constructor(
    private val ui: ErrorSlabLayout,
    private val wishSource: BouncerWishProcessor,
) : c_2() {

    override fun H(): ErrorSlabLayout = ui

    /**
     * Runs for each Idle state; onClick replaces the handler, so repeated calls do not stack them.
     */
    override suspend fun L(state: BouncerState4.Idle) {
        H().messageLayout.errorMessage.setTextResource(R.string.passport_error_login_not_available)
        H().messageLayout.buttonBack.apply {
            setTextResource(R.string.passport_am_choose_another_account)
            onClick { wishSource.sendWish(BouncerEvent.Retry) }
        }
    }
}
