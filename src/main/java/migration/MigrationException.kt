package migration

/**
 * A database migration step failed; the cause holds the original error.
 */
class MigrationException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
