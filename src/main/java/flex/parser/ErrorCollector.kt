/*
 * Accumulates ParseError records while a document is being decoded, and is stored as a component
 * in ParserRegistry. Code running during decoding obtains it through getInstance and records
 * failures with one of two methods. The two methods differ only in the type string they attach.
 * errors is a plain mutable list with no synchronization of its own.
 */
package flex.parser

internal class ErrorCollector : ParserRegistry.ParserComponent() {
    val errors = mutableListOf<ParseError>()

    companion object {
        // Looks up the exact ErrorCollector class key. The result is null unless an ErrorCollector
        // was installed in the current top scope, because resolve never reads the global registry.
        inline fun getInstance(): ErrorCollector? {
            return ParserRegistry.resolve(ErrorCollector::class) as ErrorCollector?
        }
    }

    fun addCorruptedJson(
        message: String,
        reference: String?,
        elementType: String? = null,
        elementId: String? = null,
        cause: Throwable? = null
    ) {
        errors.add(
            ParseError(
                type = "Decoder.CorruptedJson",
                message = message,
                reference = reference,
                elementType = elementType,
                elementId = elementId,
                cause = cause
            )
        )
    }

    fun addUnsupportedElement(
        message: String,
        reference: String?,
        elementType: String? = null,
        elementId: String? = null,
        cause: Throwable? = null
    ) {
        errors.add(
            ParseError(
                type = "Decoder.UnsupportedElement",
                message = message,
                reference = reference,
                elementType = elementType,
                elementId = elementId,
                cause = cause
            )
        )
    }
}
