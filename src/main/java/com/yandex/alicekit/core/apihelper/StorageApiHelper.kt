package com.yandex.alicekit.core.apihelper

import android.content.Context
import com.yandex.alicekit.core.permissions.Permission

/**
 * Maps read-storage requests to the permissions to ask for at runtime.
 */
object StorageApiHelper {

    @JvmStatic
    private val WRITE_EXTERNAL_STORAGE_PERMISSION: List<Permission> by lazy { listOf(Permission.WRITE_EXTERNAL_STORAGE) }

    /**
     * Returns the permissions needed to write to external storage
     *
     * @param context used to check whether the write external storage permission itself is required
     * @param permissions read permissions that are mapped to permissions otherwise
     *
     */

    @JvmStatic
    fun storageWritePermissionArray(context: Context, permissions: Array<ReadStoragePermission>): Array<Permission> {
        return storageWritePermissionList(context, permissions).toTypedArray()
    }

    @JvmStatic
    fun storageWritePermissionList(context: Context, permissions: Array<ReadStoragePermission>): List<Permission> {


        // When write permission is required, the shared single-item list is returned and the
        // requested read permissions are ignored entirely.
        if (StoragePermissionUtils.requiresWritePermission(context)) {
            return WRITE_EXTERNAL_STORAGE_PERMISSION
        }

        // Each read permission maps to exactly one output entry, so the result has the same size
        // and order as the input; an empty input gives an empty list.
        val out = ArrayList<Permission>(permissions.size)
        for (permission in permissions) {
            out.add(StoragePermissionUtils.toPermission(permission, context))
        }
        return out
    }
}
