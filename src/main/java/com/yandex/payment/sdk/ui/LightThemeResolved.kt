/*
 * Supplies the light payments style resource as the StyleAttributes that DefaultTheme.LIGHT
 * resolves to.
 */
package com.yandex.payment.sdk.ui

import com.yandex.payment.sdk.R

internal class LightThemeResolved : StyleAttributes {

    private val styleResId: Int = R.style.PaymentsdkYaTheme_Payments_Light

    /** @suppress */
    override fun getStyleResId(): Int {
        return styleResId
    }
}
