package com.lanvivan.feature.crmCommunication.api.domain.usecase

import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.Consumer

public interface CrmCommunicationLoader {
    /**
     * Values default to an empty list; nothing is returned.
     */
    public suspend fun loadCrmCommunication(consumer: Consumer, values: List<String> = emptyList())
}
