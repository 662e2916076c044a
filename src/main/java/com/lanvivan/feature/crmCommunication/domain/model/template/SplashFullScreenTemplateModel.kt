/*
 * Pairs splash meta with a div payload and turns them, together with a raw CRM content record,
 * into a SplashScreenCommunication.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template

import app.crm.model.CrmCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.splash.SplashScreenCommunication
import com.lanvivan.feature.crmCommunication.domain.model.template.evsanix.EvsanixJsonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.evsanix.EvsanixSplashCommunicationMetaModel

internal data class SplashFullScreenTemplateModel(
    val meta: EvsanixSplashCommunicationMetaModel,
    val div: EvsanixJsonModel,
) : CommunicationTemplate {

    /**
     * Arguments are passed by position, so their order must match the constructor: the identity
     * fields and feedback token come from the raw record, then this template's div and meta
     * conversions.
     */
    fun toDomain(rawCommunication: CrmCommunication.Content): SplashScreenCommunication {
        return SplashScreenCommunication(
            rawCommunication.uuid,
            rawCommunication.consumer,
            rawCommunication.templateId,
            rawCommunication.feedbackToken,
            div.toDomain(),
            meta.toDomain()
        )
    }
}
