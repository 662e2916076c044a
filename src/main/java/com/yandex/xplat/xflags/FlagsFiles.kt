/*
 * Locates the flag configuration files under the storage root. The create factory joins the root
 * with a flags folder name, then joins that folder with the activated and pending file names. It
 * wraps the three paths in a FlagDescriptor.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.FileSystem

class FlagsFiles(private val flagsFolderPath: String,
                 private val activatedConfigPath: String,
                 private val pendingConfigPath: String) : FlagDescriptor {
    /**
     * The descriptor key is the pending config path.
     */
    override fun getKey() : String {
        return pendingConfigPath
    }
    /**
     * The descriptor title is the activated config path.
     */
    override fun getTitle() : String  {
        return activatedConfigPath
    }

    companion object {
        private val FLAGS_FOLDER_NAME = "xmail_flags"
        private val ACTIVATED_FLAGS_FILE_NAME = "activated_flags.json"
        private val PENDING_FLAGS_FILE_NAME = "pending_flags.json"

        fun create(fs: FileSystem): FlagDescriptor {
            val flagsFolderPath = fs.getPathFormatter().join(mutableListOf(fs.getStorage().rootPath,
                FlagsFiles.FLAGS_FOLDER_NAME))
            val activatedConfigPath = fs.getPathFormatter().join(mutableListOf(flagsFolderPath, FlagsFiles.ACTIVATED_FLAGS_FILE_NAME))
            val pendingConfigPath = fs.getPathFormatter().join(mutableListOf(flagsFolderPath, FlagsFiles.PENDING_FLAGS_FILE_NAME))
            return FlagsFiles(flagsFolderPath, activatedConfigPath, pendingConfigPath)
        }
    }
}
