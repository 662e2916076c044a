/*
 * Declares a getter for each flag holder, plus a companion that builds one FeatureFlagsImpl on
 * first request and returns that same object on every later call. Code outside this package has to
 * go through Companion.getFeatureFlags(), because the implementation's constructor is
 * package-private. Each getter returns a ValueHolder whose element type is fixed by how the
 * implementation built it.
 */
package com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags;

import app.flags2.Marker;
import app.flags2.ValueHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Flag contract for the selrelia. Each getter returns a ValueHolder whose value comes either
 * from an experiment source or from a fixed constant.
 */
public interface FeatureFlags extends Marker {
    /**
     * Exposes the singleton companion so that callers can write
     * FeatureFlags.Companion.getFeatureFlags().
     */
    FeatureFlagsCompanion Companion = FeatureFlagsCompanion.INSTANCE;

    public static final class FeatureFlagsCompanion {
        static final FeatureFlagsCompanion INSTANCE = new FeatureFlagsCompanion();
        /**
         * Kotlin's lazy with no mode argument is synchronized, so concurrent first calls still
         * create only one FeatureFlagsImpl.
         */
        private static final Lazy featureFlagsLazy = LazyKt.lazy(FeatureFlagsCompanion::createFeatureFlags);

        private FeatureFlagsCompanion() {
        }

        private static final FeatureFlagsImpl createFeatureFlags() {
            return new FeatureFlagsImpl();
        }

        public final FeatureFlags getFeatureFlags() {
            // The raw Lazy returns Object, so the value is cast to FeatureFlags.
            return (FeatureFlags) featureFlagsLazy.getValue();
        }
    }

    ValueHolder getCheckoutBduiTestUrl();

    ValueHolder getCheckoutBduiUrl();

    ValueHolder getFlowLaunchPath();

    ValueHolder getCheckoutPath();

    ValueHolder getSbpForSubscriptionsEnabled();

    ValueHolder getBduiCheckoutEnabled();

    ValueHolder getIntVariantFlag();

    ValueHolder getBooleanVariantFlag();

    ValueHolder getOpenNewYbCardOnCheckoutEnabled();

    ValueHolder getBooleanOverrideFlag();

    ValueHolder getSelreliaWebSuccessScreenSdk();

    ValueHolder getSelreliaPresaleOnPayloadSdk();

    ValueHolder getSelreliaYbPromoMobile();

    ValueHolder getSelreliaVelreNexSdk();

    ValueHolder getSelreliaCounterofferSdk();

    ValueHolder getSelreliaFamilyWebviewTransparentSdk();

    ValueHolder getSelreliaSilentInAppSdk();

    ValueHolder getSelreliaPostPaymentYbSdk();

    ValueHolder getSelreliaSupportTextOnErrorScreenSdk();

    ValueHolder getDebugMenuSdk();
}
