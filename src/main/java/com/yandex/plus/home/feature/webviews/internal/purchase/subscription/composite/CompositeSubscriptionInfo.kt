/*
 * Re-exports the composite subscription info and product types into this package; each alias is
 * the same class, not a copy.
 */
package com.yandex.plus.home.feature.webviews.internal.purchase.subscription.composite

public typealias CompositeSubscriptionInfo = com.yandex.plus.home.subscription.composite.CompositeSubscriptionInfo

public typealias CompositeSubscriptionProduct = com.yandex.plus.home.subscription.composite.CompositeSubscriptionProduct
