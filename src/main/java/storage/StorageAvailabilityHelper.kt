package storage

/**
 * Whether the app may use the device storage for its downloads: storage errors are retried once
 * access is back.
 */
interface StorageAvailabilityHelper {

    fun enableStorageAccess()

    /** True for a storage error that may pass once storage access is back. */
    fun isRetryable(throwable: Throwable): Boolean

    fun canAccessStorage(): Boolean

    // The names the downloaders use for the same questions.

    fun isAvailable(): Boolean = canAccessStorage()

    fun isStorageError(throwable: Throwable): Boolean = isRetryable(throwable)

    /** Availability is read afresh by every call above, so there is no state to reload here. */
    fun refresh() = Unit
}
