/*
 * Holds the inputs the SDK is built from and gives the whole set value semantics through
 * hand-written equals, hashCode and toString. Three helpers, the pay SDK adapter, the acquiring
 * adapter and the theme colour resolver, are made lazily from stored providers on first read and
 * then reused. Equality and hashing cover the constructor values, including the private providers,
 * but not the lazy results, so two equal modules can still hold different adapter instances.
 * testableBreakpoint is accepted but never kept, and every method that lists fields writes it as
 * null.
 */
package com.yandex.plus.home.internal.di

import paybutton.PlusAcqAdapter
import android.content.Context
import animation.ViewVisibilityAnimator
import brand.BrandTypeProvider
import breakpoints.TestableBreakpoint
import com.yandex.plus.adapter.auth.api.PlusAuthAdapter
import com.yandex.plus.core.config.Environment
import com.yandex.plus.home.featureflags.FeatureFlags
import com.yandex.plus.metrica.api.MetricaProvider
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.ui.core.theme.provider.StylesProvider
import dispatchers.DispatchersProvider
import images.ImageLoader
import kotlinx.coroutines.flow.StateFlow
import locale.extensions.LocaleProvider
import app.log.LogSink
import okhttp3.OkHttpClient
import app.pay.adapter.BelveRenSdkAdapterFactory
import permissions.DetectPermissionMode
import resources.ResourcesProvider
import settings.LocalSettingCallback
import ui.colors.ThemeColorResolver
import ui.colors.ThemeColorResolverImpl
import app.benchmark.Clock
import app.shortcuts.ShortcutDataSource
import weblinks.WeblinksProvider
import kotlin.time.Duration

/**
 * Every other constructor value is a property, so equality depends on those values alone.
 */
