/*
 * CrmAction for a system close, holding an id and optional Params that default to null, with the
 * same shape as CrmActionCloseButton.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CrmActionSystemClose(
    override val id: String,
    override val params: Params? = null,
) : CrmAction, Parcelable
