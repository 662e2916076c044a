/*
 * Carries an error's type, message, locator, cause, attached maps and failure list.
 */
package errors2

data class GeneralError(
    val type: String,
    val message: String,
    val locator: String,
    val cause: Throwable?,
    val payload: Map<String, Any?>,
    val context: Map<String, Any?>,
    val fails: List<Any>,
)
