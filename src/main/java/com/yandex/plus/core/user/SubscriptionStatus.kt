/*
 * Lists the three subscription states a user can have, including UNKNOWN.
 */
package com.yandex.plus.core.user

enum class SubscriptionStatus {
    NO_SUBSCRIPTION, SUBSCRIPTION_PLUS, UNKNOWN
}
