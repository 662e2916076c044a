package app.sync6

/**
 * Thrown inside the migration transaction to roll it back; not a failure of its own.
 */
class RollbackSignal : RuntimeException()
