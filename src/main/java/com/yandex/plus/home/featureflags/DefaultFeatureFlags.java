/*
 * Builds every flag holder once in the constructor and exposes them through plain getters. Boolean
 * switches mostly pair a lowercase key with the experiment source from getSourceValueWrapper.
 * Numeric, host-set and panel-diagnostic settings pair an upper-case key with the config source
 * from getProviderValue, and each also gets a setValue value; two integer flags also get a 0..100
 * RangeClamp converter. Two more holders wrap a fixed constant through
 * FlagTypes.createNullableSource instead of a key. FeatureFlagsCompanion creates one instance
 * lazily in getFlags.
 */
package com.yandex.plus.home.featureflags;

import app.flags2.ConfigFlagSource;
import app.flags2.ConstantFlag;
import app.flags2.ExperimentFlagSource;
import app.flags2.FeatureFlagBuilder;
import app.flags2.FlagTypes;
import app.flags2.FeatureFlag;
import app.flags2.LazyStateHolder;
import app.flags2.ValueHolder;
import app.flags2.ValueTransforms;

import java.util.Set;

import kotlin.jvm.internal.Reflection;

public final class DefaultFeatureFlags extends BaseFeatureFlags {
    /**
     * All holders are final and assigned exactly once in the constructor, so each getter returns
     * the same object for the life of this instance.
     */
    private final ValueHolder androidAllowRequestRuntimePermissions;
    private final ValueHolder allowedHosts;
    private final ValueHolder forbiddenHosts;
    private final ValueHolder hostsForOpenInSystem;
    private final ValueHolder jsBridgeAllowedHosts;
    /**
     * Integer holder backed by the config source; BaseFeatureFlags reads it as a long and uses
     * 30000 when the value is null.
     */
    private final ValueHolder readyMessageTimeoutMillis;
    private final ValueHolder panelDiagnosticEnabled;
    /**
     * Config-backed Integer with a RangeClamp(0, 100) converter; its setValue value is 80, the
     * same number readDownwardScrollFriction returns for null.
     */
    private final ValueHolder webViewDownwardScrollFriction;
    /**
     * Config-backed Integer with a RangeClamp(0, 100) converter; its setValue value is 40, the
     * same number readWebViewHideThreshold returns for null.
     */
    private final ValueHolder webViewHideThreshold;
    private final ValueHolder plaqueRestUsage;
    private final ValueHolder pullFormatsRestGwUsage;
    private final ValueHolder prefetchCacheEnabled;
    private final ValueHolder newUniversalWebviewForSmart;
    private final ValueHolder newUniversalWebviewForStories;
    private final ValueHolder newUniversalWebviewForSimple;
    private final ValueHolder newUniversalWebviewForHome;
    private final ValueHolder newLoadingAnimation;
    private final ValueHolder providedLoadingAnimation;
    private final ValueHolder dailyWidgetAnimationEnabled;
    private final ValueHolder disableTokenAuthInWebviews;
    /**
     * Config-backed Integer whose setValue value is -1; BaseFeatureFlags has no typed reader for
     * it.
     */
    private final ValueHolder animationDurationMillis;
    /**
     * Wraps the constant true rather than reading any source.
     */
    private final ValueHolder defaultEnabled;
    private final ValueHolder musicMissionsMainTest;
    /**
     * Wraps the constant 720 through the Integer supplier of createNullableSource rather than
     * reading a source.
     */
    private final ValueHolder webViewMaxHeight;



    /**
     * Each getter returns the holder itself, not its current value; callers read it through
     * getValue, as FeatureFlagsHelpers does for the five typed readers.
     */
    @Override
    public ValueHolder getAndroidAllowRequestRuntimePermissionsFlag() {
        return androidAllowRequestRuntimePermissions;
    }

    @Override
    public ValueHolder getAllowedHostsFlag() {
        return allowedHosts;
    }

    @Override
    public ValueHolder getForbiddenHostsFlag() {
        return forbiddenHosts;
    }

    @Override
    public ValueHolder getHostsForOpenInSystemFlag() {
        return hostsForOpenInSystem;
    }

    @Override
    public ValueHolder getJsBridgeAllowedHostsFlag() {
        return jsBridgeAllowedHosts;
    }

    @Override
    public ValueHolder getReadyMessageTimeoutMillisFlag() {
        // Returns the Integer holder; callers that need a long with the 30000 fallback should use
        // getReadyMessageTimeoutMillis instead.
        return readyMessageTimeoutMillis;
    }

    @Override
    public ValueHolder getPanelDiagnosticEnabledFlag() {
        return panelDiagnosticEnabled;
    }

    @Override
    public ValueHolder getWebViewDownwardScrollFrictionFlag() {
        return webViewDownwardScrollFriction;
    }

