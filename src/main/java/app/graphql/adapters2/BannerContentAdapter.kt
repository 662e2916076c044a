/*
 * Converts a JSON object to and from OptionOfferDetails with Apollo's streaming JsonReader and
 * JsonWriter. fromJson matches each incoming name against RESPONSE_NAMES and stores the decoded
 * value in a nullable local. It builds the result only after the loop ends, so the order of fields
 * in the JSON does not matter. Strings use Apollo's built-in adapters, payload, image and
 * offerName use adapters looked up in customScalarAdapters, and option and backgroundTv use nested
 * object adapters. toJson writes all nine fields in a fixed order but opens no object itself, so
 * the caller must already be inside one.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.input2.OfferNameScalar
import app.graphql.input2.StringToStringMapScalar

internal object BannerContentAdapter : Adapter<OptionOfferDetails> {

    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson are keyed to those positions, so reordering or inserting a name means renumbering
     * the branches.
     */
    private val RESPONSE_NAMES = listOf(
        "title",
        "text",
        "description",
        "additionText",
        "payload",
        "image",
        "offerName",
        "option",
        "backgroundTv"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OptionOfferDetails {
        // Every local starts null so that, after the loop, a field that never arrived can be told
        // apart; for title, image, offerName and option that null later trips a !!.
        var plank_title: String? = null
        var plank_text: String? = null
        var plank_description: String? = null
        var plank_additionText: String? = null
        var plank_payload: Map<String, String>? = null
        var plank_image: Map<String, String?>? = null
        var plank_offerName: String? = null
        var plank_option: OptionOfferDetails.Option? = null
        var plank_backgroundTv: OptionOfferDetails.BackgroundTv? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // title is read with the non-null StringAdapter, unlike text, description and
                // additionText below, which accept a JSON null.
                0 -> plank_title = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> plank_text = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> plank_description = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                3 -> plank_additionText = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // payload wraps the looked-up scalar adapter in nullable(), so a JSON null yields
                // null without reaching the scalar adapter; image below uses the same scalar type
                // without that wrapper.
                4 -> plank_payload =
                    customScalarAdapters.responseAdapterFor<Map<String, String>>(StringToStringMapScalar.type).nullable()
                        .fromJson(reader, customScalarAdapters)

                5 -> plank_image = customScalarAdapters.responseAdapterFor<Map<String, String?>>(StringToStringMapScalar.type)
                    .fromJson(reader, customScalarAdapters)

                6 -> plank_offerName = customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type)
                    .fromJson(reader, customScalarAdapters)

                7 -> plank_option = NameAdapter.obj()
                    .fromJson(reader, customScalarAdapters)

                // obj(true) asks Apollo to buffer the nested object before TypenameValueAdapter
                // reads it, and nullable() lets a JSON null leave backgroundTv null.
                8 -> plank_backgroundTv =
                    TypenameValueAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A required field missing from the JSON throws NullPointerException here: an object
        // carrying only title and option, for example, fails at image, the first !! that meets a
        // null.
        return OptionOfferDetails(
            title = plank_title!!,
            text = plank_text,
            description = plank_description,
            additionText = plank_additionText,
            payload = plank_payload,
            image = plank_image!!,
            offerName = plank_offerName!!,
            option = plank_option!!,
            backgroundTv = plank_backgroundTv
        )
    }

    /**
     * Each adapter here must match the one fromJson uses for the same field, nullable() wrappers
     * included, so that what is written reads back the same way.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OptionOfferDetails
    ) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

        writer.name("additionText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionText)

        writer.name("payload")
        customScalarAdapters.responseAdapterFor<Map<String, String>>(StringToStringMapScalar.type).nullable()
            .toJson(writer, customScalarAdapters, value.payload)

        writer.name("image")
        customScalarAdapters.responseAdapterFor<Map<String, String?>>(StringToStringMapScalar.type)
            .toJson(writer, customScalarAdapters, value.image)

        writer.name("offerName")
        customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type)
            .toJson(writer, customScalarAdapters, value.offerName)

        writer.name("option")
        NameAdapter.obj().toJson(writer, customScalarAdapters, value.option)

        writer.name("backgroundTv")
        TypenameValueAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.backgroundTv)
    }
}
