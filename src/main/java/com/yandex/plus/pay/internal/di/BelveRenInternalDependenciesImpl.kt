/*
 * Bundles every value the InternalDependencies contract requires into one data class whose
 * properties are all read-only overrides. Being a data class, it gains equals, hashCode, toString
 * and copy over all these properties, so a caller can derive a variant by replacing one dependency
 * with copy while keeping the rest.
 */
package com.yandex.plus.pay.internal.di

import metrica.MetricaIdsProvider
import metrica.MetricaReporterProviders
import metrica.MetricaSessionControllerProvider
import metrica.UserConsumerProvider
import app.benchmark.BenchmarkApi
import inapp.InAppPaymentFacade
import environment.EnvironmentProvider
import geo.GeoLocationProvider
import reporting.Reporter
import android.content.Context
import dependencies.InternalDependencies
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.metrica.api.MetricaProvider
import dispatchers.DispatchersProvider
import experiments.ExperimentsRepository
import locale.extensions.LocaleProvider
import logging2.PayLogger
import okhttp3.OkHttpClient
import session.GlobalAuthSession

/**
 * Fixed values such as packageName and appVersionName are captured at construction, while
 * function-typed entries like getOkHttpClient, getExperimentsRepository and
 * getResetCacheInteractor are suppliers evaluated only when called, so their results may differ
 * between calls. appVersionCode is nullable here although createComponent takes it as a non-null
 * Long, and getStoreRegion takes a single Any? argument and may return null.
 */
internal data class BelveRenInternalDependenciesImpl(
    override val serviceName: String,
    override val subServiceName: String,
    override val serviceChannel: String?,
    override val clientSource: String,
    override val clientSubSource: String,
    override val clid: String?,
    override val appDistribution: String?,
    override val brandType: PlusSdkBrandType,
    override val packageName: String,
    override val appVersionName: String,
    override val appVersionCode: Long?,
    override val sdkVersion: String,
    override val testIdsOverride: List<String>?,
    override val context: Context,
    override val localeProvider: LocaleProvider,
    override val globalAuthSession: GlobalAuthSession,
    override val geoLocationProvider: GeoLocationProvider,
    override val environmentProvider: EnvironmentProvider,
    override val dispatchersProvider: DispatchersProvider,
    override val metricaProvider: MetricaProvider,
    override val metricaIdsProvider: MetricaIdsProvider,
    override val metricaUserConsumerProvider: UserConsumerProvider,
    override val metricaSessionControllerProvider: MetricaSessionControllerProvider,
    override val metricaReporterProviders: MetricaReporterProviders,
    override val isMetricaLogsEnabled: () -> Boolean,
    override val isBenchmarksNeeded: () -> Boolean,
    override val benchmarker: BenchmarkApi,
    override val getOkHttpClient: () -> OkHttpClient,
    override val logger: PayLogger,
    override val reporter: Reporter,
    override val getExperimentsRepository: () -> ExperimentsRepository?,
    override val getDwhAnalyticsReporter: () -> Any?,
    override val getOriginProvider: () -> String?,
    override val inAppPaymentFacade: InAppPaymentFacade,
    override val getStoreRegion: (Any?) -> String?,
    override val getAnalyticsGlobalParams: () -> Map<String, Any>,
    override val getOffersAnalyticsGlobalParams: () -> Map<String, Any>,
    override val getOffersAnalyticsPlatformParams: () -> Map<String, Any>,
    override val getResetCacheInteractor: () -> Any,
) : InternalDependencies
