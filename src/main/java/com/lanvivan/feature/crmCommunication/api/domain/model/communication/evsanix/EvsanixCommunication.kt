package com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication

/**
 * Communication whose content is carried as raw EvsaNix JSON.
 */
interface EvsanixCommunication : Communication {
    val divJson: EvsanixCommunicationJson
    val meta: EvsanixCommunicationMeta
}
