/*
 * Turns a PopupConfigurationFragment into JSON and back, covering its name, id and list of popups.
 * Each popup object is handled by OverlayFragmentAdapter. All three fields are required, and
 * toJson writes them in the order the name list declares.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object PopupAdapter2 : Adapter<PopupConfigurationFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "id", "popups")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopupConfigurationFragment {
        var name: String? = null
        var id: String? = null
        var popups: List<PopupConfigurationFragment.Popup>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // The list elements are not wrapped in nullable(), so each array entry must be an
                // object. obj() without true reads it unbuffered.
                2 -> popups = OverlayFragmentAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If any of the three keys is missing, the matching !! throws NullPointerException.
        return PopupConfigurationFragment(
            name = name!!,
            id = id!!,
            popups = popups!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PopupConfigurationFragment) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("popups")
        OverlayFragmentAdapter.obj().list().toJson(writer, customScalarAdapters, value.popups)
    }
}
