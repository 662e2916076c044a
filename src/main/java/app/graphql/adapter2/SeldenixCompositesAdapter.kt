package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operations.OfferQueryData

/**
 * Response adapter for [OfferQueryData.SeldenixCompositesData].
 */
object SeldenixCompositesAdapter: Adapter<OfferQueryData.SeldenixCompositesData> {
    /**
     * Only one response key is matched. Any other name ends the read loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("seldenixComposites")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferQueryData.SeldenixCompositesData {
        val names = RESPONSE_NAMES
        var _infSeldenixComposite: OfferQueryData.SeldenixComposite? = null

        // The value is read each time "seldenixComposites" is the next name. If the key repeats, the
        // last value wins.
        while (reader.selectName(names) == 0) {
            _infSeldenixComposite = SeldenixCompositeAdapter.obj().fromJson(reader, customScalarAdapters) as OfferQueryData.SeldenixComposite
        }

        // Throws a NullPointerException when the response has no "seldenixComposites" key, because
        // this field is required.
        return OfferQueryData.SeldenixCompositesData(_infSeldenixComposite!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OfferQueryData.SeldenixCompositesData) {
        writer.name("seldenixComposites")
        // The key is always written. The value is handed as is to SeldenixCompositeAdapter.
        SeldenixCompositeAdapter.obj().toJson(writer, customScalarAdapters, value.seldenixComposites)
    }
}
