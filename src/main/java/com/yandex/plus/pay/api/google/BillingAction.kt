/*
 * Names each billing client action with a lowercase string key, held in actionName.
 */
package com.yandex.plus.pay.api.google

/**
 * Possible billing client actions
 */
public enum class BillingAction(
    public val actionName: String
) {
    START_PAYMENT("start_payment"),
    GET_PURCHASES("get_purchases"),
    GET_PRODUCTS("get_products"),
    PURCHASE_UPDATE("purchase_update"),
    ACKNOWLEDGE_PURCHASES("acknowledge_purchases"),
    CONSUME_PURCHASES("consume_purchases"),
    GET_BILLING_CONFIG("get_billing_config")
}