    @Override
    public ValueHolder getWebViewHideThresholdFlag() {
        // The returned holder already carries the 0..100 RangeClamp converter.
        return webViewHideThreshold;
    }

    @Override
    public ValueHolder getPlaqueRestUsageFlag() {
        return plaqueRestUsage;
    }

    @Override
    public ValueHolder getPullFormatsRestGwUsageFlag() {
        return pullFormatsRestGwUsage;
    }

    @Override
    public ValueHolder getPrefetchCacheEnabledFlag() {
        return prefetchCacheEnabled;
    }

    @Override
    public ValueHolder getNewUniversalWebviewForSmartFlag() {
        return newUniversalWebviewForSmart;
    }

    @Override
    public ValueHolder getNewUniversalWebviewForStoriesFlag() {
        return newUniversalWebviewForStories;
    }

    @Override
    public ValueHolder getNewUniversalWebviewForSimpleFlag() {
        return newUniversalWebviewForSimple;
    }

    @Override
    public ValueHolder getNewUniversalWebviewForHomeFlag() {
        return newUniversalWebviewForHome;
    }

    @Override
    public ValueHolder getNewLoadingAnimationFlag() {
        return newLoadingAnimation;
    }

    @Override
    public ValueHolder getProvidedLoadingAnimationFlag() {
        return providedLoadingAnimation;
    }

    @Override
    public ValueHolder getDailyWidgetAnimationEnabledFlag() {
        return dailyWidgetAnimationEnabled;
    }

    @Override
    public ValueHolder getDisableTokenAuthInWebviewsFlag() {
        return disableTokenAuthInWebviews;
    }

    @Override
    public ValueHolder getAnimationDurationMillisFlag() {
        return animationDurationMillis;
    }

    @Override
    public ValueHolder getDefaultEnabledFlag() {
        return defaultEnabled;
    }

