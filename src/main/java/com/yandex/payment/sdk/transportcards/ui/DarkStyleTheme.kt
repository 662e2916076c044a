/*
 * Supplies the fixed dark transport-cards style resource; FlexDefaultTheme.DARK returns a new
 * instance per resolve.
 */
package com.yandex.payment.sdk.transportcards.ui

import com.yandex.payment.sdk.PaymentSdkResources
import com.yandex.payment.sdk.ui.StyleAttributes

internal class DarkStyleTheme : StyleAttributes {
    override fun getStyleResId(): Int = PaymentSdkResources.style.PaymentsdkYaTheme_TransportCards_Dark
}
