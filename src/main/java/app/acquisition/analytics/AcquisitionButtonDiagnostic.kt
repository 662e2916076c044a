/*
 * Adapts the acquisition SDK's button-section diagnostic callbacks onto an
 * AcquisitionEvgenDiagnostic. Each callback forwards its arguments to one evgen method, passing
 * nullable values through AnalyticsValues.valueOrNoValue and mapping the SDK's ButtonSectionType
 * onto the evgen enum. The class keeps no state of its own, so the callbacks may arrive in any
 * order.
 */
package app.acquisition.analytics

import com.yandex.plus.acquisition.sdk.api.internal.diagnostic.PlusAcquisitionButtonSectionDiagnostic
import com.yandex.plus.acquisition.sdk.api.internal.diagnostic.PlusAcquisitionButtonSectionDiagnostic.ButtonSectionType
import com.yandex.plus.paywall.sdk.analytics.impl.AnalyticsValues
import com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic.AcquisitionEvgenDiagnostic
import com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic.AcquisitionEvgenDiagnostic.AcquisitionEvgenButtonSectionType

internal class AcquisitionButtonDiagnostic(
    private val evgenDiagnostic: AcquisitionEvgenDiagnostic,
) : PlusAcquisitionButtonSectionDiagnostic {

    /**
     * Reported to evgen as a missing-legals-key event. The key is non-null and is passed
     * unchanged, while the two client fields go through valueOrNoValue.
     */
    override fun reportSectionEvent(
        clientPlace: String?,
        clientPage: String?,
        sectionNumber: Int,
        key: String
    ) {
        evgenDiagnostic.reportMissingLegalsKey(
            clientPlace = AnalyticsValues.valueOrNoValue(clientPlace),
            clientPage = AnalyticsValues.valueOrNoValue(clientPage),
            sectionNumber = sectionNumber,
            legalsKey = key
        )
    }

    /**
     * Reported to evgen as missing texts. subscriptionName becomes objectName and, like
     * sectionNumber, is passed as is; every other nullable field goes through valueOrNoValue.
     */
    override fun reportButtonSectionShown(
        clientPlace: String?,
        clientPage: String?,
        sectionNumber: Int,
        subscriptionName: String,
        clientFrom: String?,
        clientParams: String?,
        tariffId: String?,
        offerId: String?,
        paymentMethod: String?,
        trialPeriod: String?,
        legalsKey: String?,
        legalsSubscription: String?,
        price: String?,
        currency: String?,
        buttonSectionType: ButtonSectionType,
        sectionShownTime: Long?
    ) {
        // The when has no else branch, so adding a ButtonSectionType constant stops compilation
        // until it gets a matching evgen type here.
        val evgenButtonSectionType = when (buttonSectionType) {
            ButtonSectionType.OneTariff -> AcquisitionEvgenButtonSectionType.OneTariff
            ButtonSectionType.TwoTariffs -> AcquisitionEvgenButtonSectionType.TwoTariffs
            ButtonSectionType.Composite -> AcquisitionEvgenButtonSectionType.Composite
        }

        // sectionShownTime is turned into text before the wrapper: 1500L becomes "1500", while
        // null stays null because of the safe call.
        evgenDiagnostic.reportMissingTexts(
            clientPlace = AnalyticsValues.valueOrNoValue(clientPlace),
            clientPage = AnalyticsValues.valueOrNoValue(clientPage),
            sectionNumber = sectionNumber,
            objectName = subscriptionName,
            tariffId = AnalyticsValues.valueOrNoValue(tariffId),
            clientFrom = AnalyticsValues.valueOrNoValue(clientFrom),
            clientParams = AnalyticsValues.valueOrNoValue(clientParams),
            offerId = AnalyticsValues.valueOrNoValue(offerId),
            paymentMethod = AnalyticsValues.valueOrNoValue(paymentMethod),
            trialPeriod = AnalyticsValues.valueOrNoValue(trialPeriod),
            legalsKey = AnalyticsValues.valueOrNoValue(legalsKey),
            legalsSubscription = AnalyticsValues.valueOrNoValue(legalsSubscription),
            price = AnalyticsValues.valueOrNoValue(price),
            currency = AnalyticsValues.valueOrNoValue(currency),
            buttonSectionType = evgenButtonSectionType,
            sectionShownTime = AnalyticsValues.valueOrNoValue(sectionShownTime?.toString()),
        )
    }
}
