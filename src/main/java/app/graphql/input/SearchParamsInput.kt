/*
 * Search request parameters. cursor and query are required; noMisspell, type and types default to
 * Optional.Absent and are sent only when set.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

data class SearchParamsInput(
    val cursor: String,
    val noMisspell: Optional<Boolean> = Optional.Absent,
    val query: String,
    val type: Optional<String> = Optional.Absent,
    val types: Optional<List<String>> = Optional.Absent
)
