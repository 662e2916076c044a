/*
 * Holds an optional untyped map of values, with data-class equality and copy.
 */
package app.flags2

data class FeatureFlagsConfiguration(
    val values: Map<*, *>?,
)
