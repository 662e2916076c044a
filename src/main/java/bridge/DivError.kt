package bridge

/**
 * An error raised while showing a layout; [urlExpression] is the evaluated URL of the element that
 * failed, when it had one.
 */
open class DivError(
    message: String?,
    val urlExpression: String?,
    cause: Throwable? = null,
) : Exception(message, cause)
