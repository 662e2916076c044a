package com.yandex.passport.internal.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build

/**
 * A package's signing certificates, read the way the running Android version gives them: from
 * API 28 its signing info, before that the old signatures list.
 */
internal object PackageUtils {

    /** The flags for [PackageManager.getPackageInfo] that make [getSignatures] answer. */
    @Suppress("DEPRECATION")
    fun getPackageInfoFlags(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) PackageManager.GET_SIGNING_CERTIFICATES
        else PackageManager.GET_SIGNATURES

    /** The package's signers, or null when the info carries none. */
    @Suppress("DEPRECATION")
    fun getSignatures(info: PackageInfo): Array<Signature>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.signingInfo?.apkContentsSigners
        else info.signatures
}
