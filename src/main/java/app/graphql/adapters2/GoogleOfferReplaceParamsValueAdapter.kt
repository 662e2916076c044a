/*
 * Converts the replace parameters of a Google offer purchase between JSON and
 * StorePurchaseInfo.GoogleOfferReplaceParams. fromJson collects purchaseToken and strategy in
 * whatever order the object lists them, and hands the strategy value to
 * GoogleOfferReplaceStrategyAdapter. toJson writes both fields back, always purchaseToken first.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.GOOGLE_OFFER_REPLACE_STRATEGY
import graphql.adapters.GoogleOfferReplaceStrategyAdapter
import json.JsonWriter2

object GoogleOfferReplaceParamsValueAdapter : Adapter<StorePurchaseInfo.GoogleOfferReplaceParams> {
    /**
     * selectName returns a name's position in this list, 0 for purchaseToken and 1 for strategy,
     * and the when branches below depend on that order.
     */
    private val RESPONSE_NAMES = listOf("purchaseToken", "strategy")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StorePurchaseInfo.GoogleOfferReplaceParams {
        var purchaseToken: String? = null
        var strategy: GOOGLE_OFFER_REPLACE_STRATEGY? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> purchaseToken = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> strategy = GoogleOfferReplaceStrategyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A key missing from the object leaves its variable null, so !! throws
        // NullPointerException instead of building a partial value.
        return StorePurchaseInfo.GoogleOfferReplaceParams(
            purchaseToken = purchaseToken!!,
            strategy = strategy!!,
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: StorePurchaseInfo.GoogleOfferReplaceParams,
    ) {
        // Only names and values are written here; opening and closing the enclosing object is left
        // to the caller.
        writer.name("purchaseToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.purchaseToken)
        writer.name("strategy")
        GoogleOfferReplaceStrategyAdapter.toJson(writer, customScalarAdapters, value.strategy)
    }
}
