/*
 * Converts FullPublisherFragment.Avatar2 by reading __typename here and handing the rest of the
 * same JSON object to ImageInfoAdapter, which yields the CoverFragment. The reader is rewound
 * between the two passes, so it must be able to return to the start of the object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageHolderItemAdapter : Adapter<FullPublisherFragment.Avatar2> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullPublisherFragment.Avatar2 {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        reader.rewind()
        val coverFragment = ImageInfoAdapter.fromJson(reader, customScalarAdapters)

        // If __typename never appeared, typename is still null and the !! throws
        // NullPointerException.
        return FullPublisherFragment.Avatar2(
            __typename = typename!!,
            coverFragment = coverFragment
        )
    }

    /**
     * Output order is __typename, then url, ratio and backgroundColorHex as ImageInfoAdapter
     * writes them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullPublisherFragment.Avatar2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ImageInfoAdapter.toJson(writer, customScalarAdapters, value.coverFragment)
    }

}
