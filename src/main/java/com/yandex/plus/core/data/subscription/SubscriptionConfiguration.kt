/*
 * Re-exports the home repository's web-config SubscriptionConfiguration here by alias.
 */
package com.yandex.plus.core.data.subscription

public typealias SubscriptionConfiguration = com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration
