/*
 * Aliases the subscription info and product types into this package, so both names refer to
 * identical classes.
 */
package com.yandex.plus.home.feature.webviews.internal.purchase.subscription.product

public typealias SubscriptionInfo = com.yandex.plus.home.subscription.product.SubscriptionInfo

public typealias SubscriptionProduct = com.yandex.plus.home.subscription.product.SubscriptionProduct
