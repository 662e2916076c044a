/*
 * Maps a SimpleSectionFragment.SectionItems to and from a JSON object with a cursor string and a
 * page list. fromJson matches fields by name, so their order in the input does not matter, while
 * toJson always writes cursor before page. Both directions run each list entry through
 * CollectionItemAdapter, wrapped in buffered obj and list adapters.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object PageAdapter5 : Adapter<SimpleSectionFragment.SectionItems> {
    private val RESPONSE_NAMES = listOf("cursor", "page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SimpleSectionFragment.SectionItems {
        var cursor: String? = null
        var page: List<SimpleSectionFragment.SectionPage>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each page entry is buffered (obj(true)) so CollectionItemAdapter can rewind it per fragment.
                1 -> page = CollectionItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required. With input {"cursor":"c1","page":[{...},{...}]} the result
        // holds cursor "c1" and two pages, while a missing cursor or page throws at !!.
        return SimpleSectionFragment.SectionItems(
            cursor = cursor!!,
            page = page!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SimpleSectionFragment.SectionItems) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

        writer.name("page")
        CollectionItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
    }
}
