/*
 * CrmAction for a web view, built from an id alone; its params start as null.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebViewCrmAction(
    override val id: String,
) : CrmAction, Parcelable {

    override var params: Params? = null
        private set
}
