/*
 * Collects a request code, an explanation resource id and the required permissions, and build
 * turns them into a PermissionRequest that has no optional permissions.
 */
package com.yandex.alicekit.core.permissions

class PermissionRequestBuilder {
    private var requestCode = 0
    private var explanationResId = 0
    private val permissions = mutableListOf<Permission>()

    fun requestCode(requestCode: Int): PermissionRequestBuilder = apply { this.requestCode = requestCode }

    fun setExplanation(explanationResId: Int): PermissionRequestBuilder = apply { this.explanationResId = explanationResId }

    /** Adds a required permission; the same one added twice is asked for once. */
    fun addPermission(permission: Permission): PermissionRequestBuilder = apply {
        if (permission !in permissions) permissions += permission
    }

    /**
     * The list is copied, so permissions added after build do not change a request that was
     * already built.
     */
    fun build(): PermissionRequest = PermissionRequest(requestCode, permissions.toList(), emptyList(), explanationResId, null)
}
