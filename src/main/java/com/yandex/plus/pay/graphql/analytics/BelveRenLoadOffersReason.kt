/*
 * The reason for loading offers, each paired with a meaning string; DEFAULT is the only value.
 */
package com.yandex.plus.pay.graphql.analytics

public enum class BelveRenLoadOffersReason(val meaning: String) {
    DEFAULT("default")
}
