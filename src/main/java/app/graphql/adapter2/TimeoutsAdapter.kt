/*
 * Reads and writes Product.Timeouts, two required Long values. Their adapter is not fixed here but
 * fetched from customScalarAdapters by LongScalar.type. The JSON form of each number therefore
 * depends on what is registered for that scalar.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.input2.LongScalar
import query.Product
import json.JsonWriter2

public object TimeoutsAdapter : Adapter<Product.Timeouts> {
  private val RESPONSE_NAMES: List<String> = listOf("initStartMessageTimeoutMillis", "loadMessageTimeoutMillis")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product.Timeouts {
    var initStartMessageTimeoutMillis: Long? = null
    var loadMessageTimeoutMillis: Long? = null

    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Each read asks customScalarAdapters for the adapter anew. Registering a different
        // adapter for LongScalar.type changes parsing without any edit here.
        0 -> initStartMessageTimeoutMillis = customScalarAdapters.responseAdapterFor<Long>(LongScalar.type).fromJson(reader,
            customScalarAdapters)
        1 -> loadMessageTimeoutMillis = customScalarAdapters.responseAdapterFor<Long>(LongScalar.type).fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // For {"initStartMessageTimeoutMillis":5000}, the loop ends with loadMessageTimeoutMillis
    // still null, and the second !! throws NullPointerException.
    return Product.Timeouts(
        initStartMessageTimeoutMillis = initStartMessageTimeoutMillis!!,
        loadMessageTimeoutMillis = loadMessageTimeoutMillis!!
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: Product.Timeouts
  ) {
    // Both names are always written, in the same order RESPONSE_NAMES gives them, and toJson uses
    // the same scalar lookup as fromJson.
    writer.name("initStartMessageTimeoutMillis")
    customScalarAdapters.responseAdapterFor<Long>(LongScalar.type).toJson(writer, customScalarAdapters,
        value.initStartMessageTimeoutMillis)
    writer.name("loadMessageTimeoutMillis")
    customScalarAdapters.responseAdapterFor<Long>(LongScalar.type).toJson(writer, customScalarAdapters,
        value.loadMessageTimeoutMillis)
  }
}
