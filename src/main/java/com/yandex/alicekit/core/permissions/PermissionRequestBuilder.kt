package com.yandex.alicekit.core.permissions

class PermissionRequestBuilder {
    private var requestCode = 0
    private val permissions = mutableListOf<Permission>()

    fun requestCode(requestCode: Int): PermissionRequestBuilder = apply { this.requestCode = requestCode }

    /** Adds a required permission; the same one added twice is asked for once. */
    fun addPermission(permission: Permission): PermissionRequestBuilder = apply {
        if (permission !in permissions) permissions += permission
    }

    fun build(): PermissionRequest = PermissionRequest(requestCode, permissions.toList(), emptyList(), 0, null)
}
