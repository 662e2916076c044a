/*
 * Runs a payment for an offer by launching a tarifficator screen through an activity-result
 * launcher and turning its outcome into a PaymentFlowEvent. pay first asks whether the BDUI
 * variant may run; if so, it builds BDUI arguments from the shared configuration and launches that
 * screen. A failed launch or a Fallback answer leads on to building plain mobile arguments and
 * launching the second screen. Both argument builders convert the configuration's screen set and
 * preferred mode into each variant's own enums. Results from either variant are mapped onto the
 * same three events, and a failed mobile launch is reported as a cancel.
 */
package payment.selrelia

import activityresult.ActivityResultLauncher
import app.payment3.PaymentFlowEvent
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.api.PlusTarifficatorMobileArguments
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.api.PlusTarifficatorMobileResult
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.bdui.api.PlusTarifficatorMobileBduiArguments
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.bdui.api.PlusTarifficatorMobileBduiResult
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.bdui.api.PlusTarifficatorMobileBduiScenarioResult
import com.yandex.plus.pay.ui.selrelia.api.PlusSelreliaPaymentConfiguration
import logging2.PayLogger
import java.util.UUID

/**
 * instanceId goes into both launch targets, so the BDUI and mobile screens are opened for the same
 * instance; logger is used only by the BDUI availability check.
 */
