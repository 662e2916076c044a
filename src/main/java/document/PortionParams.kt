/*
 * Holds query and body maps with untyped keys and values, each empty by default.
 */
package document

data class PortionParams(
    val query: Map<*, *> = emptyMap<Nothing, Nothing>(),
    val body: Map<*, *> = emptyMap<Nothing, Nothing>()
)
