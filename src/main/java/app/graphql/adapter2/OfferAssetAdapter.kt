/*
 * Maps the offer response object to OfferQueryData.OfferData by matching each field name against
 * RESPONSE_NAMES and sending its value to a nested adapter. The "offer" and "storePurchaseInfo"
 * objects go through obj(true), which buffers them for adapters that rewind. "asset" goes through
 * plain obj(). On output the three keys are always written in list order, with storePurchaseInfo
 * allowed to be null.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operations.OfferQueryData
import app.graphql.adapters2.BannerContentAdapter
import app.graphql.adapters2.OptionOfferDetails

/**
 * Response adapter for [OfferQueryData.OfferData].
 */
object OfferAssetAdapter: Adapter<OfferQueryData.OfferData> {
    private val RESPONSE_NAMES: List<String> = listOf("offer", "asset", "storePurchaseInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferQueryData.OfferData {
        var names = RESPONSE_NAMES
        var _infOffer: OfferQueryData.OfferTypename? = null
        var _infAsset: OptionOfferDetails? = null
        var _infStorePurchaseInfo: OfferQueryData.StorePurchaseInfo? = null

        while (true) {
            // selectName returns the position of the next name in RESPONSE_NAMES. For example,
            // "asset" gives 1 and "storePurchaseInfo" gives 2, and any other result leaves the
            // loop.
            when (reader.selectName(names)) {
                0 -> _infOffer = OfferTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters) as OfferQueryData.OfferTypename
                1 -> _infAsset = BannerContentAdapter.obj().fromJson(reader, customScalarAdapters) as OptionOfferDetails
                // nullable() lets a JSON null, or a missing key, leave this field as null instead
                // of failing.
                2 -> _infStorePurchaseInfo = StorePurchaseInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) as OfferQueryData.StorePurchaseInfo?

                else -> break
            }
        }

        // "offer" and "asset" are required: if either was never read, the !! throws a
        // NullPointerException. storePurchaseInfo is passed through as null.
        return OfferQueryData.OfferData(_infOffer!!, _infAsset!!, _infStorePurchaseInfo)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OfferQueryData.OfferData) {
        writer.name("offer")
        OfferTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.offer)
        writer.name("asset")
        BannerContentAdapter.obj().toJson(writer, customScalarAdapters, value.asset)
        writer.name("storePurchaseInfo")
        // When value.storePurchaseInfo is null, nullable() writes a JSON null under the key rather
        // than dropping it.
        StorePurchaseInfoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.storePurchaseInfo)
    }
}
