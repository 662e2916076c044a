/*
 * Converts a TextBookAvailability between JSON and its model. It first picks out __typename, then
 * rewinds and hands the whole object to AgeRestrictionAdapter, which reads its own fields into the
 * nested fragment. Writing follows the same order: it emits __typename, then lets
 * AgeRestrictionAdapter add its fields to the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BookRecommendationAdapter: Adapter<TextBook.TextBookAvailability> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextBook.TextBookAvailability {
        var typename: String? = null
        // The loop stops at the first result other than 0, so only __typename is collected here.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read again from the start of the same object
        reader.rewind()
        val ageRestrictionFragment = AgeRestrictionAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws if the object carried no __typename.
        return TextBook.TextBookAvailability(
            __typename = typename!!,
            ageRestrictionFragment = ageRestrictionFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextBook.TextBookAvailability) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AgeRestrictionAdapter.toJson(writer, customScalarAdapters, value.ageRestrictionFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
