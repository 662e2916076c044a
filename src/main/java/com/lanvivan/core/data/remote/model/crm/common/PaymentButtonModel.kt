/*
 * Describes a payment button; unlike CommonButtonModel, it has no top-level external or
 * requestCookie flags.
 */
package com.lanvivan.core.data.remote.model.crm.common

import androidx.annotation.Keep

@Keep
data class PaymentButtonModel(
    val id: String,
    val style: String?,
    val title: String,
    val params: PaymentParams?
) : ButtonModel {

    /**
     * Every field here is nullable, so readers must handle absent values.
     */
    @Keep
    data class PaymentParams(
        val url: String?,
        val target: String?,
        val external: Boolean?,
        val requestCookie: Boolean?
    )
}
