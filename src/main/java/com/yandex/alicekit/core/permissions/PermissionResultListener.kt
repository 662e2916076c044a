package com.yandex.alicekit.core.permissions

/** Receives the answer to a permission request. */
fun interface PermissionResultListener {
    fun onPermissionResult(result: PermissionRequestResult)
}
