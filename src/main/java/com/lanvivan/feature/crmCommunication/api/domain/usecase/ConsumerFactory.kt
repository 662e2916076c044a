/*
 * Contract for building a communication result for a consumer, optionally narrowed by a domain
 * target.
 */
package com.lanvivan.feature.crmCommunication.api.domain.usecase

import com.lanvivan.feature.crmCommunication.api.domain.model.ConsumerCondition
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.CommunicationResult
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.Consumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget

public interface ConsumerFactory {
    /**
     * Callers that omit consumerCondition get a condition built from 5 and 3; implementations
     * cannot redeclare this default.
     */
    public suspend fun create(
        consumer: Consumer,
        domainTarget: DomainTarget?,
        consumerCondition: ConsumerCondition = ConsumerCondition(
            5,
            3
        )
    ): CommunicationResult?
}
