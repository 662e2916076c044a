package communication.actions

import crmevents.CommunicationEvent

/**
 * Takes the outcome of loading a consumer's communication (a communication, nothing to show, or
 * no answer in time) and does the consumer's work with it.
 */
public interface CommunicationHandler {

    public suspend fun handle(event: CommunicationEvent)
}
