/*
 * Screen outcomes that the CVV view model publishes through its state: an error given as string
 * resources, loading and missing markers, and a success message.
 */
package com.yandex.payment.evsanix.cvv_confirm

import androidx.annotation.StringRes

sealed class OutMessageCompanion {
    internal data class Error(
        @StringRes val errorTitle: Int,
        @StringRes val errorSubtitle: Int?,
    ) : OutMessageCompanion()

    internal object ChatLoadingEntry : OutMessageCompanion()

    internal object ChatMissingEntry : OutMessageCompanion()

    internal data class SuccessPay(@StringRes val messageRes: Int) : OutMessageCompanion()
}
