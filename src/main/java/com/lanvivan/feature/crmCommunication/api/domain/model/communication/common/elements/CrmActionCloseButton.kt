/*
 * Close-button element for a CrmAction; params defaults to null, so it can be built from an id
 * alone.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CrmActionCloseButton(
    override val id: String,
    override val params: Params? = null
) : CrmAction, Parcelable
