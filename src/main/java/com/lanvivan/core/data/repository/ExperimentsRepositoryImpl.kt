package com.lanvivan.core.data.repository

import app.queries.AppConfigQuery
import com.apollographql.apollo3.ApolloClient
import javax.inject.Inject
import javax.inject.Provider

/**
 * The experiments come with the app's configuration: its experiment boxes and its settings by key.
 */
class ExperimentsRepositoryImpl @Inject constructor(
    private val apollo: Provider<ApolloClient>,
) : ExperimentsRepository {

    override suspend fun getExperiments(): ExperimentsRepository.Experiments {
        val config = apollo.get().query(AppConfigQuery()).execute().dataAssertNoErrors.appConfig
        return ExperimentsRepository.Experiments(
            experimentBoxes = config.experimentBoxes.orEmpty(),
            experiments = config.settings.associate { it.key to it.value },
        )
    }
}
