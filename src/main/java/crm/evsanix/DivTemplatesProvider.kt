package crm.evsanix

import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommunicationConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.template.TemplateItem

/**
 * The layout templates a consumer accepts besides its own, as the flags config names them.
 */
interface DivTemplatesProvider {

    fun getTemplateIds(consumer: CommunicationConsumer): List<TemplateItem>
}
