/*
 * Holds a start string and an end string that mark a range. Both are required.
 */
package app.graphql.input

data class CfiInput(
    val end: String,
    val start: String
)
