/*
 * Converts the SubscriptionPaymentMethod enum to and from its raw string form in GraphQL JSON.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.SubscriptionPaymentMethod
import json.JsonWriter2

object SubscriptionPaymentMethodAdapter : Adapter<SubscriptionPaymentMethod> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SubscriptionPaymentMethod {
        // Reading requires a string token: a JSON null throws a NullPointerException at the !!,
        // and the string is resolved by fromRawValue.
        return SubscriptionPaymentMethod.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionPaymentMethod
    ) {
        // Writes the raw string, the same form fromJson reads back.
        writer.value(value.rawValue)
    }
}
