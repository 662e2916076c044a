/*
 * Declares scalar Map_String_ObjectScalar, mapped to the StringToAnyMap class for string-keyed
 * values of any type.
 */
package app.graphql.input2

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Custom scalar for Map[String, Any]
 */
class StringToAnyMapScalar {
  companion object {
    public val type: CustomScalarType = CustomScalarType("Map_String_ObjectScalar", "com.yandex.plus.core.graphql.utils.StringToAnyMap")
  }
}
