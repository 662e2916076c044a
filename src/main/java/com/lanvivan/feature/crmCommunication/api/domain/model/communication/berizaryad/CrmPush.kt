package com.lanvivan.feature.crmCommunication.api.domain.model.communication.berizaryad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A configuration of target push.
 * @property title A title of the push.
 * @property subtitle A description of the push.
 * @property imageURL Optional image URL of the push.
 * @property id Identifier of the push.
 * @property ttl Time to live of the push.
 */
@Parcelize
data class CrmPush(
    val title: String,
    val subtitle: String,
    val imageURL: String?,
    val id: String,
    val ttl: Int
) : Parcelable
