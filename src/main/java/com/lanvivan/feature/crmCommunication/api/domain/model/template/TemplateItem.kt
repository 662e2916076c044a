package com.lanvivan.feature.crmCommunication.api.domain.model.template

/**
 * A template given by id at run time (the layout templates of the flags config), not by an entry
 * of the template enums. The id passed to the base class is the template id itself.
 */
sealed class TemplateItem(override val templateId: String) : ConsumerTemplate {

    data class Splash(val splashTemplateId: String) : TemplateItem(splashTemplateId)
}
