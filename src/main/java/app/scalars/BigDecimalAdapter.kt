/*
 * Maps a BigDecimal scalar to and from a JSON string, keeping its exact digits.
 */
package app.scalars

import app.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import java.math.BigDecimal

object BigDecimalAdapter : Adapter<BigDecimal> {

    /**
     * A JSON null fails on the !!, so the field must hold a string.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BigDecimal = BigDecimal(reader.nextString()!!)

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BigDecimal) = writeBigDecimal(writer, customScalarAdapters, value)

    fun writeBigDecimal(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BigDecimal) {
        // toString can use exponent form; for example, BigDecimal("1E+3") writes "1E+3", which
        // parses back to an equal value.
        writer.value(value.toString())
    }
}
