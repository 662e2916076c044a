/*
 * Joins a bottom-sheet template and a push template into one push communication. The bottom sheet
 * is converted by its own mapper using the same envelope, so the nested sheet and the outer object
 * share uuid, consumer, template id and feedback token.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.berizaryad.BeriZaryadPushCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.berizaryad.CrmPush
import app.crm.model.CrmCommunication

internal data class BeriZaryadPushTemplateModel(
    val bottomSheet: BottomSheetCommunicationTemplateModel,
    val push: PushTemplateModel,
) : CommunicationTemplate {

    override fun getImageUrlsToPreload(): List<String> {
        // Gives one or two URLs: the sheet image is always included, and the push image only when
        // it is set.
        return listOfNotNull(bottomSheet.imageUrl, push.imageURL)
    }

    fun toDomain(content: CrmCommunication.Content): BeriZaryadPushCommunication {
        // A local is not in scope inside its own initializer, so the right side reads the template
        // property. The same applies to push below.
        val bottomSheet = bottomSheet.toDomain(content)
        val push = CrmPush(
            title = push.title,
            subtitle = push.subtitle,
            imageURL = push.imageURL,
            id = push.id,
            ttl = push.ttl,
        )

        // From here on, bottomSheet and push refer to the mapped locals, not to the template
        // properties.
        return BeriZaryadPushCommunication(
            bottomSheet = bottomSheet,
            push = push,
            uuid = content.uuid,
            consumer = content.consumer,
            templateId = content.templateId,
            feedbackToken = content.feedbackToken,
        )
    }
}
