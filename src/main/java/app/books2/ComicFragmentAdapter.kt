/*
 * Converts an ImpressionsWithoutBookFragment.Page between JSON and its model. __typename is read
 * by name, and then PostAdapter rereads the whole object as an ImpressionWithoutBookFragment. On
 * output both parts go into the same JSON object, with PostAdapter.writeValue adding the
 * fragment's fields after __typename.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object ComicFragmentAdapter : Adapter<ImpressionsWithoutBookFragment.Page> {

    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImpressionsWithoutBookFragment.Page {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding lets PostAdapter see the object from its first field, including fields the
        // loop above passed over.
        reader.rewind()
        val item: ImpressionWithoutBookFragment = PostAdapter.fromJson(reader, customScalarAdapters)
        return ImpressionsWithoutBookFragment.Page(
            __typename = __typename!!,
            impressionWithoutBookFragment = item,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImpressionsWithoutBookFragment.Page) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PostAdapter.writeValue(writer, customScalarAdapters, value.impressionWithoutBookFragment)
    }

}
