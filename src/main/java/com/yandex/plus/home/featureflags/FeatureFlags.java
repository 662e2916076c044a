/*
 * Declares one ValueHolder getter per flag plus five typed readers. FeatureFlagsCompanion supplies
 * the default host sets and a single, lazily built DefaultFeatureFlags. FeatureFlagsHelpers holds
 * the readers' logic: each reads a holder's value, casts it, and substitutes a fixed fallback when
 * it is null. BaseFeatureFlags wires its typed readers to those helpers, so implementations only
 * have to provide holders.
 */
package com.yandex.plus.home.featureflags;

import app.flags2.Marker;
import app.flags2.ValueHolder;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;

public interface FeatureFlags extends Marker {

    public ValueHolder getAndroidAllowRequestRuntimePermissionsFlag();

    public ValueHolder getAllowedHostsFlag();

    public ValueHolder getForbiddenHostsFlag();

    public ValueHolder getHostsForOpenInSystemFlag();

    public ValueHolder getJsBridgeAllowedHostsFlag();

    public ValueHolder getReadyMessageTimeoutMillisFlag();

    public ValueHolder getPanelDiagnosticEnabledFlag();

    public ValueHolder getWebViewDownwardScrollFrictionFlag();

    public ValueHolder getWebViewHideThresholdFlag();

    public ValueHolder getPlaqueRestUsageFlag();

    public ValueHolder getPullFormatsRestGwUsageFlag();

    public ValueHolder getPrefetchCacheEnabledFlag();

    public ValueHolder getNewUniversalWebviewForSmartFlag();

    public ValueHolder getNewUniversalWebviewForStoriesFlag();

    public ValueHolder getNewUniversalWebviewForSimpleFlag();

    public ValueHolder getNewUniversalWebviewForHomeFlag();

    public ValueHolder getNewLoadingAnimationFlag();

    public ValueHolder getProvidedLoadingAnimationFlag();

    public ValueHolder getDailyWidgetAnimationEnabledFlag();

    public ValueHolder getDisableTokenAuthInWebviewsFlag();

    public ValueHolder getAnimationDurationMillisFlag();

    public ValueHolder getDefaultEnabledFlag();

    public Set<String> getHostsForOpenInSystem();

    public long getReadyMessageTimeoutMillis();

    public boolean isPanelDiagnosticEnabled();

    public int getWebViewDownwardScrollFriction();

    public int getWebViewHideThreshold();

    public static final class FeatureFlagsCompanion {

        /**
         * Static fields initialize in textual order, so INSTANCE exists before the two lazies are
         * assigned; this is harmless only because the private constructor touches neither.
         */
        static final FeatureFlagsCompanion INSTANCE = new FeatureFlagsCompanion();

        /**
         * Five host names, built on the first getOpenInSystemHostsDefaults call.
         * DefaultFeatureFlags uses them as the config default, and getHostsOrDefault uses them as
         * the null fallback.
         */
        private final static Lazy openInSystemHostsLazy = LazyKt.lazy(FeatureFlagsCompanion::createOpenInSystemHosts);

        private static final Set<String> createOpenInSystemHosts() {
            return SetsKt.setOf(new String[]{"redirect.metrics.example", "app.link", "adj.st", "onelink.me", "app.adjust.com"});
        }



        private static final FeatureFlags createDefaults() {
            return new DefaultFeatureFlags();
        }

        /**
         * Kotlin's lazy, in its default synchronized mode, runs createDefaults at most once, so
         * getFlags returns one shared DefaultFeatureFlags even across threads.
         */
        private static final Lazy defaultsLazy = LazyKt.lazy(FeatureFlagsCompanion::createDefaults);

        private FeatureFlagsCompanion() {

        }

        /**
         * The first call constructs DefaultFeatureFlags, whose constructor in turn reads the host
         * defaults from this companion.
         */
        public final FeatureFlags getFlags() {
            return (FeatureFlags) defaultsLazy.getValue();
        }

        public final Set<String> getAllowedHostsDefaults() {
            return AllowedHosts.INSTANCE.getHosts();
        }

        public final Set<String> getForbiddenHostsDefaults() {
            return ForbiddenHosts.INSTANCE.getHosts();
        }

        public final Set<String> getOpenInSystemHostsDefaults() {
            return (Set) openInSystemHostsLazy.getValue();
        }

        public final Set<String> getJsBridgeAllowedHostsDefaults() {
            return JsBridgeAllowedHosts.INSTANCE.getHosts();
        }


    }

    abstract class FeatureFlagsHelpers {

        /**
         * Returns the configured set, or the companion's five-host default when the holder yields
         * null; an empty configured set is non-null and is returned as is.
         */
        public static Set getHostsOrDefault(FeatureFlags _this) {
            Set hosts = (Set)_this.getHostsForOpenInSystemFlag().getValue();
            return hosts == null ? FeatureFlags.Companion.getOpenInSystemHostsDefaults() : hosts;
        }

        public static boolean readPanelDiagnosticEnabled(FeatureFlags _this) {
            Boolean enabled = ((Boolean) _this.getPanelDiagnosticEnabledFlag().getValue());
            return enabled != null ? enabled.booleanValue() : true;
        }

        /**
         * Widens the Integer to long: a value of 15000 gives 15000L, and null gives 30000L.
         */
        public static long readReadyTimeoutMillis(FeatureFlags _this) {
            Integer timeout = ((Integer) _this.getReadyMessageTimeoutMillisFlag().getValue());
            return timeout != null ? (long) timeout.intValue() : 30000L;
        }


        /**
         * Passes the value through unchanged; null gives 80.
         */
        public static int readDownwardScrollFriction(FeatureFlags _this) {
            Integer friction = ((Integer) _this.getWebViewDownwardScrollFrictionFlag().getValue());
            return friction != null ? friction.intValue() : 80;
        }

        /**
         * Passes the value through unchanged, and null gives 40. No range check happens here; the
         * holder carries the RangeClamp converter.
         */
        public static int readWebViewHideThreshold(FeatureFlags _this) {
            Integer threshold = ((Integer) _this.getWebViewHideThresholdFlag().getValue());
            return threshold != null ? threshold.intValue() : 40;
        }
    }

    /**
     * Alias for FeatureFlagsCompanion.INSTANCE, which the helpers reach as FeatureFlags.Companion.
     */
    public static final FeatureFlagsCompanion Companion = FeatureFlagsCompanion.INSTANCE;

}
