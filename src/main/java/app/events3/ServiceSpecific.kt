/*
 * Holds a type string paired with a map of string key-value items.
 */
package app.events3

data class ServiceSpecific(
    val type: String,
    val items: Map<String, String>,
)
