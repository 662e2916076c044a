/*
 * Writes one DomainConditionInput as a key string plus an array of value strings.
 * ConsumerInputAdapter wraps this adapter with obj() and list() to build its targetDomain array.
 * Reading is not supported and always throws.
 */
package app.graphql.adapter

import app.graphql.input.DomainConditionInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import json.JsonWriter2

object MapEntryInputAdapter: Adapter<DomainConditionInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DomainConditionInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: DomainConditionInput) {

        writer.run {
            name("key")
            StringAdapter.toJson(writer, customScalarAdapters,value.key)
            name("value")
            // value is a required list. An empty list writes [], and each element goes through
            // StringAdapter, giving for example ["a","b"].
            StringAdapter.list().toJson(writer,customScalarAdapters, value.value  )

        }
    }
}
