package com.yandex.passport.internal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The extra data an account kept in the older account format.
 */
@Parcelize
data class LegacyExtraData(
    val uidValue: Long?,
    val displayName: String?,
    val avatarUrl: String?,
    val isAvatarEmpty: Boolean?,
    val isYandexoid: Boolean?,
    val isBetaTester: Boolean?,
    val diskPinCode: String?,
    val mailPinCode: String?,
    val timestamp: Long
) : Parcelable
