/*
 * Maps an authorization logout result to the bridge's logout status, with ERROR becoming FAILED
 * and CANCEL becoming CANCELED.
 */
@file:JvmName("LogoutStatusKt")

package com.yandex.plus.home.webview.bridge

import com.yandex.plus.home.api.authorization.LogoutResult

internal fun LogoutResult.toLogoutStatus(): LogoutStatus {
    return when (this) {
        LogoutResult.SUCCESS -> LogoutStatus.SUCCESS
        LogoutResult.ERROR -> LogoutStatus.FAILED
        LogoutResult.CANCEL -> LogoutStatus.CANCELED
    }
}