class SelreliaPayment(
    private val instanceId: String,
    private val logger: PayLogger,
    private val activityWithResultLauncher: ActivityResultLauncher,
) {

    /**
     * Offer and params pass through unchanged, as do the configuration's a() and b() values.
     * Screens are mapped one by one and collected into a set, so duplicate entries collapse to
     * one. A new random UUID is drawn on every call, so a fallback launch carries a different id
     * from the BDUI attempt before it.
     */
    private fun buildArguments(
        offer: BelveRenCompositeOffers.Offer,
        params: BelveRenPaymentAnalyticsParams,
        configuration: PlusSelreliaPaymentConfiguration,
    ): PlusTarifficatorMobileArguments = PlusTarifficatorMobileArguments(
        UUID.randomUUID(),
        offer,
        params,
        configuration.a(),
        configuration.d().map { it.toScreen() }.toSet(),
        configuration.c().toPreferredMode(),
        configuration.b(),
    )

    /**
     * Mirrors buildArguments field for field but targets the BDUI argument types; a change to one
     * builder usually needs the same change here.
     */
    private fun buildBduiArguments(
        offer: BelveRenCompositeOffers.Offer,
        params: BelveRenPaymentAnalyticsParams,
        configuration: PlusSelreliaPaymentConfiguration,
    ): PlusTarifficatorMobileBduiArguments = PlusTarifficatorMobileBduiArguments(
        UUID.randomUUID(),
        offer,
        params,
        configuration.a(),
        configuration.d().map { it.toBduiScreen() }.toSet(),
        configuration.c().toBduiPreferredMode(),
        configuration.b(),
    )

    /**
     * Error and success each forward two values from the tarifficator result into the event, while
     * a cancel carries nothing.
     */
    private fun mapResult(result: PlusTarifficatorMobileResult): PaymentFlowEvent = when (result) {
        is PlusTarifficatorMobileResult.PaymentError -> PaymentFlowEvent.PaymentError(
            result.b(),
            result.a(),
        )
        is PlusTarifficatorMobileResult.PaymentSuccess -> PaymentFlowEvent.PaymentSuccess(
            result.a(),
            result.b(),
        )
        is PlusTarifficatorMobileResult.PaymentCancel -> PaymentFlowEvent.PaymentCancel
    }

    /**
     * Same mapping as mapResult, applied to the BDUI result type so both variants end in identical
     * events.
     */
    private fun mapBduiResult(result: PlusTarifficatorMobileBduiResult): PaymentFlowEvent = when (result) {
        is PlusTarifficatorMobileBduiResult.PaymentError -> PaymentFlowEvent.PaymentError(
            result.b(),
            result.a(),
        )
        is PlusTarifficatorMobileBduiResult.PaymentSuccess -> PaymentFlowEvent.PaymentSuccess(
            result.a(),
            result.b(),
        )
        is PlusTarifficatorMobileBduiResult.PaymentCancel -> PaymentFlowEvent.PaymentCancel
    }

    /**
     * The caller's flag is checked first, so the two logger-based checks run only when BDUI was
     * requested; both must return true, and the first false one ends the check.
     */
    private fun canUseBdui(useBdui: Boolean): Boolean {
        if (!useBdui) return false
        if (!com.yandex.plus.pay.ui.feature.tarifficator.mobile.bdui.api.a_2.b(logger)) return false
        return com.yandex.plus.pay.ui.feature.tarifficator.mobile.bdui.api.a_2.a(logger)
    }

    // Tries the BDUI selrelia first; without a usable result it falls back to the mobile selrelia.
    suspend fun pay(
        offer: BelveRenCompositeOffers.Offer,
        params: BelveRenPaymentAnalyticsParams,
        configuration: PlusSelreliaPaymentConfiguration,
        useBdui: Boolean,
    ): PaymentFlowEvent {
        // When this is false, no BDUI screen is shown and control goes straight to the mobile
        // launch.
        if (canUseBdui(useBdui)) {
            val args = buildBduiArguments(offer, params, configuration)
            // getOrNull turns a failed launch into null, which the when below treats like
            // Fallback.
            val result = activityWithResultLauncher.launch(
                com.yandex.plus.pay.ui.feature.tarifficator.mobile.bdui.api.a_2(instanceId),
                args,
            ).getOrNull()
            // Both an explicit Fallback and a failed launch yield a null payload; either one drops
            // through to the mobile selrelia below, so the user can see a second screen after
            // the BDUI one.
            val payload = when (result) {
                is PlusTarifficatorMobileBduiScenarioResult.Result -> result.g()
                PlusTarifficatorMobileBduiScenarioResult.Fallback,
                null -> null
            }
            // Only a real BDUI payload ends the flow here; every other case continues to the
            // mobile screen.
            if (payload != null) {
                return mapBduiResult(payload)
            }
        }
        // Reached when BDUI was not allowed or gave no payload; the mobile arguments are built
        // only now, so they are never built when BDUI succeeds.
        val args = buildArguments(offer, params, configuration)
        val result = activityWithResultLauncher.launch(
            com.yandex.plus.pay.ui.feature.tarifficator.mobile.api.a_2(instanceId),
            args,
        ).getOrNull()
        // A failed mobile launch yields null, which becomes PaymentCancel, so pay returns an event
        // on every path and never null.
        return result?.let(::mapResult) ?: PaymentFlowEvent.PaymentCancel
    }

    /**
     * One-to-one enum mapping; because the when is an expression, the compiler rejects a new
     * configuration screen until a branch is added here and in toBduiScreen.
     */
    private fun PlusSelreliaPaymentConfiguration.Screen.toScreen(): PlusTarifficatorMobileArguments.Screen = when (this) {
        PlusSelreliaPaymentConfiguration.Screen.SELDENIX -> PlusTarifficatorMobileArguments.Screen.SELDENIX
        PlusSelreliaPaymentConfiguration.Screen.FAMILY -> PlusTarifficatorMobileArguments.Screen.FAMILY
        PlusSelreliaPaymentConfiguration.Screen.CONTACTS -> PlusTarifficatorMobileArguments.Screen.CONTACTS
        PlusSelreliaPaymentConfiguration.Screen.SUCCESS -> PlusTarifficatorMobileArguments.Screen.SUCCESS
        PlusSelreliaPaymentConfiguration.Screen.ERROR -> PlusTarifficatorMobileArguments.Screen.ERROR
    }

    /**
     * Same names as toScreen, mapped onto the BDUI enum.
     */
    private fun PlusSelreliaPaymentConfiguration.Screen.toBduiScreen(): PlusTarifficatorMobileBduiArguments.Screen = when (this) {
        PlusSelreliaPaymentConfiguration.Screen.SELDENIX -> PlusTarifficatorMobileBduiArguments.Screen.SELDENIX
        PlusSelreliaPaymentConfiguration.Screen.FAMILY -> PlusTarifficatorMobileBduiArguments.Screen.FAMILY
        PlusSelreliaPaymentConfiguration.Screen.CONTACTS -> PlusTarifficatorMobileBduiArguments.Screen.CONTACTS
        PlusSelreliaPaymentConfiguration.Screen.SUCCESS -> PlusTarifficatorMobileBduiArguments.Screen.SUCCESS
        PlusSelreliaPaymentConfiguration.Screen.ERROR -> PlusTarifficatorMobileBduiArguments.Screen.ERROR
    }

    /**
     * SILENT and DEFAULT map to the same-named values; a new mode needs a branch here and in
     * toBduiPreferredMode.
     */
    private fun PlusSelreliaPaymentConfiguration.PreferredMode.toPreferredMode(): PlusTarifficatorMobileArguments.PreferredMode =
        when (this) {
            PlusSelreliaPaymentConfiguration.PreferredMode.SILENT -> PlusTarifficatorMobileArguments.PreferredMode.SILENT
            PlusSelreliaPaymentConfiguration.PreferredMode.DEFAULT -> PlusTarifficatorMobileArguments.PreferredMode.DEFAULT
        }

    private fun PlusSelreliaPaymentConfiguration.PreferredMode.toBduiPreferredMode(): PlusTarifficatorMobileBduiArguments.PreferredMode =
        when (this) {
            PlusSelreliaPaymentConfiguration.PreferredMode.SILENT -> PlusTarifficatorMobileBduiArguments.PreferredMode.SILENT
            PlusSelreliaPaymentConfiguration.PreferredMode.DEFAULT -> PlusTarifficatorMobileBduiArguments.PreferredMode.DEFAULT
        }
}
