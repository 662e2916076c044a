/*
 * Converts MdsImageFragment to and from a JSON object of three strings, groupId, imageName and
 * namespace, all of which must be present. Parsing stores each value as it arrives and checks them
 * only when building the result, and writing emits them in list order.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ImageIdentifierAdapter: Adapter<MdsImageFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "groupId",
    "imageName",
    "namespace"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MdsImageFragment {
    var groupId: String? = null
    var imageName: String? = null
    var namespace: String? = null
    while (true) {
      // Example: for {"namespace": "n", "groupId": "g", "imageName": "i"} selectName returns 2,
      // then 0, then 1, and each value fills its own slot whatever the order.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> groupId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> imageName = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> namespace = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Any missing string throws at its !!, and because groupId is checked first, its absence is
    // the one reported when several are missing.
    return MdsImageFragment(
      groupId = groupId!!,
      imageName = imageName!!,
      namespace = namespace!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MdsImageFragment) {
    writer.name("groupId")
    StringAdapter.toJson(writer, customScalarAdapters, value.groupId)
    writer.name("imageName")
    StringAdapter.toJson(writer, customScalarAdapters, value.imageName)
    writer.name("namespace")
    StringAdapter.toJson(writer, customScalarAdapters, value.namespace)
  }
}
