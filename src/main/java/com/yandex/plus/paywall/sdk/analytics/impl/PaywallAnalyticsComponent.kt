/*
 * Builds the paywall analytics objects and exposes two of them through PaywallAnalyticsProvider.
 * Everything except the acquisition component and platform info is created on demand through
 * Kotlin lazy delegates. The first call to getAnalyticsHolder builds an OfferAnalyticsAdapter over
 * an OfferSectionAnalytics sender. The first call to getButtonSectionDiagnostic builds an
 * AcquisitionButtonDiagnostic over one shared AcquisitionEvgenDiagnostic. Both chains share the
 * eagerly built platform info, the acquisition component and a single English-locale
 * DecimalFormat, and each lazy value is built once and then reused.
 */
package com.yandex.plus.paywall.sdk.analytics.impl

import com.yandex.plus.acquisition.sdk.api.internal.diagnostic.PlusAcquisitionButtonSectionDiagnostic
import com.yandex.plus.acquisition.sdk.common.api.di.toSdkComponent
import com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic.AcquisitionEvgenDiagnostic
import payinternal.PayInternalComponentFactory
import offeranalytics.OfferAnalytics
import paywallanalytics.PaywallAnalyticsProvider
import app.analytics.evgen.EvgenAnalyticsHolder
import app.analytics.evgen.EvgenDeviceInfoProvider
import paywallevgen.EvgenPlatformParamsProvider
import app.analytics.evgen.EventDispatcher
import app.analytics.evgen.OfferAnalyticsAdapter
import app.acquisition.analytics.AcquisitionButtonDiagnostic
import acquisitiondiagnostic.AcquisitionDeviceAttributesProvider
import app.acquisition.analytics.AcquisitionEventReporter
import app.acquisition.analytics.AcquisitionEvgenDiagnosticHolderA
import app.acquisition.analytics.AcquisitionEvgenDiagnosticHolderB
import app.acquisition.analytics.AcquisitionEvgenDiagnosticHolderC
import app.acquisition.analytics.AcquisitionInfoProvider
import offer.analytics.OfferSectionAnalytics
import unnamed.Capability
import unnamed.EventSink
import unnamed.GlobalParamsSource
import unnamed.PaywallEvgenDiagnostic
import unnamed.PlatformDefaults
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class PaywallAnalyticsComponent(
    dependencies: PaywallAnalyticsProvider.Dependencies
) : PaywallAnalyticsProvider {

    /**
     * These lazy blocks use platformInfo and acquisitionDependencies, which are declared further
     * down; this works because a lazy block runs only on first access, after the constructor has
     * assigned every field.
     */
    private val contentProviderLazy = lazy { createContentProvider() }
    private val paramsLazy = lazy { createParams() }
    private val acquisitionTrackerLazy = lazy { createDiagnostic() }
    private val buttonSectionDiagnosticLazy = lazy { createButtonSectionDiagnostic() }
    private val sectionTrackerLazy = lazy { createTextAndPriceTracker() }
    private val textTrackerLazy = lazy { createTextAndPriceTracker2() }
    private val evgenAnalyticsLazy = lazy { createEvgenAnalyticsHolder() }
    private val evgenAnalyticsAltLazy = lazy { createEvgenAnalyticsHolder2() }

    /**
     * Built eagerly in the constructor from the supplied dependencies and shared by both the offer
     * analytics chain and the acquisition diagnostic chain.
     */
    private val acquisitionDependencies = dependencies.acquisitionSdkFactory().toSdkComponent()
    private val platformInfo = PayInternalComponentFactory.create(dependencies.payDependencies())

    private val paramsProviderLazy = lazy { createEvgenEventSender() }
    private val acquisitionDiagnosticLazy = lazy { createAcquisitionEvgenDiagnostic() }
    private val decimalFormatLazy = lazy { createDecimalFormatForEvgen() }
    private val paywallDiagnosticLazy = lazy { createPaywallEvgenDiagnostic() }
    private val paywallDiagnosticHolderLazy = lazy { createPaywallEvgenDiagnosticHolder() }

    /**
     * Each getter reads the lazy's value, so the first access constructs the object and every
     * later access returns that same instance.
     */
    private val paramsProvider get() = paramsProviderLazy.value
    private val evgenDiagnostic get() = acquisitionDiagnosticLazy.value
    private val evgenDiagnosticHolder get() = paywallDiagnosticHolderLazy.value
    private val decimalFormat get() = decimalFormatLazy.value
    private val paywallEvgenDiagnostic get() = paywallDiagnosticLazy.value

    /**
     * Assembles the sender behind getAnalyticsHolder from an event dispatcher bound to
     * platformInfo, a device info provider that formats numbers with decimalFormat, and a platform
     * params provider.
     */
    private fun createEvgenEventSender() = OfferSectionAnalytics(
        EventDispatcher(platformInfo),
        EvgenDeviceInfoProvider(acquisitionDependencies, platformInfo, decimalFormat),
        EvgenPlatformParamsProvider()
    )

    private fun createAcquisitionEvgenDiagnostic() = AcquisitionEvgenDiagnostic(
        AcquisitionEventReporter(platformInfo),
        AcquisitionInfoProvider(acquisitionDependencies, platformInfo, decimalFormat),
        AcquisitionDeviceAttributesProvider()
    )

    /**
     * The pattern "0.0" always keeps one fraction digit, and English symbols force '.' as the
     * separator whatever the device locale, so 3 becomes "3.0" and 2.47 becomes "2.5".
     */
    private fun createDecimalFormatForEvgen() = DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    /**
     * Builds the diagnostic from empty anonymous EventSink and GlobalParamsSource objects and a
     * Capability whose only member is a private PlatformDefaults.
     */
    private fun createPaywallEvgenDiagnostic() = PaywallEvgenDiagnostic(
        object : EventSink {},
        object : GlobalParamsSource {},
        object : Capability {
            private val logger: PlatformDefaults = PlatformDefaults()
        }
    )

    private fun createPaywallEvgenDiagnosticHolder() = PaywallEvgenDiagnosticHolder(
        paywallEvgenDiagnostic
    )

    private fun createDiagnostic() = AcquisitionEvgenDiagnosticHolderC(
        evgenDiagnostic
    )

    /**
     * Both this function and the next return the same PaywallEvgenDiagnosticHolder through
     * evgenDiagnosticHolder, so the two lazies end up holding one shared object.
     */
    private fun createEvgenAnalyticsHolder2() = evgenDiagnosticHolder

    private fun createEvgenAnalyticsHolder() = evgenDiagnosticHolder

    private fun createContentProvider() = OfferAnalyticsAdapter(
        paramsProvider
    )

    /**
     * Wraps the shared AcquisitionEvgenDiagnostic, the same instance the A, B and C holders use,
     * so all of them report through one tracker and one set of providers.
     */
    private fun createButtonSectionDiagnostic() = AcquisitionButtonDiagnostic(
        evgenDiagnostic
    )

    private fun createTextAndPriceTracker() = AcquisitionEvgenDiagnosticHolderB(
        evgenDiagnostic
    )

    private fun createTextAndPriceTracker2() = AcquisitionEvgenDiagnosticHolderA(
        evgenDiagnostic
    )

    private fun createParams() = EvgenAnalyticsHolder(
        paramsProvider = paramsProvider
    )

    /**
     * The first call builds the adapter and the whole paramsProvider chain beneath it, and later
     * calls return the cached adapter.
     */
    override fun getAnalyticsHolder(): OfferAnalytics = contentProviderLazy.value

    override fun getButtonSectionDiagnostic(): PlusAcquisitionButtonSectionDiagnostic =
        buttonSectionDiagnosticLazy.value
}
