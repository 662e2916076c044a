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
    FeatureFlagsCompanion Companion = FeatureFlagsCompanion.INSTANCE;

    public static final class FeatureFlagsCompanion {
        static final FeatureFlagsCompanion INSTANCE = new FeatureFlagsCompanion();
        /**
         * The single FeatureFlagsImpl is built on the first getFeatureFlags call, not at class
         * load. Kotlin's default lazy is synchronized, so concurrent first callers share one
         * instance.
         */
        private static final Lazy featureFlagsLazy = LazyKt.lazy(FeatureFlagsCompanion::createFeatureFlags);

        private FeatureFlagsCompanion() {
        }

        private static final FeatureFlagsImpl createFeatureFlags() {
            return new FeatureFlagsImpl();
        }

        public final FeatureFlags getFeatureFlags() {
            // The cast fails on first access if the lazily built FeatureFlagsImpl ever stops being
            // a FeatureFlags.
            return (FeatureFlags) featureFlagsLazy.getValue();
        }
    }

    ValueHolder<String> getCheckoutBduiTestUrl();

    ValueHolder<String> getCheckoutBduiUrl();

    ValueHolder<String> getFlowLaunchPath();

    ValueHolder<String> getCheckoutPath();

    ValueHolder<Boolean> getSbpForSubscriptionsEnabled();

    ValueHolder<Boolean> getBduiCheckoutEnabled();

    ValueHolder<Integer> getIntVariantFlag();

    ValueHolder<Boolean> getBooleanVariantFlag();

    ValueHolder<Boolean> getOpenNewYbCardOnCheckoutEnabled();

    ValueHolder<Boolean> getBooleanOverrideFlag();

    ValueHolder<Boolean> getSelreliaWebSuccessScreenSdk();

    ValueHolder<Boolean> getSelreliaPresaleOnPayloadSdk();

    ValueHolder<Boolean> getSelreliaYbPromoMobile();

    ValueHolder<Boolean> getSelreliaVelreNexSdk();

    ValueHolder<Boolean> getSelreliaCounterofferSdk();

    ValueHolder<Boolean> getSelreliaFamilyWebviewTransparentSdk();

    ValueHolder<Boolean> getSelreliaSilentInAppSdk();

    ValueHolder<Boolean> getSelreliaPostPaymentYbSdk();

    ValueHolder<Boolean> getSelreliaSupportTextOnErrorScreenSdk();

    ValueHolder<Boolean> getDebugMenuSdk();
}
