/*
 * Converts a CompositeOffer to and from a JSON object with nine fields. fromJson reads the fields
 * in whatever order they arrive, routing each one by its index in FIELD_NAMES to a scalar, enum or
 * nested object adapter, then builds the offer once selectName stops matching. toJson writes all
 * nine names back in FIELD_NAMES order with the same adapter chains, so both directions must be
 * kept in step when a field is added or changed.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.COMPOSITE_OFFER_STRUCTURE_TYPE
import graphql.adapters.CompositeOfferStructureTypeAdapter

object PositionStructureAdapter : Adapter<CompositeOffer> {
    /**
     * Position in this list is the index selectName returns, so the branches of the when in
     * fromJson must follow this order; inserting a name shifts every later branch.
     */
    private val FIELD_NAMES = listOf(
        "positionId",
        "structureType",
        "forActiveTariff",
        "tariffOffer",
        "optionOffers",
        "legalInfo",
        "invoices",
        "asset",
        "silentInvoiceAvailable",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CompositeOffer {
        // Each field starts as null so that a name missing from the JSON can be told apart when
        // the offer is built.
        var positionId: String? = null
        var structureType: COMPOSITE_OFFER_STRUCTURE_TYPE? = null
        var forActiveTariff: CompositeOffer.ForActiveTariff? = null
        var tariffOffer: CompositeOffer.TariffOffer? = null
        var optionOffers: List<CompositeOffer.OptionOffer?>? = null
        var legalInfo: CompositeOffer.LegalInfo? = null
        var invoices: List<CompositeOffer.Invoice>? = null
        var asset: CompositeOffer.Asset? = null
        var silentInvoiceAvailable: Boolean? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> positionId = StringAdapter
                    .fromJson(reader, customScalarAdapters)

                1 -> structureType = CompositeOfferStructureTypeAdapter
                    .fromJson(reader, customScalarAdapters)

                2 -> forActiveTariff = NameAdapter2.obj().nullable()
                    .fromJson(reader, customScalarAdapters)

                // obj(true) buffers the nested object, letting its adapter rewind and read it more
                // than once; obj() without the flag reads it in a single pass.
                3 -> tariffOffer = TypenameValueAdapter3.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)

                // Adapters apply inside out: each entry may be null, but the list itself is not
                // wrapped in nullable(), so the list is required.
                4 -> optionOffers = OptionOfferAdapter.obj(true).nullable().list()
                    .fromJson(reader, customScalarAdapters)

                5 -> legalInfo = TypedRefAdapter2.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)

                // Here neither the list nor its entries may be null.
                6 -> invoices = PriceInfoAdapter.obj().list()
                    .fromJson(reader, customScalarAdapters)

                7 -> asset = ButtonTextAdapter.obj()
                    .fromJson(reader, customScalarAdapters)

                8 -> silentInvoiceAvailable = BooleanAdapter
                    .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // Six fields go through !!, so an object missing, say, "invoices" throws
        // NullPointerException, while a missing "legalInfo" just leaves that field null.
        return CompositeOffer(
            positionId = positionId!!,
            structureType = structureType!!,
            forActiveTariff = forActiveTariff,
            tariffOffer = tariffOffer,
            optionOffers = optionOffers!!,
            legalInfo = legalInfo,
            invoices = invoices!!,
            asset = asset!!,
            silentInvoiceAvailable = silentInvoiceAvailable!!,
        )
    }

    /**
     * Every name is written even when its value is null, so nullable fields come out as explicit
     * JSON nulls rather than being left out.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompositeOffer,
    ) {
        // Fields are emitted into an object the caller has already opened; this method writes no
        // braces of its own.
        writer.name("positionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.positionId)
        writer.name("structureType")
        CompositeOfferStructureTypeAdapter.toJson(
            writer,
            customScalarAdapters,
            value.structureType,
        )
        writer.name("forActiveTariff")
        NameAdapter2.obj().nullable()
            .toJson(writer, customScalarAdapters, value.forActiveTariff)
        writer.name("tariffOffer")
        TypenameValueAdapter3.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.tariffOffer)
        writer.name("optionOffers")
        OptionOfferAdapter.obj(true).nullable().list()
            .toJson(writer, customScalarAdapters, value.optionOffers)
        writer.name("legalInfo")
        TypedRefAdapter2.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.legalInfo)
        writer.name("invoices")
        PriceInfoAdapter.obj().list()
            .toJson(writer, customScalarAdapters, value.invoices)
        writer.name("asset")
        ButtonTextAdapter.obj()
            .toJson(writer, customScalarAdapters, value.asset)
        writer.name("silentInvoiceAvailable")
        BooleanAdapter
            .toJson(writer, customScalarAdapters, value.silentInvoiceAvailable)
    }
}
