/*
 * Describes one Apollo query for the contacts page. The instance carries the three variables,
 * serializeVariables hands it to ServiceThemeInputAdapter, and CollectUserContactsAdapter reads
 * the answer into Data. Document, name and id are companion constants, so instances differ only in
 * their variables; as a data class, two instances with equal variables are equal.
 */
package operation

import app.graphql.adapter2.CollectUserContactsAdapter
import app.graphql.adapter2.ServiceThemeInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * The page that collects the user's contacts for a service, in the given language and theme.
 */
data class CollectUserContactsQuery(
    val language: Any,
    val serviceName: String,
    val theme: String,
) : Query<CollectUserContactsQuery.Data> {

    /**
     * Roots the answer at a field named data whose type is Query.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes language, serviceName and theme for $language, $serviceName and $theme; the document
     * marks all three String!, so none may be left out.
     */
    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        ServiceThemeInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CollectUserContactsAdapter.obj()

    data class Data(
        val collectUserContacts: CollectUserContacts,
    ) : Query.Data

    /**
     * alreadyCollected tells that the contacts were given before, so the page may be skipped.
     */
    data class CollectUserContacts(
        val webViewUrl: String,
        val skipText: String,
        val alreadyCollected: Boolean,
    )

    companion object {
        const val OPERATION_ID: String = "16378262877349c36d13d1634e2dda387852db546aa8078eaafead47bf990f00"

        /**
         * Built on each read; ${'$'} puts a literal dollar sign in the text, so Kotlin does not
         * treat $language as a string template.
         */
        val OPERATION_DOCUMENT: String
            get() = "query CollectUserContacts(${'$'}language: String!, ${'$'}serviceName: String!, ${'$'}theme: String!) { collectUserContacts(language: ${'$'}language, serviceName: ${'$'}serviceName, theme: ${'$'}theme) { webViewUrl skipText alreadyCollected } }"

        const val OPERATION_NAME: String = "CollectUserContacts"
    }
}
