/*
 * Pairs the flagBoxes string with a string-keyed map of flag values.
 */
package app.flags

data class RawFlags(
    val flagBoxes: String,
    val flags: Map<String, String>
)
