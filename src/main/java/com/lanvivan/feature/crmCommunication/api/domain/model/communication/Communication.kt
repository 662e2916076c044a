package com.lanvivan.feature.crmCommunication.api.domain.model.communication

import android.os.Parcelable


/**
 * Adds identity, template and feedback fields on top of BaseCommunication; a loaded communication
 * is one CommunicationResult. Parcelable lets implementations pass through bundles.
 */
interface Communication : BaseCommunication, CommunicationResult, Parcelable {
    val uuid: String

    val templateId: String

    val feedbackToken: String?

    val consumer: String
}
