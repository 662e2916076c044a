/*
 * Converts the option name of `OptionOffer.Option` to and from a JSON "name" field. `fromJson`
 * reads that field and requires it to be present. `toJson` delegates to `writeValue`, which writes
 * only the field, so the caller must supply the surrounding object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.input2.OptionNameScalar

object OptionOfferNameAdapter : com.apollographql.apollo3.api.Adapter<OptionOffer.Option> {
  private val RESPONSE_NAMES = listOf("name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OptionOffer.Option {
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The name is a custom scalar, so its adapter is looked up in `customScalarAdapters` under
        // `OptionNameScalar.type` and is not a built-in string adapter.
        0 -> name = customScalarAdapters.responseAdapterFor<String>(OptionNameScalar.type).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // `name!!` throws `NullPointerException` when the object had no "name" field.
    return OptionOffer.Option(name = name!!)
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters,
      value: OptionOffer.Option) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters,
      value: OptionOffer.Option) {
    writer.name("name")
    // Writing goes through the same custom scalar adapter as reading, so both directions stay
    // consistent.
    customScalarAdapters.responseAdapterFor<String>(OptionNameScalar.type).toJson(writer, customScalarAdapters,
        value.name)
  }
}
