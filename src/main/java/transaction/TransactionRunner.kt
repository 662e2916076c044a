package transaction

/**
 * Runs work inside one database transaction: everything the action writes is committed together,
 * or nothing is when it throws.
 */
interface TransactionRunner {

    /**
     * Blocking form: runs on the calling thread, which must not be the main thread.
     */
    fun <T> runTransaction(action: () -> T): T

    /**
     * Suspending form: the transaction holds across the action's suspension points.
     */
    suspend fun <T> runSuspendTransaction(action: suspend () -> T): T

    fun <T> runInTransaction(action: () -> T): T = runTransaction(action)

    suspend fun <T> runInTransactionSuspend(action: suspend () -> T): T = runSuspendTransaction(action)

    suspend fun <T> executeSuspend(action: suspend () -> T): T = runSuspendTransaction(action)

    suspend fun <T> withTransaction(action: suspend () -> T): T = runSuspendTransaction(action)

    /**
     * Runs the action in a transaction and drops its result.
     */
    fun runAsync(action: () -> Unit) {
        runTransaction(action)
    }
}