    /**
     * Package-private, so only code in this package constructs it. Each keyed flag repeats the
     * same steps on a new FeatureFlagBuilder: fetch the source, register the key as primary or
     * secondary, set the value, set the converter, then build. The source getter is called again
     * for every flag rather than once.
     */
    DefaultFeatureFlags() {
        // Boxed false, given to setValue by twelve experiment-backed flags.
        Boolean disabledByDefault = false;
        ExperimentFlagSource experimentSource = getSourceValueWrapper();
        // The builder is typed by the Kotlin class of the flag's value, here Boolean, obtained
        // through Reflection.getOrCreateKotlinClass.
        FeatureFlagBuilder builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "mobile_plus_sdk_home_new_loading_animation");
        builder.setValue(disabledByDefault);
        // No converter is attached; among the builders, only the two 0..100 integer flags receive
        // one.
        builder.setConverter(null);
        // build() yields the holder stored in the final field, and the next flag is then
        // configured on a new builder object.
        this.newLoadingAnimation = builder.build();
        experimentSource = getSourceValueWrapper();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "mobile_plus_sdk_home_provided_loading_animation");
        builder.setValue(disabledByDefault);
        builder.setConverter(null);
        this.providedLoadingAnimation = builder.build();
        // Boxed true, reused as the setValue value of panelDiagnosticEnabled and
        // androidAllowRequestRuntimePermissions and as the constant inside defaultEnabled. It is
        // widened to Object so one chain of instanceof tests can check it against every flag type;
        // Java rejects such tests on a variable of the final type Boolean.
        Boolean enabledByDefault = true;
        // Constant flag: each supplier builds the typed flag holding the value if it has that type, else null.
        Object constantEnabledValue = enabledByDefault;
        // createNullableSource gets the Boolean Kotlin class plus five suppliers, one per flag
        // type. Since the value is true, only the Boolean supplier's instanceof check passes, and
        // the String, Int and Float suppliers would wrap null.
        this.defaultEnabled = FlagTypes.createNullableSource(Reflection.getOrCreateKotlinClass(Boolean.class),
                () -> new FeatureFlag.BooleanFlag(new ConstantFlag.BooleanConstantFlag(constantEnabledValue instanceof Boolean ? (Boolean) constantEnabledValue : null), null, null, null, null),
                () -> new FeatureFlag.StringFlag(new ConstantFlag.StringConstantFlag(constantEnabledValue instanceof String ? (String) constantEnabledValue : null), null, null, null, null),
                () -> {
                    // Unlike the others, the set supplier does not fall back to null. A non-null
                    // value that FlagTypes.isStringSet rejects raises IllegalArgumentException,
                    // and a null value yields a set constant holding null.
                    if (constantEnabledValue != null && !FlagTypes.isStringSet(constantEnabledValue)) {
                        throw new IllegalArgumentException("Value arg is not of Set type or has non-string items!");
                    }
                    return new FeatureFlag.StringSetFlag(new ConstantFlag.StringSetConstantFlag(constantEnabledValue != null ? FlagTypes.toStringSet(constantEnabledValue) : null), null, null, null, null);
                },
                () -> new FeatureFlag.IntFlag(new ConstantFlag.IntConstantFlag(constantEnabledValue instanceof Integer ? (Integer) constantEnabledValue : null), null, null, null, null, null),
                () -> new FeatureFlag.FloatFlag(new ConstantFlag.FloatConstantFlag(constantEnabledValue instanceof Float ? (Float) constantEnabledValue : null), null, null, null, null, null));
        // The lowercase keys in this stretch go to the experiment source as the primary entry.
        experimentSource = getSourceValueWrapper();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "mobile_prefetch_cache_enabled");
        builder.setValue(disabledByDefault);
        builder.setConverter(null);
        this.prefetchCacheEnabled = builder.build();
        experimentSource = getSourceValueWrapper();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "mobile_daily_widget_animation_enabled");
        builder.setValue(disabledByDefault);
        builder.setConverter(null);
        this.dailyWidgetAnimationEnabled = builder.build();
        // 30000 is also the fallback readReadyTimeoutMillis uses when this holder yields null, so
        // both paths give the same number.
        Integer readyMessageTimeoutDefault = 30000;
        // From here the upper-case keys go to the config source through setSecondary rather than
        // setPrimary.
        ConfigFlagSource configSource = getProviderValue();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Integer.class));
        builder.setSecondary(configSource, "READY_MESSAGE_TIMEOUT_MILLIS_KEY");
        builder.setValue(readyMessageTimeoutDefault);
        builder.setConverter(null);
        this.readyMessageTimeoutMillis = builder.build();
        // -1 is passed as-is to setValue for the animation duration; nothing in this class checks
        // its sign.
        Integer animationDurationDefault = -1;
        configSource = getProviderValue();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Integer.class));
        builder.setSecondary(configSource, "ANIMATION_DURATION_MILLIS_KEY");
        builder.setValue(animationDurationDefault);
        builder.setConverter(null);
        this.animationDurationMillis = builder.build();
        // The four host-set defaults come from the companion: its own lazy set for open-in-system,
        // and the AllowedHosts, JsBridgeAllowedHosts and ForbiddenHosts singletons for the rest.
        // Reading them here runs those lazies if they have not run yet.
        FeatureFlags.FeatureFlagsCompanion companion = FeatureFlags.FeatureFlagsCompanion.INSTANCE;
        Set openInSystemHosts = companion.getOpenInSystemHostsDefaults();
        configSource = getProviderValue();
        // The raw Set Kotlin class carries no element type, so nothing here checks that the
        // configured set holds strings; the defaults are Set<String>.
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Set.class));
        builder.setSecondary(configSource, "HOSTS_FOR_OPEN_IN_SYSTEM_KEY");
        builder.setValue(openInSystemHosts);
        builder.setConverter(null);
        this.hostsForOpenInSystem = builder.build();
        Set allowedHostsDefaults = companion.getAllowedHostsDefaults();
        configSource = getProviderValue();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Set.class));
        builder.setSecondary(configSource, "ALLOWED_HOSTS_KEY");
        builder.setValue(allowedHostsDefaults);
        builder.setConverter(null);
        this.allowedHosts = builder.build();
        Set jsBridgeHosts = companion.getJsBridgeAllowedHostsDefaults();
        configSource = getProviderValue();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Set.class));
        builder.setSecondary(configSource, "JS_BRIDGE_ALLOWED_HOSTS_KEY");
        builder.setValue(jsBridgeHosts);
        builder.setConverter(null);
        this.jsBridgeAllowedHosts = builder.build();
        Set forbiddenHostsDefaults = companion.getForbiddenHostsDefaults();
        configSource = getProviderValue();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Set.class));
        builder.setSecondary(configSource, "FORBIDDEN_HOSTS_KEY");
        builder.setValue(forbiddenHostsDefaults);
        builder.setConverter(null);
        this.forbiddenHosts = builder.build();
        // Worked case: with no configured value the holder is given 40, which lies inside the
        // 0..100 bounds of the RangeClamp built next.
        Integer hideThresholdDefault = 40;
        ValueTransforms.RangeClamp range = new ValueTransforms.RangeClamp(0, 100);
        configSource = getProviderValue();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Integer.class));
        builder.setSecondary(configSource, "WEBVIEW_HIDE_THRESHOLD_KEY");
        builder.setValue(hideThresholdDefault);
        builder.setConverter(range);
        this.webViewHideThreshold = builder.build();
        Integer scrollFrictionDefault = 80;
        // A separate RangeClamp with the same 0..100 bounds; the setValue value of 80 lies inside
        // them.
        range = new ValueTransforms.RangeClamp(0, 100);
        configSource = getProviderValue();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Integer.class));
        builder.setSecondary(configSource, "WEBVIEW_DOWNWARD_SCROLL_FRICTION_KEY");
        builder.setValue(scrollFrictionDefault);
        builder.setConverter(range);
        this.webViewDownwardScrollFriction = builder.build();
        // Panel diagnostics is the only Boolean read from the config source; its value true
        // matches what readPanelDiagnosticEnabled returns for null.
        configSource = getProviderValue();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setSecondary(configSource, "IS_PANEL_DIAGNOSTIC_ENABLED_KEY");
        builder.setValue(enabledByDefault);
        builder.setConverter(null);
        this.panelDiagnosticEnabled = builder.build();
        // The remaining Booleans switch back to the experiment source with false, except
        // androidAllowRequestRuntimePermissions, which gets true.
        experimentSource = getSourceValueWrapper();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "music_missions_main_test");
        builder.setValue(disabledByDefault);
        builder.setConverter(null);
        this.musicMissionsMainTest = builder.build();
        experimentSource = getSourceValueWrapper();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "plaque_rest_usage");
        builder.setValue(disabledByDefault);
        builder.setConverter(null);
        this.plaqueRestUsage = builder.build();
        experimentSource = getSourceValueWrapper();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "mobile_new_universal_webview_for_smart_webview");
        builder.setValue(disabledByDefault);
        builder.setConverter(null);
        this.newUniversalWebviewForSmart = builder.build();
        experimentSource = getSourceValueWrapper();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "mobile_new_universal_webview_for_simple_webview");
        builder.setValue(disabledByDefault);
        builder.setConverter(null);
        this.newUniversalWebviewForSimple = builder.build();
        experimentSource = getSourceValueWrapper();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "mobile_new_universal_webview_for_stories_webview");
        builder.setValue(disabledByDefault);
        builder.setConverter(null);
        this.newUniversalWebviewForStories = builder.build();
        experimentSource = getSourceValueWrapper();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "mobile_new_universal_webview_for_home_webview");
        builder.setValue(disabledByDefault);
        builder.setConverter(null);
        this.newUniversalWebviewForHome = builder.build();
        experimentSource = getSourceValueWrapper();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "mobile_disable_token_auth_in_webviews");
        builder.setValue(disabledByDefault);
        builder.setConverter(null);
        this.disableTokenAuthInWebviews = builder.build();
        Integer maxHeightDefault = 720;
        Object constantMaxHeightValue = maxHeightDefault;
        // With the Integer Kotlin class and the value 720, only the Int supplier's instanceof
        // check passes; the set supplier would throw if invoked, unless FlagTypes.isStringSet
        // accepted 720.
        this.webViewMaxHeight = FlagTypes.createNullableSource(Reflection.getOrCreateKotlinClass(Integer.class),
                () -> new FeatureFlag.BooleanFlag(new ConstantFlag.BooleanConstantFlag(constantMaxHeightValue instanceof Boolean ? (Boolean) constantMaxHeightValue : null), null, null, null, null),
                () -> new FeatureFlag.StringFlag(new ConstantFlag.StringConstantFlag(constantMaxHeightValue instanceof String ? (String) constantMaxHeightValue : null), null, null, null, null),
                () -> {
                    if (constantMaxHeightValue != null && !FlagTypes.isStringSet(constantMaxHeightValue)) {
                        throw new IllegalArgumentException("Value arg is not of Set type or has non-string items!");
                    }
                    return new FeatureFlag.StringSetFlag(new ConstantFlag.StringSetConstantFlag(constantMaxHeightValue != null ? FlagTypes.toStringSet(constantMaxHeightValue) : null), null, null, null, null);
                },
                () -> new FeatureFlag.IntFlag(new ConstantFlag.IntConstantFlag(constantMaxHeightValue instanceof Integer ? (Integer) constantMaxHeightValue : null), null, null, null, null, null),
                () -> new FeatureFlag.FloatFlag(new ConstantFlag.FloatConstantFlag(constantMaxHeightValue instanceof Float ? (Float) constantMaxHeightValue : null), null, null, null, null, null));
        // The only experiment-backed flag whose setValue value is true.
        experimentSource = getSourceValueWrapper();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "android_allow_request_runtime_permissions");
        builder.setValue(enabledByDefault);
        builder.setConverter(null);
        this.androidAllowRequestRuntimePermissions = builder.build();
        experimentSource = getSourceValueWrapper();
        builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(experimentSource, "pull_formats_rest_gw_usage");
        builder.setValue(disabledByDefault);
        builder.setConverter(null);
        this.pullFormatsRestGwUsage = builder.build();
    }
}
