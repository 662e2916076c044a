package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Same shape as the other single-fragment adapters: __typename is read here, the fragment's fields
 * by ButtonPropertiesAdapter.
 */
object RgbaColorAdapter2 : Adapter<DarkShortcutFragment.Action> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DarkShortcutFragment.Action {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Needed so ButtonPropertiesAdapter reads the whole object, including fields the loop
        // above passed over.
        reader.rewind()
        val actionFragment = ButtonPropertiesAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required; a response without it ends in a null-pointer exception here.
        return DarkShortcutFragment.Action(
            __typename = __typename!!,
            actionFragment = actionFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DarkShortcutFragment.Action) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ButtonPropertiesAdapter.toJson(writer, customScalarAdapters, value.actionFragment)
    }
}
