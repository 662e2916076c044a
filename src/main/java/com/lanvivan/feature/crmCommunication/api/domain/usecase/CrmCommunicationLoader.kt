package com.lanvivan.feature.crmCommunication.api.domain.usecase

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.Consumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget

public interface CrmCommunicationLoader {
    /**
     * Values default to an empty list; nothing is returned.
     */
    public suspend fun loadCrmCommunication(consumer: Consumer, values: List<String> = emptyList())

    /** The matching communication, or null when there is none, it timed out or loading failed. */
    public suspend fun loadCrmCommunication(consumer: Consumer, target: DomainTarget?): Communication?
}
