package com.yandex.plus.home.subscription.product

import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration

/**
 * Written from its callers: what the product and composite subscription infos share, the configuration they were
 * built from.
 */
public interface SubscriptionInfoBase {
    public val config: SubscriptionConfiguration?
}
