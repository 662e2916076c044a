package app.graphql.input

/**
 * contentFilter is required but may hold null entries; uuid is always sent.
 */
public data class SectionParamsInput(
  public val contentFilter: List<ContentParamsInput?>,
  public val uuid: String,
)
