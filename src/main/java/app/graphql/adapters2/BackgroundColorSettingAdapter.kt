/*
 * Converts between JSON and ContentFragment.Section, which pairs an object's __typename with a
 * section fragment taken from the same JSON object. fromJson first picks out __typename, rewinds,
 * and lets SectionFragmentAdapter parse the object again. write emits __typename and then the
 * fragment's fields.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BackgroundColorSettingAdapter : Adapter<ContentFragment.Section> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentFragment.Section {
        var __typename: String? = null
        // Runs while selectName reports index 0, the only entry in RESPONSE_NAMES; any other
        // result ends the loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Go back to the start of the object so the fragment adapter reads it too
        reader.rewind()
        val sectionFragment = SectionFragmentAdapter.fromJson(reader, customScalarAdapters)
        // Throws NullPointerException if the object carried no __typename.
        return ContentFragment.Section(__typename!!, sectionFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentFragment.Section) {
        write(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES = listOf("__typename")

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentFragment.Section) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        SectionFragmentAdapter.write(writer, customScalarAdapters, value.sectionFragment)
    }
}
