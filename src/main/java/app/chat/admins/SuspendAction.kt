package app.chat.admins

/**
 * A suspending use case: answers a parameter with a result.
 */
interface SuspendAction<P, R> {
    suspend fun process(data: P): R
}
