package storage

import app.error3.AppException
import java.io.File

/**
 * Checks before a download that this folder's volume has room for [bytes] more; throws
 * [AppException.OutOfSpaceStorageException] (sizes in kilobytes) when it has not.
 */
fun File.reserveSpace(bytes: Long) {
    val free = usableSpace
    if (free < bytes) {
        throw AppException.OutOfSpaceStorageException(bytesToKb(free), bytesToKb(bytes), 0L)
    }
}
