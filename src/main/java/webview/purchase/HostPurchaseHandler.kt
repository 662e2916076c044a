/*
 * Handles a successful purchase made through the host by reporting the success and the purchase
 * event, then showing the host pay button. The start of auto-payment is reported in a coroutine
 * only when the state carries a native button offer, so that report can finish after the
 * synchronous reports and the button callback.
 */
package webview.purchase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.reporting.PurchaseButtonReporter
import plus.acquisition.AcquisitionInfo
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseStatusTypeDto
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseTypeDto

internal class HostPurchaseHandler(
    private val coroutineScope: CoroutineScope,
    private val purchaseButtonGodReporter: PurchaseButtonReporter,
    private val showHostPayButton: () -> Unit
) : HostPayButtonDelegate {

    override fun handlePurchaseSuccess(
        state: AcquisitionInfo.ConfiguredAcquisition.HostAcquisition
    ) {
        state.nativeButtonOffer?.let { nativeButtonOffer ->
            coroutineScope.launch {
                purchaseButtonGodReporter.startAutoPayment(nativeButtonOffer.compositeOffer)
            }
        }
        purchaseButtonGodReporter.onPurchaseSuccess(state.subscriptionConfig, payMethodId = null)
        purchaseButtonGodReporter.reportPurchase(
            null,
            purchaseTypeDto = PurchaseTypeDto.HOST,
            purchaseStatusTypeDto = PurchaseStatusTypeDto.SUCCESS
        )
        // This runs last on every call, whether or not a native button offer exists.
        showHostPayButton()
    }

}
