/*
 * Defines a sealed set of app failures as data classes, so callers can match every case with an
 * exhaustive when. Most take an optional cause, while others carry context: network policy flags,
 * storage sizes in kilobytes or an HTTP status code. The companion decides whether any Throwable
 * counts as a network error.
 */
package app.error3

import app.util.ForegroundState

sealed class AppException : Exception() {
     data class NetworkAvailabilityException(override val cause: Throwable? = null) : AppException()
     data class NetworkPolicyException(
        val useCellular: Boolean,
        val isWifiAvailable: Boolean,
        val isCellularAvailable: Boolean,
        override val cause: Throwable? = null
    ) : AppException()

     data class StorageUnavailableException(override val cause: Throwable? = null) : AppException()

    data class OutOfSpaceStorageException(
        val freeSpaceKb: Long,
        val requiredSpaceKb: Long,
        val alreadyDownloadedKb: Long,
        override val cause: Throwable? = null
    ) : AppException() {
        /**
         * Space still lacking after free space and already-downloaded data: required 500, free
         * 200, already 100 gives 200, and it turns negative once there is enough room.
         */
        val missingSpaceKb: Long get() = requiredSpaceKb - freeSpaceKb - alreadyDownloadedKb

        override fun toString(): String =
            "OutOfSpaceStorageException(freeSpaceKb=${ForegroundState(freeSpaceKb)}, " +
                "requiredSpaceKb=${ForegroundState(requiredSpaceKb)}, " +
                "alreadyDownloadedKb=${ForegroundState(alreadyDownloadedKb)}, cause=$cause)"
    }

     data class TaskAlreadyFinishedException(override val cause: Throwable? = null) : AppException()
     data class EntityNotFoundException(override val cause: Throwable? = null) : AppException()
     data class EntityExpiredException(override val cause: Throwable? = null) : AppException()


     data class SocketTimeoutException(override val cause: java.net.SocketTimeoutException) : AppException()

    data class InternalServerErrorException(override val cause: retrofit2.HttpException) : AppException() {
        /**
         * Read from the wrapped HTTP exception once, at construction.
         */
        val code: Int = cause.code()
    }

    companion object {
        /**
         * Subclasses of java.net.SocketException also match, but a bare
         * java.net.SocketTimeoutException does not, because it is not a SocketException.
         */
        fun isNetworkError(throwable: Throwable): Boolean = when (throwable) {
            is NetworkAvailabilityException,
                is SocketTimeoutException,
                    is java.net.SocketException,
                    is NetworkPolicyException -> true
            else -> false
        }
    }
}
