/*
 * Contract for turning a consumer and raw CRM content into a communication, either directly or
 * through a suspending variant that preloads images first.
 */
package com.lanvivan.feature.crmCommunication.api.domain.usecase

import app.crm.model.CrmCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.CommunicationResult
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.Consumer

public interface CommunicationFactory {
    public fun create(
        consumer: Consumer,
        rawCommunicationContent: CrmCommunication.Content
    ): Communication

    /**
     * Unlike create, the result here is nullable, so callers must handle null.
     */
    public suspend fun createWithImagePreload(
        consumer: Consumer,
        rawCommunicationContent: CrmCommunication.Content,
    ): CommunicationResult?
}
