package com.yandex.alicekit.core.apihelper

import android.content.Context
import android.os.Build
import com.yandex.alicekit.core.permissions.Permission

// Written from its callers: the storage permission rules StorageApiHelper relies on.
internal object StoragePermissionUtils {

    /** Writing to shared storage needs the permission until scoped storage (Android 10, when targeted). */
    fun requiresWritePermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            context.applicationInfo.targetSdkVersion < Build.VERSION_CODES.Q

    /** Every media type is read with the one storage read permission [Permission] knows. */
    @Suppress("UNUSED_PARAMETER")
    fun toPermission(permission: ReadStoragePermission, context: Context): Permission =
        Permission.READ_EXTERNAL_STORAGE
}
