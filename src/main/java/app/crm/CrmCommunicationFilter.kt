package app.crm

import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainCondition
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.TargetKey
import app.graphql.input.NotificationFiltersInput

/**
 * Фильтр запроса — тройка из [consumer], доменного [domainTarget]
 * и списка [templateIds].
 */
data class CrmCommunicationFilter(
    val consumer: String,
    val templateIds: List<String>,
    val domainTarget: DomainTarget?,
) {
    /**
     * Преобразует фильтр в модель запроса.
     */
    fun toRequest(): NotificationFiltersInput = NotificationFiltersInput(
        consumer = consumer,
        targetDomain = CrmTargetMapper.toApolloTarget(domainTarget),
        templateIds = templateIds,
    )

    companion object {
        /**
         * Развернуть список [consumers] в готовые фильтры.
         *
         * @param consumers какие потребители запрашивать, по умолчанию все.
         * @param lowBattery значение условия `LOW_BATTERY`.
         * @param targetValue значение для таргета потребителя; если `null`,
         * условие по таргету потребителя не добавляется.
         */
        fun buildFilters(
            consumers: List<ShowcaseConsumer> = ShowcaseConsumer.entries,
            lowBattery: Boolean = false,
            targetValue: String? = null,
        ): List<CrmCommunicationFilter> = consumers.map { consumer ->
            val lowBatteryFlag = if (lowBattery) "1" else "0"
            // One filter is built per consumer, keeping the order of consumers; an empty consumers
            // list yields an empty list.
            CrmCommunicationFilter(
                consumer = consumer.value,
                templateIds = consumer.templates.map { it.templateId },
                domainTarget = DomainTarget(
                    buildList {
                        // With no targetValue the consumer's own target condition is left out, so
                        // only the battery condition filters the request.
                        if (targetValue != null) {
                            add(DomainCondition(consumer.targetKey, listOf(targetValue)))
                        }
                        // The LOW_BATTERY condition is always added, as "1" or "0", so every
                        // filter carries exactly one battery condition.
                        add(DomainCondition(TargetKey.LOW_BATTERY, listOf(lowBatteryFlag)))
                    },
                ),
            )
        }

        /** Перевести список фильтров в модели запроса. */
        fun List<CrmCommunicationFilter>.toRequests(): List<NotificationFiltersInput> =
            map(CrmCommunicationFilter::toRequest)
    }
}
