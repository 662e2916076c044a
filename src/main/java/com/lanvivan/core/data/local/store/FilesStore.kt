package com.lanvivan.core.data.local.store

import android.content.Context
import app.platform.StorageUtils
import com.lanvivan.common.logger.Logger
import java.io.File

abstract class FilesStore(context: Context) {
    /**
     * Resolved once at construction, so a store keeps using filesDir even if external storage
     * becomes available later.
     */
    val primaryDir: File = resolveLibraryDir(context)
    val secondaryDir: File? = resolveSharedLibraryDir(context)

    companion object {
        /**
         * "library" folder inside the external storage dir, or null when that dir is not available.
         */
        fun resolveSharedLibraryDir(context: Context): File? =
            StorageUtils.getExternalStorageDir(context)?.resolve("library")

        /**
         * Primary storage is in app data that will be erased after reinstall.
         */
        fun resolveLibraryDir(context: Context): File =
            context.getExternalFilesDir("library") ?: run {
                // The priority check runs before Logger.log, so the message is only built and sent
                // when ERROR passes Logger.minPriority.
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "FilesStore", "externalFilesDir is not available. Switch to filesDir.", null)
                }
                // Falls back to internal storage so callers always get a non-null directory.
                context.filesDir.resolve("library")
            }
    }
}
