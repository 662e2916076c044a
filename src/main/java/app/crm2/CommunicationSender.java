package app.crm2;

import app.crm3.CrmOfferRepositoryImpl;

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication;

import kotlin.coroutines.Continuation;

/**
 * Sends a communication with a CRM token; a target without an offer surfaces as
 * CrmOfferRepositoryImpl.NoOfferException.
 */
public interface CommunicationSender {
    Object send(Communication communication, String crmToken, Continuation<? super PurchaseResult.Success> continuation) throws CrmOfferRepositoryImpl.NoOfferException;
}
