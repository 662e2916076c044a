package app.util9

import app.error3.AppException.OutOfSpaceStorageException
import java.io.File

/**
 * Throw if not enough space on [File] for storing [requiredSpace], taking into account already
 * downloaded [alreadyDownloaded] bytes.
 *
 * @param requiredSpace space in bytes
 * @param alreadyDownloaded file downloaded bytes
 * @param e optional exception for caused
 */
fun throwIfNotEnoughSpace(
    file: File,
    requiredSpace: Long,
    alreadyDownloaded: Long = 0,
    e: Throwable? = null,
) {
    // Passing a file that is not a directory throws IllegalArgumentException.
    require(file.isDirectory) { "Use throwIfNotEnoughSpace() only for directories" }
    val availableSpace = file.getAvailableBytes2()
    // Example: with required 100, downloaded 40 and available 60, this throws because equality
    // counts as not enough. If downloaded exceeds required, it never throws.
    if (availableSpace <= requiredSpace.minus(alreadyDownloaded)) {
        throw OutOfSpaceStorageException(availableSpace, requiredSpace, alreadyDownloaded, e)
    }
}
