package com.lanvivan.feature.crmCommunication.api.domain.model.consumer

import com.lanvivan.feature.crmCommunication.api.domain.model.filter.TargetKey
import com.lanvivan.feature.crmCommunication.api.domain.model.template.ConsumerTemplate

/**
 * Contract turned into a CrmCommunicationFilter; a null targetKey leaves a DomainTarget built from
 * it without a key.
 */
interface Consumer {
    val value: String
    val targetKey: TargetKey?
    val templates: List<ConsumerTemplate>
}

/**
 * The name the CRM loaders and factories use for a consumer.
 */
typealias CommunicationConsumer = Consumer
