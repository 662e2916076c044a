/*
 * Fetches an offer for a communication's target and turns it into a PurchaseResult, reporting
 * start, success and failure to the analytics helper. post records the start and then runs the
 * fetch under a timeout. A non-null offer becomes Success and null becomes NotFound, both keyed by
 * the communication's uuid and the target.
 */
package app.crm3

import app.crm2.CommunicationPoster
import app.crm2.PurchaseResult
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import crm.reporting.CommunicationLoadingAnalytics
import kotlinx.coroutines.withTimeout
import plus.OfferManager
import javax.inject.Inject

class CrmOfferHandler @Inject constructor(
    private val crmDataLoadingAnalyticHelper: CommunicationLoadingAnalytics,
    private val plusOfferManager: OfferManager,
) : CommunicationPoster {

    override suspend fun post(communication: Communication, target: String): PurchaseResult {
        crmDataLoadingAnalyticHelper.offerLoadingStarted(communication)
        return requestOfferWithTimeout(target, communication)
    }

    private suspend fun requestOfferWithTimeout(target: String, communication: Communication): PurchaseResult {
        return try {
            // withTimeout cancels the fetch after 15000 ms with a TimeoutCancellationException. It
            // is caught below like any other error.
            withTimeout(15000) {
                val offer = fetchPlusOffer(target, communication)
                if (offer != null) {
                    PurchaseResult.Success(
                        communication.uuid,
                        target,
                        offer
                    )
                } else {
                    PurchaseResult.NotFound(communication.uuid, target)
                }
            }
        } catch (e: Throwable) {
            crmDataLoadingAnalyticHelper.offerLoadingFailed(communication)
            throw e
        }
    }

    private suspend fun fetchPlusOffer(target: String, communication: Communication): OfferResult? {
        val offer = try {
            plusOfferManager.getCompositeOffer(target)
        } catch (t: Throwable) {
            throw t
        }
        // Reached whenever getCompositeOffer returns, even with null, so success means the request
        // finished, not that an offer was found.
        crmDataLoadingAnalyticHelper.offerLoadingSucceeded(communication)
        return offer
    }

    companion object

}
