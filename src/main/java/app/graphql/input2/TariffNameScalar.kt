/*
 * Declares the TariffNameScalar GraphQL custom scalar, mapped to kotlin.String.
 */
package app.graphql.input2

import com.apollographql.apollo3.api.CustomScalarType

class TariffNameScalar{
    companion object {    val tariffNameScalar : CustomScalarType = CustomScalarType("TariffNameScalar","kotlin.String")
    }
}
