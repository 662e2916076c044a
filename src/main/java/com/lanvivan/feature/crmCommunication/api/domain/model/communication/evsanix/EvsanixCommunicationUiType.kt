/*
 * Names the UI kinds an EvsaNix meta can declare; SPLASHSCREEN is the only one.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix

enum class EvsanixCommunicationUiType {
    SPLASHSCREEN,
}
