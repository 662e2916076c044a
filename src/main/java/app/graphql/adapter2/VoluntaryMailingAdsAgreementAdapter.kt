/*
 * Wraps one required voluntaryMailingAdsAgreement object and passes its content to
 * AgreementWrapperAdapter through obj() in both directions.
 */
package app.graphql.adapter2

import app.graphql.operation2.LanguageInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object VoluntaryMailingAdsAgreementAdapter : com.apollographql.apollo3.api.Adapter<LanguageInput.VoluntaryMailingAdsAgreement> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LanguageInput.VoluntaryMailingAdsAgreement {
        var voluntaryMailingAdsAgreement: LanguageInput.AgreementWrapper? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens the nested object around AgreementWrapperAdapter, which reads only
                // keys. Without nullable(), a JSON null is not accepted.
                0 -> voluntaryMailingAdsAgreement = AgreementWrapperAdapter.obj().fromJson(reader, customScalarAdapters) as LanguageInput.AgreementWrapper?
                else -> break@loop
            }
        }
        // An absent key leaves null, so !! throws. An inner null agreement is still allowed by
        // AgreementWrapperAdapter.
        return LanguageInput.VoluntaryMailingAdsAgreement(
            voluntaryMailingAdsAgreement = voluntaryMailingAdsAgreement!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: LanguageInput.VoluntaryMailingAdsAgreement
    ) {
        // The key is always written.
        writer.name("voluntaryMailingAdsAgreement")
        AgreementWrapperAdapter.obj().toJson(writer, customScalarAdapters, value.voluntaryMailingAdsAgreement)
    }

    private val RESPONSE_NAMES = listOf("voluntaryMailingAdsAgreement")
}
