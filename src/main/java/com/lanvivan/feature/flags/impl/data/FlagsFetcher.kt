/*
 * Runs the app-config GraphQL query through Apollo and turns the returned config into RawFlags,
 * made of the experiment boxes and a key-to-value map of settings.
 */
package com.lanvivan.feature.flags.impl.data

import com.apollographql.apollo3.ApolloClient
import app.flags.RawFlags
import app.queries.AppConfigQuery
import javax.inject.Inject
import javax.inject.Provider

internal class FlagsFetcher @Inject constructor(
    private val apollo: Provider<ApolloClient>,
) {

    suspend fun fetchFlags(): RawFlags {
        val response = apollo.get().query(AppConfigQuery()).execute()
        val data = response.dataAssertNoErrors
        return data.appConfig.mapResponse()
    }

    private fun AppConfigQuery.AppConfig.mapResponse(): RawFlags {
        val flagBoxes = experimentBoxes.orEmpty()
        // If two settings share a key, associate keeps the later value.
        val flags = settings.associate { it.key to it.value }
        return RawFlags(flagBoxes, flags)
    }
}
