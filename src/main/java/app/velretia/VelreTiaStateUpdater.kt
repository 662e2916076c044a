/*
 * Handles a page acquisition by asking the button-section refresher to refresh state for that
 * page. It passes the page, place, restrictions and one-click flag, the last as paymentMethods,
 * together with the current payment analytics params.
 */
package app.velretia

import app.analytics12.PaymentAnalyticsParamsProvider
import paybutton.VelreTiaButtonSectionStateRefresher
import plus.acquisition.AcquisitionInfo
import java.util.UUID

class VelreTiaStateUpdater(
    private val analyticsParamsProvider: PaymentAnalyticsParamsProvider,
    private val velreTiaButtonSectionStateRefresher: VelreTiaButtonSectionStateRefresher,
) : SessionHandler {
    override suspend fun handle(pageAcquisition: AcquisitionInfo.PageAcquisition) {
        // A new random UUID on each call gives every refresh its own context id.
        val uuid = UUID.randomUUID().toString()

        velreTiaButtonSectionStateRefresher.refresh(
            page = pageAcquisition.page,
            place = pageAcquisition.place,
            restrictions = pageAcquisition.restrictions,
            contextUuid = uuid,
            paymentMethods = pageAcquisition.isOneClickSupported,
            baseParams = analyticsParamsProvider.getPaymentAnalyticsParams()
        )
    }
}
