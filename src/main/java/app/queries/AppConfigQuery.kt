/*
 * Describes the AppConfig GraphQL query, which takes no variables and fetches the app
 * configuration: an optional experimentBoxes string and a list of key/value settings.
 * AppConfigAdapter reads the response into the Data, AppConfig and Setting classes.
 */
package app.queries

import app.graphql.adapters.AppConfigAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class AppConfigQuery : Query<AppConfigQuery.Data> {

  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun id(): String = OPERATION_ID
    override fun document(): String = DOCUMENT
    override fun name(): String = OPERATION_NAME
    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        // The query has no variables.
    }

    override fun adapter(): Adapter<Data> = AppConfigAdapter.obj()

    /**
     * With no variables, every instance asks for the same thing, so equality checks only the exact
     * runtime class, and a subclass instance is not equal. hashCode returns one value for all
     * instances, which stays consistent with this.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == AppConfigQuery::class.java

    override fun hashCode(): Int = AppConfigQuery::class.hashCode()

    data class Data(
        val appConfig: AppConfig
    ) : Query.Data

    data class AppConfig(
        val experimentBoxes: String?,
        val settings: List<Setting>
    )

    data class Setting(
        val key: String,
        val value: String,
    )

    companion object {
        private const val OPERATION_NAME: String = "AppConfig"
        private const val OPERATION_ID: String = "16b1a76cbe7dfcd2dcd142bd2c170d3a4d681a913fe5aff7d4b166a7d43944cc"

        /**
         * Only DOCUMENT is public. The name and id are reached through name() and id().
         */
        val DOCUMENT: String
            get() = "query AppConfig { appConfig { experimentBoxes settings { key value } } }"
    }
}
