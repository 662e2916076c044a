package app.crm2;

import app.crm3.CommunicationErrors;

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication;

import kotlin.coroutines.Continuation;

/**
 * Sends a communication with a CRM token; failures surface as CommunicationErrors.Failure.
 */
public interface CommunicationSender {
    Object send(Communication communication, String crmToken, Continuation continuation) throws CommunicationErrors.Failure;
}
