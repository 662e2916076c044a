/*
 * Reads and writes an ExternalOffers object. Its single required field, externalCompositeOffers,
 * holds a BatchOffers nested as its own JSON object and handled by BatchPositionAdapter in both
 * directions.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import operations.EventData.BatchOffers
import operations.EventData.ExternalOffers

object ExternalCompositeOffersAdapter : Adapter<ExternalOffers> {
    private val RESPONSE_NAMES = listOf(
        "externalCompositeOffers"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalOffers {
        var _externalCompositeOffers: BatchOffers? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() begins and ends the nested object around BatchPositionAdapter, which
                // itself handles only the field names inside it.
                0 -> _externalCompositeOffers = BatchPositionAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If externalCompositeOffers is missing from the input, the !! throws
        // NullPointerException.
        return ExternalOffers(
            externalCompositeOffers = _externalCompositeOffers!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalOffers) {
        writer.name("externalCompositeOffers")
            BatchPositionAdapter.obj().toJson(writer, customScalarAdapters, value.externalCompositeOffers)
    }
}
