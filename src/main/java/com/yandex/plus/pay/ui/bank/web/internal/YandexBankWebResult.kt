/*
 * Models the parcelable outcome of a bank web flow: cancel, error, or success carrying a payment
 * method id.
 */
package com.yandex.plus.pay.ui.bank.web.internal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface YandexBankWebResult : Parcelable {

    @Parcelize
    data object Cancel : YandexBankWebResult

    @Parcelize
    data object Error : YandexBankWebResult

    @Parcelize
    data class Success(val paymentMethodId: String) : YandexBankWebResult
}
