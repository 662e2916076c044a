/*
 * Loads subscription info for a user id and a bundle set as a suspend-style call taking a
 * Continuation.
 */
package com.yandex.plus.pay.internal.feature.subscription;

import java.util.Set;

import kotlin.coroutines.Continuation;

public interface SubscriptionInfoLoader {
    Object loadSubscriptionInfo(String uid, Set plusSdkBundles, Continuation continuation);
}
