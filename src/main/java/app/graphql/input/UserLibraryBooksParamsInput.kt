/*
 * Library book query arguments: only state is required; the other four default to Absent and are
 * omitted, whereas Optional.Present(null) would send an explicit null.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional
import com.lanvivan.graphql.schema.type.UserLibraryContentFilter
import com.lanvivan.graphql.schema.type.UserLibraryState

public data class UserLibraryBooksParamsInput(
  public val contentFilter: Optional<UserLibraryContentFilter?> = Optional.Absent,
  public val cursor: Optional<String?> = Optional.Absent,
  public val state: UserLibraryState,
  public val step: Optional<Int?> = Optional.Absent,
  public val year: Optional<Int?> = Optional.Absent,
)
