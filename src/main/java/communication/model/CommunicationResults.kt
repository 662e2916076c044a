package communication.model

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.ClearEvent as ClearResult
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.NoCommunication

// The outcomes of loading a consumer's communication, under the names the consumer factory uses.
typealias ClearEvent = ClearResult

typealias NoCommunicationResult = NoCommunication
