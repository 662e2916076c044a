/*
 * Immutable record of one parse failure: a type tag, a message, an optional reference, a details
 * map and an optional cause. The secondary constructor folds an optional element type and element
 * id into the details map.
 */
package flex.parser

internal class ParseError(
    private val type: String,
    val message: String,
    private val reference: String?,
    private val details: Map<String, String>,
    val cause: Throwable?
) {
    constructor(
        type: String,
        message: String,
        reference: String?,
        elementType: String? = null,
        elementId: String? = null,
        cause: Throwable? = null
    ) : this(
        type = type,
        message = message,
        reference = reference,
        details = buildDetails(elementType, elementId),
        cause = cause
    )

    private companion object {

        // Absent values are dropped, so the map holds zero to two entries. For example, elementId
        // "a1" with no element type gives {elementId=a1}, and passing neither gives an empty map.
        private fun buildDetails(
            elementType: String?,
            elementId: String?
        ): Map<String, String> =
            sequenceOf(
                elementId?.let { "elementId" to it },
                elementType?.let { "elementType" to it }
            )
                .filterNotNull()
                .toMap()
    }
}
