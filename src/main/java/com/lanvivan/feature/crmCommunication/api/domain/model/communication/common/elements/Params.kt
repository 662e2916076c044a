/*
 * Options attached to a CrmAction: an optional url and target, plus two flags that default to
 * false.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Params(
    val url: String? = null,
    val external: Boolean = false,
    val requestCookie: Boolean = false,
    val target: String? = null,
) : Parcelable
