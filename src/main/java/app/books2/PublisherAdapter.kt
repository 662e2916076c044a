/*
 * Reads and writes a PublisherBookFragment whose single field, publisher, may be null. No rewind
 * is needed, because the adapter wraps no nested fragment on the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object PublisherAdapter : Adapter<PublisherBookFragment> {
    private val fieldNames = listOf("publisher")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublisherBookFragment {
        var publisher: PublisherBookFragment.Publisher? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // An absent key or a JSON null both leave publisher null, and neither case throws.
                0 -> publisher = AvailabilityAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PublisherBookFragment(publisher = publisher)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PublisherBookFragment
    ) {
        writer.name("publisher")
        // The key is always written, so a null publisher comes out as "publisher": null.
        AvailabilityAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
    }
}
