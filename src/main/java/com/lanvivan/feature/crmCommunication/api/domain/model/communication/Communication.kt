package com.lanvivan.feature.crmCommunication.api.domain.model.communication

import android.os.Parcelable


/**
 * Adds identity, template and feedback fields on top of BaseCommunication; Parcelable lets
 * implementations pass through bundles.
 */
interface Communication : BaseCommunication, Parcelable {
    val uuid: String

    val templateId: String

    val feedbackToken: String?

    val consumer: String
}
