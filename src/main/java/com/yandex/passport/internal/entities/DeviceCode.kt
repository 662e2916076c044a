package com.yandex.passport.internal.entities

import android.os.Parcelable
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import kotlinx.parcelize.Parcelize

/**
 * A device code the back-end gave for signing this device in from another one: the user enters [userCode] at
 * [verificationUrl] within [expiresIn] seconds; [deviceCode] is polled every [interval] seconds for the master token.
 */
@Parcelize
data class DeviceCode(
    val environment: PassportEnvironmentImpl,
    val deviceCode: String,
    val userCode: String,
    val verificationUrl: String?,
    val expiresIn: Int,
    val interval: Int,
) : Parcelable
