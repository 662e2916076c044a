package crmevents

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.ClearEvent as ClearResult
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.CommunicationResult
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.NoCommunication

// What loading a consumer's communication gives, under the names its handlers use.
typealias CommunicationEvent = CommunicationResult

typealias ClearEvent = ClearResult

typealias NoCommunicationResult = NoCommunication
