/*
 * Writes a NotificationFiltersInput as the JSON fields consumer, targetDomain and templateIds;
 * fromJson always throws. consumer and templateIds are always written. targetDomain is written
 * only when it is Present, and each of its entries is serialized by MapEntryInputAdapter.
 */
package app.graphql.adapter

import app.graphql.input.DomainConditionInput
import app.graphql.input.NotificationFiltersInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import json.JsonWriter2

object ConsumerInputAdapter: Adapter<NotificationFiltersInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationFiltersInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: NotificationFiltersInput) {

        writer.run {
            name("consumer")
            StringAdapter.toJson(writer, customScalarAdapters,value.consumer)
            // When targetDomain is Optional.Absent, the key is left out entirely. When it is
            // Present(null), the nullable() layer writes "targetDomain": null, so the two cases
            // give different JSON.
            if (value.targetDomain is Optional.Present) {
                name("targetDomain")
                // obj() wraps each entry in its own braces, list() builds the array, nullable()
                // allows a null list and present() unwraps the Optional. For example, one entry
                // with key k and value [a] becomes [{"key":"k","value":["a"]}].
                MapEntryInputAdapter.obj().list().nullable().present().toJson(writer,customScalarAdapters, value.targetDomain as Optional.Present<List<DomainConditionInput>?>   )
            }
            name("templateIds")
            // templateIds is a required list, so an empty list still writes "templateIds": [].
            StringAdapter.list().toJson(writer,customScalarAdapters, value.templateIds  )

        }
    }
}
