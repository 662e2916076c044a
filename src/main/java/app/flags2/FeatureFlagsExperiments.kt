/*
 * Holds an optional set of strings, with data-class equality and copy.
 */
package app.flags2

data class FeatureFlagsExperiments(
    val flags: Set<String>?,
)
