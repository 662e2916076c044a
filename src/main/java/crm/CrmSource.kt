package crm

import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.Consumer

/**
 * A main screen that asks for its CRM communications, as the consumer the requests name.
 */
sealed class CrmSource(consumer: CommonConsumer) : Consumer by consumer

data object CrmMyBooksSource : CrmSource(CommonConsumer.MyBooks)

data object CrmProfileSource : CrmSource(CommonConsumer.Profile)

data object CrmShowcaseSource : CrmSource(CommonConsumer.Showcase)
