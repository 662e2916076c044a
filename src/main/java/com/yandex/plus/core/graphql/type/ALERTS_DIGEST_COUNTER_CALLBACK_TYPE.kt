/*
 * Enum of the digest counter callback kinds, each carrying its GraphQL string.
 */
package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ALERTS_DIGEST_COUNTER_CALLBACK_TYPE(val rawValue: String) {
  CLICK("CLICK"),
  SHOW("SHOW"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema list leaves out UNKNOWN__, so it names only CLICK and SHOW.
     */
    val type: EnumType =
        EnumType("ALERTS_DIGEST_COUNTER_CALLBACK_TYPE",
            listOf("CLICK", "SHOW"))
  }
}
