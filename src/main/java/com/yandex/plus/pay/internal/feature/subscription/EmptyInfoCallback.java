/*
 * Shared do-nothing InfoCallback: it ignores the subscription info and returns Unit at once, so
 * the suspend call completes without suspending; SubscriptionInfoProvider's default helper falls
 * back to it.
 */
package com.yandex.plus.pay.internal.feature.subscription;

import com.yandex.plus.pay.internal.model.BelveRenSubscriptionInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

final class EmptyInfoCallback implements SubscriptionInfoProvider.InfoCallback {
    public static final EmptyInfoCallback INSTANCE = new EmptyInfoCallback();

    @Override
    public final Object onSubscriptionInfo(BelveRenSubscriptionInfo subscriptionInfo, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
