/*
 * Banner element holding an id and optional Params; it implements CrmAction and is parcelable
 * through @Parcelize.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CrmActionBanner(
    override val id: String,
    override val params: Params?,
) : CrmAction, Parcelable
