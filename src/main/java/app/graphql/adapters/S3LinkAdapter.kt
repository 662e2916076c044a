/*
 * Reads and writes a Page of SynthesisAudioQuery, which holds an s3Link string and a nested cfi
 * object. The cfi part goes to TypenameWrapperAdapter3 through a buffered object wrapper.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import app.queries.SynthesisAudioQuery.Cfi
import app.queries.SynthesisAudioQuery.Page

object S3LinkAdapter : Adapter<Page> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Page {
        var s3Link: String? = null
        var cfi: Cfi? = null

        while (true) {
            // Index 0 reads s3Link as a non-null string and index 1 reads cfi. Any other result
            // from selectName ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> s3Link = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> cfi = TypenameWrapperAdapter3.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, so a Page with either key missing throws instead of being
        // returned.
        return Page(
            s3Link = s3Link!!,
            cfi = cfi!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Page) {
        writer.name("s3Link")
        StringAdapter.toJson(writer, customScalarAdapters, value.s3Link)
        writer.name("cfi")
        // obj(true) is used on write as well as read, so both directions wrap cfi the same way.
        TypenameWrapperAdapter3.obj(true).toJson(writer, customScalarAdapters, value.cfi)
    }

    private val FIELD_NAMES = listOf("s3Link", "cfi")
}
