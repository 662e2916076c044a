package communication.actions

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommunicationConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget

/**
 * Finds the CRM communication meant for a consumer (and target), or finds and presents it.
 */
interface CrmCommunicationLoader {

    /** The matching communication, or null when there is none, it timed out or loading failed. */
    suspend fun loadCrmCommunication(consumer: CommunicationConsumer, target: DomainTarget?): Communication?

    /** Loads the communication for the consumer and the target built from [list], and opens it. */
    suspend fun openCommunication(consumer: CommunicationConsumer, list: List<String>)
}
