/*
 * Paging parameters for bookshelf posts. Each field defaults to Optional.Absent, so Apollo leaves
 * any unset field out of the request.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

data class BookshelfPostsParamsInput(
    val cursor: Optional<String> = Optional.Absent,
    val order: Optional<String> = Optional.Absent,
    val step: Optional<Int> = Optional.Absent
)
