/*
 * Supplies DivKit template items per communication consumer from a flag-driven config. Only the
 * splash consumer gets items, built from the config's splash entries.
 */
package crm.evsanix

import com.lanvivan.feature.crmCommunication.api.domain.model.template.TemplateItem
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommunicationConsumer
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.configs.DivTemplatesConfig
import dagger.Lazy
import javax.inject.Inject

class DivTemplatesProvider2 @Inject constructor(
    private val flagsManager: Lazy<FlagsManager>,
) : DivTemplatesProvider {

    /**
     * The config is read from the flags manager on every access, and the Lazy creates the manager
     * on the first access.
     */
    private val templatesConfig: DivTemplatesConfig
        get() = flagsManager.get().getConfig(FlagsManager.Flag.CRM_COMMUNICATION_DIV_KIT_TEMPLATES)

    override fun getTemplateIds(consumer: CommunicationConsumer): List<TemplateItem> {
        // Reading the config once keeps the whole answer on a single config snapshot.
        val config = templatesConfig
        return when (consumer) {
            CommonConsumer.Splash -> config.splash.map(TemplateItem::Splash)
            else -> listOf()
        }
    }
}
