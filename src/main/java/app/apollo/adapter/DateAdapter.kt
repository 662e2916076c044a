/*
 * Converts between LocalDate and ISO yyyy-MM-dd text in GraphQL JSON, reading or writing one
 * string per call.
 */
package app.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.LocalDate

object DateAdapter : Adapter<LocalDate> {

    /**
     * LocalDate.parse throws on any text not in ISO date form, so one malformed value fails the
     * whole response parse.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LocalDate = LocalDate.parse(reader.nextString())

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocalDate
    ) {
        writer.value(value.toString())
    }
}
