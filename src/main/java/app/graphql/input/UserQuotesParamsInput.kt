/*
 * Quote list arguments in which cursor, filter and step are all required and non-null.
 */
package app.graphql.input

public data class UserQuotesParamsInput(
  public val cursor: String,
  public val filter: BookQuoteFilterInput,
  public val step: Int,
)
