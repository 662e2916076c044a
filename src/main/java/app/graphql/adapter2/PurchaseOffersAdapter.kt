/*
 * Reads and writes the checkout additional offers object: an event session id, a list of offers,
 * optional passed steps and a title. fromJson collects the fields in whatever order they arrive,
 * then builds CheckoutQuery.CheckoutAdditionalOffers, and toJson writes them back in the fixed
 * order of responseNames. Each offer goes through WrappedFragmentAdapter, buffered by obj(true),
 * inside list().
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import operation.CheckoutQuery
import typeadapter.PassedUpsaleStepAdapter

/**
 * "passedSeldenixSteps" is the only optional field; the other three are required and throw on read
 * when absent.
 */
@Suppress("NAME_SHADOWING")
object PurchaseOffersAdapter : Adapter<CheckoutQuery.CheckoutAdditionalOffers> {
    /**
     * Positions here are the when branch numbers in fromJson: eventSessionId is 0, offers 1,
     * passedSeldenixSteps 2 and title 3.
     */
    private val responseNames = listOf("eventSessionId", "offers", "passedSeldenixSteps", "title")

    @Suppress("ReplaceGetOrSet")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CheckoutQuery.CheckoutAdditionalOffers {
        var eventSessionId: String? = null
        var offers: List<CheckoutQuery.Offer>? = null
        var passedSeldenixSteps: List<String>? = null
        var title: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> eventSessionId = StringAdapter.fromJson(reader, customScalarAdapters)
                // list() expects a JSON array and runs the object adapter on each element;
                // obj(true) buffers every offer object before WrappedFragmentAdapter reads it.
                1 -> offers = WrappedFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                // nullable() sits outside list(), so a JSON null for the whole field is accepted,
                // while each element inside the array goes straight to PassedUpsaleStepAdapter.
                2 -> passedSeldenixSteps = PassedUpsaleStepAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // passedSeldenixSteps skips the !!, so a missing value is kept as null instead of failing.
        return CheckoutQuery.CheckoutAdditionalOffers(
            eventSessionId = eventSessionId!!,
            offers = offers!!,
            passedSeldenixSteps = passedSeldenixSteps,
            title = title!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CheckoutQuery.CheckoutAdditionalOffers
    ) {
        writer.name("eventSessionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventSessionId)

        writer.name("offers")
        WrappedFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.offers)

        // The key is always written, with a null value when passedSeldenixSteps is null.
        writer.name("passedSeldenixSteps")
        PassedUpsaleStepAdapter.list().nullable().toJson(writer, customScalarAdapters, value.passedSeldenixSteps)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
