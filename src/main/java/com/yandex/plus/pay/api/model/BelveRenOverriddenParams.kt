package com.yandex.plus.pay.api.model

/**
 * A null googleBillingConfig means no Google Billing config is overridden.
 */
data class BelveRenOverriddenParams(
    val googleBillingConfig: BelveRenGoogleBillingConfig?
)