public class SdkDependenciesModule(
    val appContext: Context,
    val environment: Environment,
    val serviceName: String,
    val hostScheme: String,
    val themeStateFlow: StateFlow<*>,
    val authAdapter: PlusAuthAdapter,
    val imageLoader: ImageLoader,
    private val paySdkAdapterProvider: BelveRenSdkAdapterFactory,
    val metricaProvider: MetricaProvider,
    val source: String?,
    val geoLocationStateFlow: StateFlow<*>?,
    val localSettingCallback: LocalSettingCallback?,
    val okHttpClientBuilder: OkHttpClient.Builder?,
    val prepareApolloClient: Function1<*, *>,
    val analyticsParams: Map<*, *>,
    val maxLogCapacity: Int,
    val weblinksProvider: WeblinksProvider,
    val offlineModeStateFlow: StateFlow<Boolean>,
    private val stylesProvider: StylesProvider,
    val localeProvider: LocaleProvider,
    val treasuryAdapter: ShortcutDataSource?,
    val detectGPPermissionMode: DetectPermissionMode,
    val sdkFlags: FeatureFlags,
    val viewVisibilityAnimator: ViewVisibilityAnimator,
    val overriddenTestIds: List<String>?,
    val overriddenFlags: Set<*>?,
    val packageName: String,
    val versionName: String,
    val updateSdkConfigPeriod: Duration,
    val updateExperimentsPeriod: Duration,
    val timeSource: Clock,
    val dispatchersProvider: DispatchersProvider,
    // Not retained; treated as null in equals, hashCode and toString.
    testableBreakpoint: TestableBreakpoint?,
    val resourcesProvider: ResourcesProvider?,
    val logger: LogSink,
    private val plusAcqAdapterProvider: PlusAcqAdapter.Provider
) {
    // Built on first read using dispatchersProvider; Kotlin's default lazy is synchronized, so
    // concurrent first reads still yield one adapter per module.
    val paySdkAdapter by
    lazy { createPaySdkAdapter() }

    // The provider's create runs at most once per module, on the first read of this property.
    val plusAcqAdapter by lazy {
        createPlusAcqAdapter()
    }

    // The style holder and styles set are fetched from stylesProvider only when this is first
    // read, and the resolver built then is kept.
    val themeResources: ThemeColorResolver by lazy { createThemeResources() }

    // Reading this forces paySdkAdapter to be created, so it hands back the same object as
    // paySdkAdapter, seen as a BrandTypeProvider.
    val paymentAdapter: BrandTypeProvider
        get() = paySdkAdapter

    private fun createPaySdkAdapter(): PlusPaySdkAdapter = paySdkAdapterProvider.createAdapter(dispatchersProvider)

    private fun createPlusAcqAdapter(): PlusAcqAdapter = plusAcqAdapterProvider.create()

    // The concrete resolver is returned but exposed as ThemeColorResolver through the property
    // type.
    private fun createThemeResources(): ThemeColorResolverImpl =
        ThemeColorResolverImpl(stylesProvider.getStyleHolder(), stylesProvider.getStylesSet())

    // Fields are checked in constructor order and the first mismatch returns false, so the lazy
    // adapters and the resolver never affect the result.
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // A null other fails this check too, so equals(null) is false.
        if (other !is SdkDependenciesModule) {
            return false
        }

        if (appContext != other.appContext) {
            return false
        }

        if (environment != other.environment) {
            return false
        }

        if (serviceName != other.serviceName) {
            return false
        }

        if (hostScheme != other.hostScheme) {
            return false
        }

        if (themeStateFlow != other.themeStateFlow) {
            return false
        }

        if (authAdapter != other.authAdapter) {
            return false
        }

        if (imageLoader != other.imageLoader) {
            return false
        }

        if (paySdkAdapterProvider != other.paySdkAdapterProvider) {
            return false
        }

        if (metricaProvider != other.metricaProvider) {
            return false
        }

        if (source != other.source) {
            return false
        }

        if (geoLocationStateFlow != other.geoLocationStateFlow) {
            return false
        }

        if (localSettingCallback != other.localSettingCallback) {
            return false
        }

        if (okHttpClientBuilder != other.okHttpClientBuilder) {
            return false
        }

        if (prepareApolloClient != other.prepareApolloClient) {
            return false
        }

        if (analyticsParams != other.analyticsParams) {
            return false
        }

        // Compared by numeric value, so two modules built with the same capacity match here.
        if (maxLogCapacity != other.maxLogCapacity) {
            return false
        }

        if (weblinksProvider != other.weblinksProvider) {
            return false
        }

        if (offlineModeStateFlow != other.offlineModeStateFlow) {
            return false
        }

        if (stylesProvider != other.stylesProvider) {
            return false
        }

        if (localeProvider != other.localeProvider) {
            return false
        }

        if (treasuryAdapter != other.treasuryAdapter) {
            return false
        }

        if (detectGPPermissionMode != other.detectGPPermissionMode) {
            return false
        }

        if (sdkFlags != other.sdkFlags) {
            return false
        }

        if (viewVisibilityAnimator != other.viewVisibilityAnimator) {
            return false
        }

        // A null list and an empty list differ here, so passing no overrides is not the same as
        // passing an empty override list.
        if (overriddenTestIds != other.overriddenTestIds) {
            return false
        }

        if (overriddenFlags != other.overriddenFlags) {
            return false
        }

        if (packageName != other.packageName) {
            return false
        }

        if (versionName != other.versionName) {
            return false
        }

        // Durations compare by the length they stand for, so a period of 60 seconds equals one of
        // 1 minute.
        if (updateSdkConfigPeriod != other.updateSdkConfigPeriod) {
            return false
        }

        if (updateExperimentsPeriod != other.updateExperimentsPeriod) {
            return false
        }

        if (timeSource != other.timeSource) {
            return false
        }

        if (dispatchersProvider != other.dispatchersProvider) {
            return false
        }

        // Both sides are the literal null, so this test never fails and testableBreakpoint cannot
        // make two modules unequal.
        if (null != null) {
            return false
        }

        if (resourcesProvider != other.resourcesProvider) {
            return false
        }

        if (logger != other.logger) {
            return false
        }

        if (plusAcqAdapterProvider != other.plusAcqAdapterProvider) {
            return false
        }

        return true
    }

    // Folds each field into a running total using the factor 31, with Int overflow wrapping
    // silently; e.g. if appContext hashes to 1 and environment to 2, the total is 1*31+2 = 33
    // after the second step.
    public override fun hashCode(): Int {
        // Starts from the first field directly, so the later multiplications weight earlier fields
        // more heavily.
        var result = appContext.hashCode()
        result = 31 * result + environment.hashCode()
        result = 31 * result + serviceName.hashCode()
        result = 31 * result + hostScheme.hashCode()
        result = 31 * result + themeStateFlow.hashCode()
        result = 31 * result + authAdapter.hashCode()
        result = 31 * result + imageLoader.hashCode()
        result = 31 * result + paySdkAdapterProvider.hashCode()
        result = 31 * result + metricaProvider.hashCode()
        // A null source adds 0, so nullable fields never throw here.
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (geoLocationStateFlow?.hashCode() ?: 0)
        result = 31 * result + (localSettingCallback?.hashCode() ?: 0)
        result = 31 * result + (okHttpClientBuilder?.hashCode() ?: 0)
        result = 31 * result + prepareApolloClient.hashCode()
        result = 31 * result + analyticsParams.hashCode()
        // For an Int, hashCode is the value itself, so a capacity of 100 adds exactly 100 after
        // the multiply.
        result = 31 * result + maxLogCapacity.hashCode()
        result = 31 * result + weblinksProvider.hashCode()
        result = 31 * result + offlineModeStateFlow.hashCode()
        result = 31 * result + stylesProvider.hashCode()
        result = 31 * result + localeProvider.hashCode()
        result = 31 * result + (treasuryAdapter?.hashCode() ?: 0)
        result = 31 * result + detectGPPermissionMode.hashCode()
        result = 31 * result + sdkFlags.hashCode()
        result = 31 * result + viewVisibilityAnimator.hashCode()
        result = 31 * result + (overriddenTestIds?.hashCode() ?: 0)
        result = 31 * result + (overriddenFlags?.hashCode() ?: 0)
        result = 31 * result + packageName.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + updateSdkConfigPeriod.hashCode()
        result = 31 * result + updateExperimentsPeriod.hashCode()
        result = 31 * result + timeSource.hashCode()
        result = 31 * result + dispatchersProvider.hashCode()
        // testableBreakpoint hashes as null
        result = 31 * result + 0
        result = 31 * result + (resourcesProvider?.hashCode() ?: 0)
        result = 31 * result + logger.hashCode()
        result = 31 * result + plusAcqAdapterProvider.hashCode()
        // Uses the same fields as equals, so equal modules always give the same hash.
        return result
    }

    // Includes the private providers and every map and list in full, so the text can grow long;
    // the lazy adapters are left out, and testableBreakpoint is always written as null.
    public override fun toString(): String {
        return "SdkDependenciesModule(appContext=$appContext, environment=$environment, serviceName=$serviceName" +
            ", hostScheme=$hostScheme, themeStateFlow=$themeStateFlow, authAdapter=$authAdapter" +
            ", imageLoader=$imageLoader, paySdkAdapterProvider=$paySdkAdapterProvider" +
            ", metricaProvider=$metricaProvider, source=$source, geoLocationStateFlow=$geoLocationStateFlow" +
            ", localSettingCallback=$localSettingCallback, okHttpClientBuilder=$okHttpClientBuilder" +
            ", prepareApolloClient=$prepareApolloClient, analyticsParams=$analyticsParams" +
            ", maxLogCapacity=$maxLogCapacity, weblinksProvider=$weblinksProvider" +
            ", offlineModeStateFlow=$offlineModeStateFlow, stylesProvider=$stylesProvider" +
            ", localeProvider=$localeProvider, treasuryAdapter=$treasuryAdapter" +
            ", detectGPPermissionMode=$detectGPPermissionMode, sdkFlags=$sdkFlags" +
            ", viewVisibilityAnimator=$viewVisibilityAnimator, overriddenTestIds=$overriddenTestIds" +
            ", overriddenFlags=$overriddenFlags, packageName=$packageName, versionName=$versionName" +
            ", updateSdkConfigPeriod=$updateSdkConfigPeriod, updateExperimentsPeriod=$updateExperimentsPeriod" +
            ", timeSource=$timeSource, dispatchersProvider=$dispatchersProvider, testableBreakpoint=null" +
            ", resourcesProvider=$resourcesProvider, logger=$logger" +
            ", plusAcqAdapterProvider=$plusAcqAdapterProvider)"
    }
}
