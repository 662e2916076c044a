/*
 * Reads and writes a PlaquePredicateTree as an integer rootNodeId plus a list of node objects, and
 * hands each node to NamedItemAdapter. Like the other adapters here, it works inside an object
 * that is already open.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object NodeTreeAdapter : Adapter<PlaquePredicateTree> {
  private val FIELD_NAMES = listOf("rootNodeId", "nodes")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaquePredicateTree {
    var rootNodeId: Int? = null
    var nodes: List<PlaquePredicateTree.Node>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
          0 -> rootNodeId = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) wraps NamedItemAdapter so each array element's braces are handled and the
          // element is buffered, and list() walks the array. The same chain is built again on each
          // call.
          1 -> nodes = NamedItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
      }
    }
    // Both fields are required: if either key is missing, !! throws NullPointerException. An empty
    // nodes array gives an empty list.
    return PlaquePredicateTree(
            rootNodeId = rootNodeId!!,
            nodes = nodes!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaquePredicateTree) {
    writeFields(writer, customScalarAdapters, value)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaquePredicateTree) {
    writer.name("rootNodeId")
    IntAdapter.toJson(writer, customScalarAdapters, value.rootNodeId)
    writer.name("nodes")
    NamedItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
  }
}
