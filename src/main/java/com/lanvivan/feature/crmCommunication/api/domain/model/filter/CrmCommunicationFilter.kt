/*
 * Builds the filters sent with a CRM communications GraphQL request. The secondary constructor
 * derives the consumer string and template ids from a Consumer. toGraphql maps filters one-to-one
 * into CommunicationFilterInput.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.filter

import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.Consumer
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import wc.CommunicationFilterInput

data class CrmCommunicationFilter(
    val consumer: String,
    val templateIds: List<String>,
    val domainTarget: DomainTarget?,
) {
    fun toGraphql(): CommunicationFilterInput {
        return CommunicationFilterInput(
            consumer = consumer,
            domainTarget = domainTarget.toGraphql(),
            templateIds = templateIds,
        )
    }

    /**
     * Templates with ids a and b yield templateIds [a, b]. An empty template list yields an empty
     * list.
     */
    constructor(
        consumer: Consumer,
        domainTarget: DomainTarget?,
    ) : this(
        consumer = consumer.value,
        templateIds = consumer.templates.map { it.templateId },
        domainTarget = domainTarget,
    )

    companion object {
        fun List<CrmCommunicationFilter>.toGraphql(): List<CommunicationFilterInput> =
            map(CrmCommunicationFilter::toGraphql)

        // Makes one filter per consumer, by default every ShowcaseConsumer entry. With no uuid
        // there is no target; otherwise each filter targets that single uuid under its consumer's
        // key, which may be null.
        fun fromConsumersList(
            consumers: List<ShowcaseConsumer> = ShowcaseConsumer.entries,
            showcaseUuid: String? = null,
        ): List<CrmCommunicationFilter> =
            consumers.map { consumer ->
                CrmCommunicationFilter(
                    consumer = consumer,
                    domainTarget = showcaseUuid?.let {
                        DomainTarget(
                            key = consumer.targetKey,
                            values = listOf(showcaseUuid),
                        )
                    },
                )
            }
    }
}
