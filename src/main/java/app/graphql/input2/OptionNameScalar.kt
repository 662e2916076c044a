package app.graphql.input2

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Custom scalar for option name
 */
class OptionNameScalar {
  companion object {
    /**
     * OptionNameScalar is also carried as a plain kotlin.String on the client side.
     */
    public val type: CustomScalarType = CustomScalarType("OptionNameScalar", "kotlin.String")
  }
}
