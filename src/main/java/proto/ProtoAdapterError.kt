/*
 * Holds a proto decode or encode failure message with its private cause.
 */
package proto

data class ProtoAdapterError(
    val message: String,
    private val cause: Throwable?,
)
