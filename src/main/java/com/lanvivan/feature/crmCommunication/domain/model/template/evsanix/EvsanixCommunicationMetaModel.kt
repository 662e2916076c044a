package com.lanvivan.feature.crmCommunication.domain.model.template.evsanix

/**
 * Common shape for evsanix communication metadata; each implementation exposes its serialized
 * uiType.
 */
interface EvsanixCommunicationMetaModel {

    val uiType: String
}
