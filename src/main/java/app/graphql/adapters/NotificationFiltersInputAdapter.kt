/*
 * Writes the single variable of the notification query, notificationFiltersInput, as a nested
 * object built by ConsumerInputAdapter. Parsing is rejected with IllegalStateException, so this
 * adapter only serializes.
 */
package app.graphql.adapters

import app.graphql.adapter.ConsumerInputAdapter
import app.queries.CrmCommunicationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object NotificationFiltersInputAdapter : Adapter<CrmCommunicationQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CrmCommunicationQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CrmCommunicationQuery) {
        // There is no Optional check, so this variable is written on every call.
        writer.name("notificationFiltersInput")
        ConsumerInputAdapter.obj().toJson(writer, customScalarAdapters, value.notificationFiltersInput)
    }
}
