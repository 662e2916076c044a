/*
 * Pairs a list model with the settings, methods and enabled flag read once from a ReducedSelection
 * at construction, for the rendering collector to use.
 */
package com.yandex.payment.evsanix.select

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentSettings

class SelectionResult2 internal constructor(
    val model: ListModelData,
    selection: ReducedSelection,
) {
    val settings: PaymentSettings? = selection.settings
    val methods: List<PaymentMethod> = selection.methods
    val isEnabled: Boolean = selection.isEnabled
}
