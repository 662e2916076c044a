/*
 * Converts a success screen's required title and optional message between JSON and
 * CompositeOfferDetails2.SuccessScreen. fromJson reads the named fields in any order until
 * selectName gives an index with no branch, then builds the object. toJson writes title and then
 * message.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TitleMessageAdapter : Adapter<CompositeOfferDetails2.SuccessScreen> {
    /**
     * Positions match the when branches in fromJson: 0 is title and 1 is message.
     */
    private val RESPONSE_NAMES = listOf(
        "title",
        "message"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CompositeOfferDetails2.SuccessScreen {
        var title: String? = null
        var message: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableStringAdapter maps JSON null to null, so a null or absent message both
                // yield null.
                1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // title is required: if it never appeared, title!! throws NullPointerException.
        return CompositeOfferDetails2.SuccessScreen(
            title = title!!,
            message = message
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CompositeOfferDetails2.SuccessScreen,
    ) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
