/*
 * Declares scalar Map_String_StringScalar, mapped to StringToStringMap; the GraphQL name differs
 * from the Kotlin class name.
 */
package app.graphql.input2

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Custom scalar for Map[String, String]
 */
class StringToStringMapScalar {
  companion object {
    public val type: CustomScalarType = CustomScalarType("Map_String_StringScalar", "com.yandex.plus.core.graphql.utils.StringToStringMap")
  }
}
