/*
 * Declares a GraphQL scalar named Long that maps to kotlin.Long.
 */
package app.graphql.input2

import com.apollographql.apollo3.api.CustomScalarType

class LongScalar {
  companion object {
    public val type: CustomScalarType = CustomScalarType("Long", "kotlin.Long")
  }
}
