/*
 * Carries the content filters and the uuid that select one section.
 */
package app.graphql.input

import com.lanvivan.graphql.schema.type.ShowcaseContentFilter

public data class SectionParamsInput(
  public val contentFilter: List<ShowcaseContentFilter>,
  public val uuid: String,
)
