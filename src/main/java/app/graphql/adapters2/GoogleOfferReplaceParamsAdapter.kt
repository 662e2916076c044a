/*
 * Reads and writes StorePurchaseInfo as a JSON object with one field, googleOfferReplaceParams,
 * and hands the nested value to GoogleOfferReplaceParamsValueAdapter wrapped with obj() and
 * nullable(). Decoding collects the field in a loop and builds the result afterwards, while
 * encoding writes the field name and then its value.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object GoogleOfferReplaceParamsAdapter : Adapter<StorePurchaseInfo> {

    private val FIELD_NAMES = listOf("googleOfferReplaceParams")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StorePurchaseInfo {
        // Stays null when the field never appears, so the result then carries no offer replacement
        // parameters.
        var googleOfferReplaceParams: StorePurchaseInfo.GoogleOfferReplaceParams? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            googleOfferReplaceParams = GoogleOfferReplaceParamsValueAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
        }
        return StorePurchaseInfo(
            googleOfferReplaceParams = googleOfferReplaceParams,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: StorePurchaseInfo) {
        writer.name("googleOfferReplaceParams")
        GoogleOfferReplaceParamsValueAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.googleOfferReplaceParams)
    }
}
