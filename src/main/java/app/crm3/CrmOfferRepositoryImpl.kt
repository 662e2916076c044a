/*
 * Returns a successful purchase result for a communication and target, keeping every result posted
 * through CommunicationPoster in an in-memory set. send checks the cache first and posts only on a
 * miss. A NotFound result, whether cached or fresh, is thrown as NoOfferException.
 */
package app.crm3

import app.crm2.CommunicationPoster
import app.crm2.CommunicationSender
import app.crm2.PurchaseResult
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import javax.inject.Inject

class CrmOfferRepositoryImpl @Inject constructor(
    private val crmOfferResultLoader: CommunicationPoster
) : CommunicationSender {

    // In-memory cache of loaded offer results
    private var cachedOffers = emptySet<PurchaseResult>()

    private fun findCachedOffer(
        communication: Communication,
        target: String
    ): PurchaseResult.Success? {
        // Entries are matched on both the communication uuid and the target string.
        val result = cachedOffers.find {
            it.communicationId == communication.uuid && it.target == target
        }?:return null
        return when(result){
            is PurchaseResult.NotFound -> throw NoOfferException(target)
            is PurchaseResult.Success -> result
        }
    }

    private suspend fun loadOffer(
        communication: Communication,
        target: String
    ): PurchaseResult.Success  {
        val result = crmOfferResultLoader.post(communication, target)
        // The result is cached before its type is checked, so NotFound is stored too. A later send
        // for the same pair throws from the cache without posting again.
        cachedOffers = cachedOffers + result

        return when(result){
            is PurchaseResult.NotFound -> throw NoOfferException(result.target)
            is PurchaseResult.Success -> result
        }
    }

    override suspend fun send(
        communication: Communication,
        target: String
    ): PurchaseResult.Success {
        return findCachedOffer(communication, target)?: loadOffer(communication, target)
    }

    /**
     * Example: for target "x" the message reads "no offer for target x".
     */
    class NoOfferException(target: String): Exception("no offer for target $target")

}
