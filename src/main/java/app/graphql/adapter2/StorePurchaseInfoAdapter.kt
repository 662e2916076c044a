/*
 * Reads the store purchase info in two steps over one object. First __typename is taken, then the
 * reader is rewound so GoogleOfferReplaceParamsAdapter can read the replace-parameters part from
 * the start of the same object. OfferAssetAdapter reaches this through obj(true).nullable(), which
 * buffers the object for that rewind and handles a null before this adapter runs. Writing emits
 * __typename and then that adapter's fields into the same object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters2.GoogleOfferReplaceParamsAdapter
import json.JsonWriter2
import operations.OfferQueryData

/**
 * Response adapter for [OfferQueryData.StorePurchaseInfo].
 */
object StorePurchaseInfoAdapter: Adapter<OfferQueryData.StorePurchaseInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferQueryData.StorePurchaseInfo {
        var names = RESPONSE_NAMES
        var _infTypename: String? = null

        // The loop ends on the first result other than 0, where 0 is the index of "__typename".
        while (reader.selectName(names) == 0) {
            _infTypename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        }

        // reader.rewind() must come before GoogleOfferReplaceParamsAdapter reads the same reader.
        // Reordering these two calls changes what that adapter sees.
        reader.rewind()
        val _vGoogleOfferReplaceParams = GoogleOfferReplaceParamsAdapter.fromJson(reader, customScalarAdapters)

        // The !! makes "__typename" mandatory and throws a NullPointerException when it is absent.
        return OfferQueryData.StorePurchaseInfo(_infTypename!!, _vGoogleOfferReplaceParams)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OfferQueryData.StorePurchaseInfo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // GoogleOfferReplaceParamsAdapter writes no separate key, so its fields share this object
        // with "__typename".
        GoogleOfferReplaceParamsAdapter.toJson(writer, customScalarAdapters, value.googleOfferReplaceParams)
    }
}
