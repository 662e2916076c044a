/*
 * Converts ChatSourceFailAction.Sections, an object holding one required sections array, and
 * BackgroundWrapperAdapter parses each element of that array.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object SectionsAdapter3 : Adapter<ChatSourceFailAction.Sections> {
    private val RESPONSE_KEYS = listOf(
        "sections"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatSourceFailAction.Sections {
        var sections: List<BackgroundWrapper>? = null

        while(true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // obj(true) buffers each element before parsing it, so an element adapter can
                // rewind and read that element a second time.
                0 -> sections = BackgroundWrapperAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing sections key makes sections!! throw, while an empty array gives an empty list.
        return ChatSourceFailAction.Sections(
            sections = sections!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatSourceFailAction.Sections) {
        writer.name("sections")
        BackgroundWrapperAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.sections)
    }
}
