/*
 * Converts a TextContainer to and from GraphQL response JSON. fromJson walks the object's keys and
 * uses the index that selectName returns from RESPONSE_KEYS to pick the adapter for each field. It
 * builds the TextContainer once a result outside 0–13 ends the loop, and toJson writes the same
 * fourteen fields back by name. Plain values go through Apollo's built-in adapters, custom scalars
 * through adapters looked up in customScalarAdapters, and nested values through other adapters.
 * The order of RESPONSE_KEYS and the numbers of the when branches must stay in step.
 */
package app.graphql.adapters2

import app.graphql.input2.OfferNameScalar
import app.graphql.input2.StringToStringMapScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.SELDENIX_STEP_VIEW
import com.yandex.plus.core.graphql.type.SELDENIX_TYPE_VIEW
import graphql.adapters.SeldenixStepViewAdapter
import graphql.adapters.SeldenixTypeViewAdapter
import json.JsonWriter2

object CommonOverlayAdapter2 : Adapter<TextContainer> {

    /**
     * Reads names without opening an object, so the reader must already be inside one. Every field
     * starts null, and a key seen twice keeps its last value.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TextContainer {
        // The locals are nullable so that a missing key can be told apart from a present one;
        // disclaimer is the only one allowed to stay null in the result.
        var seldenixStep: SELDENIX_STEP_VIEW? = null
        var seldenixType: SELDENIX_TYPE_VIEW? = null
        var benefits: List<TextItem2?>? = null
        var disclaimer: String? = null
        var isAvailable: Boolean? = null
        var isSelected: Boolean? = null
        var offersToReplace: List<String>? = null
        var title: String? = null
        var text: String? = null
        var additionalText: String? = null
        var iconImages: Map<String, Any?>? = null
        var positionId: String? = null
        var offersBatchId: String? = null
        var offerName: String? = null
        while (true) {
            // Example: for the key "title", selectName returns 11, its position in RESPONSE_KEYS,
            // so the title branch reads the string value.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> additionalText = StringAdapter.fromJson(reader, customScalarAdapters)
                // Reads a list that must be present; each element may be null and is otherwise
                // read as a TextItem object.
                1 -> benefits = TextItemAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                2 -> disclaimer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> iconImages = customScalarAdapters.responseAdapterFor<Map<String, Any?>>(StringToStringMapScalar.type)
                    .fromJson(reader, customScalarAdapters)
                4 -> isAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> isSelected = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> offerName = customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type)
                    .fromJson(reader, customScalarAdapters)
                7 -> offersBatchId = StringAdapter.fromJson(reader, customScalarAdapters)
                // Reads a non-null list whose elements each go through the same custom scalar
                // adapter as offerName.
                8 -> offersToReplace = customScalarAdapters.responseAdapterFor<String>(
                    OfferNameScalar.type
                ).list().fromJson(reader, customScalarAdapters)
                9 -> positionId = StringAdapter.fromJson(reader, customScalarAdapters)
                10 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                11 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                12 -> seldenixStep = SeldenixStepViewAdapter.fromJson(reader, customScalarAdapters)
                13 -> seldenixType = SeldenixTypeViewAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // The arguments are positional, so their order must match TextContainer's
                    // constructor. Each !! throws a NullPointerException if its key never
                    // appeared, for example in a response without "title"; disclaimer is passed as
                    // it is.
                    return TextContainer(
                        additionalText!!,
                        benefits!!,
                        disclaimer,
                        iconImages!!,
                        isAvailable!!,
                        isSelected!!,
                        offerName!!,
                        offersBatchId!!,
                        offersToReplace!!,
                        positionId!!,
                        text!!,
                        title!!,
                        seldenixStep!!,
                        seldenixType!!
                    )
                }
            }
        }
    }

    /**
     * Writes only names and values, with no beginObject or endObject, so the caller has to open
     * and close the enclosing object. Fields go out in RESPONSE_KEYS order, and a null disclaimer
     * is written through NullableStringAdapter.
     */
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: TextContainer
    ) {
        writer.name("additionalText")
        StringAdapter.toJson(writer, customScalarAdapters, value.additionalText)
        writer.name("benefits")
        // Uses the same adapter chain as fromJson, so a written list reads back the same way, null
        // elements included.
        TextItemAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.benefits)
        writer.name("disclaimer")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclaimer)
        writer.name("iconImages")
        customScalarAdapters.responseAdapterFor<Map<String, Any?>>(StringToStringMapScalar.type)
            .toJson(writer, customScalarAdapters, value.iconImages)
        writer.name("isAvailable")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAvailable)
        writer.name("isSelected")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isSelected)
        writer.name("offerName")
        customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type)
            .toJson(writer, customScalarAdapters, value.offerName)
        writer.name("offersBatchId")
        StringAdapter.toJson(writer, customScalarAdapters, value.offersBatchId)
        writer.name("offersToReplace")
        customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type).list()
            .toJson(writer, customScalarAdapters, value.offersToReplace)
        writer.name("positionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.positionId)
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("seldenixStep")
        SeldenixStepViewAdapter.toJson(writer, customScalarAdapters, value.seldenixStep)
        writer.name("seldenixType")
        SeldenixTypeViewAdapter.toJson(writer, customScalarAdapters, value.seldenixType)
    }

    /**
     * Positions here are the numbers matched in fromJson. Reordering or inserting an entry without
     * renumbering the branches sends values to the wrong fields.
     */
    private val RESPONSE_KEYS: List<String> = listOf(
        "additionalText",
        "benefits",
        "disclaimer",
        "iconImages",
        "isAvailable",
        "isSelected",
        "offerName",
        "offersBatchId",
        "offersToReplace",
        "positionId",
        "text",
        "title",
        "seldenixStep",
        "seldenixType"
    )
}
