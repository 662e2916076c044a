/*
 * Renders the wrong-account error in Compose as a full-size column holding an ErrorMessage. The
 * message says that login is not available, and the cancel button is labelled for choosing another
 * account. Pressing that button sends BouncerEvent.Retry through the component's wish source,
 * which is the same event the view-based presenter sends.
 */
package com.yandex.passport.internal.ui.bouncer.error

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerComponent
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.common.screen.ErrorMessage

@Composable
internal fun WrongAccountContent(component: BouncerComponent) {
    // The wish source is read once per composition and captured by the onCancel lambda.
    val wishSource = component.wishSource
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        ErrorMessage(
            showCancelButton = true,
            onCancel = { sendChooseAnotherAccount(wishSource) },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            message = stringResource(R.string.passport_error_login_not_available),
            cancelText = stringResource(R.string.passport_am_choose_another_account),
        )
    }
}

private fun sendChooseAnotherAccount(wishSource: BouncerWishProcessor) {
    wishSource.sendWish(BouncerEvent.Retry)
}
