/*
 * Implements PlusDiagnosticsProvider by forwarding every property and function to the matching
 * provide call on the AnalyticsModule passed in. The adapter keeps no state of its own, so each
 * read goes to the module again, and the module decides whether callers get shared or fresh
 * instances. The functions that take a source hand that value to the module unchanged. Several
 * properties share the WebViewCallbacks type but come from different provide methods, so callers
 * must pick the property by meaning, not by type.
 */
package com.yandex.plus.home.internal.di

import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.BelveRenButtonDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.PlusPaymentStat
import paymentevents.PaymentFlowListener
import paymentevents.PaymentStatsReporter
import paymentevents.SubscriptionErrorListener
import paymentevents.WebViewListener
import plusdiagnostics.PlusDiagnosticsProvider
import app.analytics4.AnalyticsReporter
import app.analytics4.WebViewCallbacks
import webdiagnostics.AuthDiagnostic
import webdiagnostics.SystemWebViewDiagnostic

/**
 * Only the module reference is stored, so one adapter can wrap any AnalyticsModule without further
 * setup.
 */
internal class LanmeTroDiagnosticsAdapter(
    private val analyticsComponent: AnalyticsModule
) : PlusDiagnosticsProvider {
    /**
     * Declared with get() rather than as a stored value, so the provide call runs on every access
     * and never at construction.
     */
    override val baseDiagnostic: SubscriptionErrorListener
        get() = analyticsComponent.provideBaseDiagnostic()

    override val mainDiagnostic: WebViewListener
        get() = analyticsComponent.provideMainDiagnostic()

    /**
     * The source decides which button diagnostic the module builds, so each call can yield a
     * different object for a different source.
     */
    override fun payButtonDiagnostic(source: PlusPaymentStat.Source): BelveRenButtonDiagnostic =
        analyticsComponent.providePayButtonDiagnostic(source)

    override val paymentDiagnostic: WebViewCallbacks
        get() = analyticsComponent.providePaymentDiagnostic()

    override val subscriptionDiagnostic: WebViewCallbacks
        get() = analyticsComponent.provideSubscriptionDiagnostic()

    override val runtimeDiagnostic: PaymentStatsReporter
        get() = analyticsComponent.provideRuntimeDiagnostic()

    override fun webViewDiagnostic(source: PlusWebViewDiagnostic.WebViewSource): PlusWebViewDiagnostic =
        analyticsComponent.provideWebViewDiagnostic(source)

    override fun webMessagesDiagnostic(source: PlusWebMessagesDiagnostic.MessagesSource): PlusWebMessagesDiagnostic =
        analyticsComponent.provideWebMessagesDiagnostic(source)

    /**
     * Takes the same MessagesSource type as webMessagesDiagnostic but returns an AuthDiagnostic
     * from a separate provide method.
     */
    override fun messagesDiagnostic(source: PlusWebMessagesDiagnostic.MessagesSource): AuthDiagnostic =
        analyticsComponent.provideMessagesDiagnostic(source)

    override val experimentDiagnostic: SystemWebViewDiagnostic
        get() = analyticsComponent.provideExperimentDiagnostic()

    override val trackingDiagnostic: AnalyticsReporter
        get() = analyticsComponent.provideTrackingDiagnostic()

    override val sdkDiagnostic: WebViewCallbacks
        get() = analyticsComponent.provideSdkDiagnostic()

    override val subscriptionStatsDiagnostic: PaymentFlowListener
        get() = analyticsComponent.provideSubscriptionStatsDiagnostic()

    override val defaultWebViewDiagnostic: PlusWebViewDiagnostic
        get() = analyticsComponent.provideDefaultWebViewDiagnostic()

    override val authWebViewDiagnostic: PlusWebViewDiagnostic
        get() = analyticsComponent.provideAuthWebViewDiagnostic()

    override val payWebViewDiagnostic: PlusWebViewDiagnostic
        get() = analyticsComponent.providePayWebViewDiagnostic()

    override val offerDiagnostic: WebViewCallbacks
        get() = analyticsComponent.provideOfferDiagnostic()
}
