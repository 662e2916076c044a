/*
 * Lists the states a Google Play purchase can be in.
 */
package com.yandex.plus.pay.api.google.model

public enum class PurchaseState {
    PURCHASED,
    PENDING,
    UNSPECIFIED_STATE
}
