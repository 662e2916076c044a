package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements

import action.CommunicationAction
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebViewCrmAction(
    override val id: String,
) : CommunicationAction, Parcelable {

    /**
     * Never set outside this class, so params stay null unless set internally.
     */
    override var params: Params? = null
        private set
}
