/*
 * Runs an action, rethrowing any Throwable as IllegalArgumentException with message and cause.
 */
package app.util7

object ActionWrapper {

    @JvmStatic
    fun <T : Any> runOrThrow(message: String, action: () -> T): T {
        return try {
            action()
        } catch (e: Throwable) {
            throw IllegalArgumentException(message, e)
        }
    }
}
