/*
 * Makes the common SubscriptionInfoError usable here under its plain name, as the same type.
 */
package com.yandex.plus.home.feature.webviews.internalapi.subscription

public typealias SubscriptionInfoError = com.yandex.plus.home.subscription.common.SubscriptionInfoError
