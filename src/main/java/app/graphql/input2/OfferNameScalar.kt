package app.graphql.input2

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Custom scalar for offer name
 */
class OfferNameScalar {
  companion object {
    /**
     * OfferNameScalar is carried as a plain kotlin.String on the client side.
     */
    public val type: CustomScalarType = CustomScalarType("OfferNameScalar", "kotlin.String")
  }
}
