/*
 * Declares a suspend-style lookup of synced subscription info for a user and bundle set, passing
 * the info to a callback. DefaultImpls holds the Kotlin default-argument helper that substitutes
 * EmptyInfoCallback when the caller omits the callback.
 */
package com.yandex.plus.pay.internal.feature.subscription;

import com.yandex.plus.pay.internal.model.BelveRenSubscriptionInfo;

import exceptions.CauseException;

import java.util.Set;

import kotlin.coroutines.Continuation;

public interface SubscriptionInfoProvider {

    public interface InfoCallback {
        Object onSubscriptionInfo(BelveRenSubscriptionInfo subscriptionInfo, Continuation continuation);
    }

    /**
     * Declared to throw CauseException; the default helper below passes it on uncaught.
     */
    Object getSyncedSubscriptionInfo(String uid, Set plusSdkBundles, InfoCallback infoCallback, Continuation continuation) throws CauseException;

    public static abstract class DefaultImpls {
        /**
         * The mask carries one bit per parameter in order, so 1, 2 and 4 stand for uid,
         * plusSdkBundles and infoCallback; only bit 4 is checked because no other parameter has a
         * default.
         */
        public static Object getSyncedSubscriptionInfo$default(SubscriptionInfoProvider subscriptionInfoProvider, String uid, Set plusSdkBundles, InfoCallback infoCallback, Continuation continuation, int mask, Object marker) throws CauseException {
            // A non-null marker signals a super call, which this path rejects with
            // UnsupportedOperationException.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSyncedSubscriptionInfo");
            } else {
                // Mask bit 4 means no callback was passed, so the empty one is used.
                if ((mask & 4) != 0) {
                    infoCallback = EmptyInfoCallback.INSTANCE;
                }
                // The call is virtual, so the implementation's override gets the substituted
                // callback, and the caller's continuation passes through unchanged.
                return subscriptionInfoProvider.getSyncedSubscriptionInfo(uid, plusSdkBundles, infoCallback, continuation);
            }
        }
    }
}
