/*
 * Defines the query for the voluntary mailing and ads agreement, with one language variable. The
 * Query methods hand Apollo the operation's id, document text and name. Variables are serialized
 * through LanguageInputAdapter2, and the response is parsed through
 * VoluntaryMailingAdsAgreementAdapter into the nested data classes below. Those classes follow the
 * selection in OPERATION_DOCUMENT: a wrapper, an optional agreement, its text with parts, and a
 * link for highlight parts.
 */
package app.graphql.operation2

import app.graphql.adapter2.LanguageInputAdapter2
import app.graphql.adapter2.VoluntaryMailingAdsAgreementAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.VOLUNTARY_AGREEMENT_TEXT_LOGIC
import com.yandex.plus.core.graphql.type.VOLUNTARY_MAILING_AGREEMENT_STATUS
import json.JsonWriter2

/**
 * The voluntary mailing and ads agreement, with its text, in the given language.
 */
data class LanguageInput(
    val language: Any,
) : Query<LanguageInput.VoluntaryMailingAdsAgreement> {

    /**
     * The root field is a fixed object named data of type Query. It marks where the response
     * starts and carries no arguments.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The whole query object is passed to LanguageInputAdapter2, which writes the variables from
     * it.
     */
    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        LanguageInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the data adapter so that it opens and closes the response object itself.
     */
    override fun adapter(): Adapter<VoluntaryMailingAdsAgreement> = VoluntaryMailingAdsAgreementAdapter.obj()

    /**
     * The root data of the query.
     */
    data class VoluntaryMailingAdsAgreement(
        val voluntaryMailingAdsAgreement: AgreementWrapper,
    ) : Query.Data

    /**
     * agreement is nullable, so a response with no agreement for the language still parses into
     * this wrapper.
     */
    data class AgreementWrapper(
        val agreement: Agreement?,
    )

    data class Agreement(
        val agreementDefaultStatus: VOLUNTARY_MAILING_AGREEMENT_STATUS,
        val logic: VOLUNTARY_AGREEMENT_TEXT_LOGIC,
        val text: TextParts,
    )

    /**
     * The text with its parts; a part that is a highlighted link carries it in textLink.
     */
    data class TextParts(
        val text: String,
        val parts: List<ReferencePart?>,
    )

    /**
     * In the document, name, text and url are selected only for parts whose __typename is
     * DecoratedTextReferencePartHighlight, so textLink is null for any other part type. The list
     * may also hold null parts.
     */
    data class ReferencePart(
        val __typename: String,
        val textLink: TextLink?,
    )

    data class TextLink(
        val name: String,
        val text: String,
        val url: String,
    )

    companion object {
        const val OPERATION_ID: String = "7987d522d14b59fc8f1c757b15345dd154b84d0ed62ab036770fb6eff52eee77"

        /**
         * The $ is written as ${'$'} because a bare $ would start a Kotlin string template. The
         * document declares language as String! while the property is typed Any.
         */
        val OPERATION_DOCUMENT: String
            get() = "query VoluntaryAgreement(${'$'}language: String!) { voluntaryMailingAdsAgreement { agreement(language: ${'$'}language) { agreementDefaultStatus logic text { text parts { __typename ... on DecoratedTextReferencePartHighlight { name text url } } } } } }"

        const val OPERATION_NAME: String = "VoluntaryAgreement"
    }
}
