/*
 * Wraps a raw JSON string and converts it unchanged into the domain EvsanixCommunicationJson type.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template.evsanix

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix.EvsanixCommunicationJson

class EvsanixJsonModel(
    val json: String
) {

    fun toDomain(): EvsanixCommunicationJson {
        return EvsanixCommunicationJson(
            json
        )
    }
}
