/*
 * Pairs one key with a list of string values to form a condition.
 */
package app.graphql.input

data class DomainConditionInput(
    val key: String,
    val value: List<String>
)
