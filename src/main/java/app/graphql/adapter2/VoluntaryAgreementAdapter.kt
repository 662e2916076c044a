/*
 * Converts LanguageInput.Agreement to and from JSON: a default mailing-agreement status, a text
 * logic value and a nested text object. The two enum-typed fields go through their own enum
 * adapters, and text goes through TextPartsAdapter wrapped by obj() for its nested object. All
 * three fields are required when reading, and toJson writes them in the order of responseNames.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.VOLUNTARY_AGREEMENT_TEXT_LOGIC
import com.yandex.plus.core.graphql.type.VOLUNTARY_MAILING_AGREEMENT_STATUS
import json.JsonWriter2
import app.graphql.operation2.LanguageInput
import graphql.adapters.VoluntaryAgreementTextLogicAdapter
import graphql.adapters.VoluntaryMailingAgreementStatusAdapter

@Suppress("NAME_SHADOWING")
object VoluntaryAgreementAdapter : Adapter<LanguageInput.Agreement> {
    /**
     * The order must match the when branches: index 0 fills agreementDefaultStatus, 1 fills logic
     * and 2 fills text.
     */
    private val responseNames = listOf("agreementDefaultStatus", "logic", "text")

    @Suppress("ReplaceGetOrSet")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LanguageInput.Agreement {
        var agreementDefaultStatus: VOLUNTARY_MAILING_AGREEMENT_STATUS? = null
        var logic: VOLUNTARY_AGREEMENT_TEXT_LOGIC? = null
        var text: LanguageInput.TextParts? = null

        // A key repeated in the input overwrites the earlier value, and the loop ends on any
        // result outside 0 to 2.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> agreementDefaultStatus = VoluntaryMailingAgreementStatusAdapter.fromJson(reader, customScalarAdapters)
                1 -> logic = VoluntaryAgreementTextLogicAdapter.fromJson(reader, customScalarAdapters)
                2 -> text = TextPartsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing status, logic or text makes the matching !! throw NullPointerException, so no
        // partial agreement is built.
        return LanguageInput.Agreement(
            agreementDefaultStatus = agreementDefaultStatus!!,
            logic = logic!!,
            text = text!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: LanguageInput.Agreement
    ) {
        writer.name("agreementDefaultStatus")
        VoluntaryMailingAgreementStatusAdapter.toJson(writer, customScalarAdapters, value.agreementDefaultStatus)

        writer.name("logic")
        VoluntaryAgreementTextLogicAdapter.toJson(writer, customScalarAdapters, value.logic)

        writer.name("text")
        TextPartsAdapter.obj().toJson(writer, customScalarAdapters, value.text)

    }
}
