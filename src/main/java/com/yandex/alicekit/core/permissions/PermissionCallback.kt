package com.yandex.alicekit.core.permissions

/** The names some callers give the result listener and the result. */
typealias PermissionCallback = PermissionResultListener

typealias PermissionResult = PermissionRequestResult
