/*
 * Kotlin suspend signature as seen from Java: posts a communication with a CRM token and delivers
 * a PurchaseResult through the continuation.
 */
package app.crm2;

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication;

import kotlin.coroutines.Continuation;

public interface CommunicationPoster {
    Object post(Communication communication, String crmToken, Continuation<? super PurchaseResult> continuation);
}
