package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements

import action.CommunicationAction
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Params default to null, so a close button needs only its id.
 */
@Parcelize
data class CrmActionCloseButton(
    override val id: String,
    override val params: Params? = null
) : CommunicationAction, Parcelable
