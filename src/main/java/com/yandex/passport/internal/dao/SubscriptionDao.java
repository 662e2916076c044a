/*
 * Declares storage for push subscriptions keyed by user id, with lookup, membership check, adding,
 * removing and listing all of them.
 */
package com.yandex.passport.internal.dao;

import com.yandex.passport.common.core.Uid;
import com.yandex.passport.internal.push.PushSubscription;

import java.util.List;

public interface SubscriptionDao {

    boolean isSubscribed(PushSubscription subscription);

    PushSubscription getSubscription(Uid uid);

    void removeSubscription(Uid uid);

    void addSubscription(PushSubscription subscription);

    List<PushSubscription> getSubscriptions();
}
