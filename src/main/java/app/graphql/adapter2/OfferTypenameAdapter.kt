/*
 * Converts the offer's typed part. The __typename field is read on a first pass, and then the
 * reader is rewound so PositionStructureAdapter can parse the rest from the start of the same
 * object. The rewind only works because OfferAssetAdapter wraps this adapter in obj(true). Writing
 * emits __typename and then hands the same open object to PositionStructureAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters2.PositionStructureAdapter
import json.JsonWriter2
import operations.OfferQueryData

/**
 * Response adapter for [OfferQueryData.OfferTypename].
 */
object OfferTypenameAdapter: Adapter<OfferQueryData.OfferTypename> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferQueryData.OfferTypename {
        var names = RESPONSE_NAMES
        var _infTypename: String? = null

        // The loop exits on the first result other than 0, which is the index of "__typename".
        while (reader.selectName(names) == 0) {
            _infTypename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        }

        // reader.rewind() must run before the same reader goes to PositionStructureAdapter. Keep this
        // order.
        reader.rewind()
        val _vMaybeCompositeOffer = PositionStructureAdapter.fromJson(reader, customScalarAdapters)

        // An object lacking "__typename" throws a NullPointerException at the !!.
        return OfferQueryData.OfferTypename(_infTypename!!, _vMaybeCompositeOffer)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OfferQueryData.OfferTypename) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        PositionStructureAdapter.toJson(writer, customScalarAdapters, value.positionStructure)
    }
}
