package app.scalars

import app.json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2
import java.math.BigDecimal

object BigDecimalAdapter : b_2<BigDecimal> {

    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): BigDecimal = BigDecimal(reader.nextString()!!)

    override fun b(writer: JsonWriter2, customScalarAdapters: p_2, value: BigDecimal) = writeBigDecimal(writer, customScalarAdapters, value)

    fun writeBigDecimal(writer: JsonWriter2, customScalarAdapters: p_2, value: BigDecimal) {
        // toString may use exponent notation, e.g. 1E+3, which the BigDecimal constructor reads
        // back.
        writer.writeString(value.toString())
    }
}
