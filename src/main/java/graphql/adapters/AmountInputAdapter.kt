/*
 * Writes an AmountInput as a JSON field named amount, whose value is written by a, while reading
 * throws an IllegalStateException.
 */
package graphql.adapters

import app.graphql.input2.AmountInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.a
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AmountInputAdapter : Adapter<AmountInput> {
  /**
   * error() throws an IllegalStateException, so this adapter can only write.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmountInput =
      error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AmountInput,
  ) {
    writer.name("amount")

    a.toJson(writer, customScalarAdapters, value.amount)
  }
}
