/*
 * Parses and writes a LightSectionFragment, which has an id, a name and a viewType that must be
 * present, plus an optional list of shortcuts and an optional hasHeavyShortcuts flag. Shortcut
 * entries go through RadialWrapperAdapter wrapped with obj(true), which buffers each entry so that
 * adapter may rewind inside it. fromJson keeps reading until selectName stops matching a listed
 * name, then builds the fragment.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.SECTION_VIEW_TYPE
import graphql.adapters.SectionViewTypeAdapter
import json.JsonWriter2

@Suppress("warnings")
object SectionAdapter : Adapter<LightSectionFragment> {
  private val RESPONSE_NAMES = listOf("id", "name", "viewType", "shortcuts", "hasHeavyShortcuts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LightSectionFragment {
    var id: String? = null
    var name: String? = null
    var viewType: SECTION_VIEW_TYPE? = null
    var shortcuts: List<LightSectionFragment.LightSectionItem>? = null
    var hasHeavyShortcuts: Boolean? = null
    while (true) {

      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> viewType = SectionViewTypeAdapter.fromJson(reader, customScalarAdapters)
        // With list().nullable(), a null or missing shortcuts field gives null, while each entry
        // inside a present list must be a non-null object.
        3 -> shortcuts = RadialWrapperAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // NullableBooleanAdapter lets the flag be null, so the fragment can carry true, false or
        // null.
        4 -> hasHeavyShortcuts = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There are three !! checks here, and any missing required field throws before the fragment is
    // built.
    return LightSectionFragment(id!!, name!!, viewType!!, shortcuts, hasHeavyShortcuts)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: LightSectionFragment
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("viewType")
    SectionViewTypeAdapter.toJson(writer, customScalarAdapters, value.viewType)
    writer.name("shortcuts")
    RadialWrapperAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.shortcuts)
    writer.name("hasHeavyShortcuts")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasHeavyShortcuts)
  }
}
