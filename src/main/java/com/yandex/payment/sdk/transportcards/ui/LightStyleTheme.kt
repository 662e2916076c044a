/*
 * Supplies the fixed light transport-cards style resource; FlexDefaultTheme.LIGHT returns a new
 * instance per resolve.
 */
package com.yandex.payment.sdk.transportcards.ui

import com.yandex.payment.sdk.PaymentSdkResources
import com.yandex.payment.sdk.ui.StyleAttributes

internal class LightStyleTheme : StyleAttributes {
    override fun getStyleResId(): Int = PaymentSdkResources.style.PaymentsdkYaTheme_TransportCards_Light
}
