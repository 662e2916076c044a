/*
 * Declares the URLScalar GraphQL custom scalar, mapped to kotlin.String.
 */
package app.graphql.input2

import com.apollographql.apollo3.api.CustomScalarType

class UrlScalar {
    companion object {
        val urlScalar : CustomScalarType = CustomScalarType("URLScalar","kotlin.String")
    }
}
