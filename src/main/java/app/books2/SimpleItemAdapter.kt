/*
 * Turns JSON into a UserFragment.Avatar and back. It reads __typename directly, then rewinds so
 * that ImageInfoAdapter can build the coverFragment from the same object's fields. The output
 * places the cover fragment's fields beside __typename in one object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object SimpleItemAdapter : Adapter<UserFragment.Avatar> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.Avatar {
        var typename: String? = null

        // Fields other than __typename are skipped, and the loop ends at the end of the object.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // ImageInfoAdapter needs the reader back at the object's start, because the loop above has
        // consumed every field.
        reader.rewind()
        val coverFragment = ImageInfoAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename throws NullPointerException through !!.
        return UserFragment.Avatar(
            __typename = typename!!,
            coverFragment = coverFragment
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: UserFragment.Avatar
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ImageInfoAdapter.toJson(writer, customScalarAdapters, value.coverFragment)
    }
}
