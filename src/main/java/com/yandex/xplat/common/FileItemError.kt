/*
 * Builds file-access errors whose messages quote the path involved. The companion factory has one
 * method per failure case, and each method returns its error typed as YSError.
 */
package com.yandex.xplat.common

open class FileItemError(message: String, cause: Throwable? = null) : YSError(message, cause) {
    companion object FileItemErrorFactory {
        fun missing(path: String): YSError {
            return FileItemError("File item is missing at path: '$path'")
        }

        fun unreadable(path: String): YSError {
            return FileItemError("File item at path could not be read: '$path'")
        }

        fun alreadyExists(path: String): YSError {
            return FileItemError("File item already exists at destination path: '$path'")
        }

        /**
         * Only this case carries a cause, so the underlying throwable stays attached to the error.
         */
        fun unexpected(path: String, cause: Throwable? = null): YSError {
            return FileItemError("Received unexpected error when accessing file item at path: '$path'", cause)
        }
    }
}
