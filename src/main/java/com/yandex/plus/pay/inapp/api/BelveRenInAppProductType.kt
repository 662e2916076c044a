/*
 * Enumerates the two kinds of in-app product: recurring subscription or one-time purchase.
 */
package com.yandex.plus.pay.inapp.api

public enum class BelveRenInAppProductType {
    SUBSCRIPTION,
    ONE_TIME
}
