/*
 * Supplies the dark payments style resource as the StyleAttributes that DefaultTheme.DARK resolves
 * to.
 */
package com.yandex.payment.sdk.ui

import com.yandex.payment.sdk.R

internal class DarkThemeResolved : StyleAttributes {

    private val styleResId: Int = R.style.PaymentsdkYaTheme_Payments_Dark

    /** @suppress */
    override fun getStyleResId(): Int {
        return styleResId
    }
}
