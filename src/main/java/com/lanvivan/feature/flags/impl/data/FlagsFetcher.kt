package com.lanvivan.feature.flags.impl.data

import O3.b_2
import app.flags.RawFlags
import app.queries.AppConfigQuery
import javax.inject.Inject
import javax.inject.Provider

internal class FlagsFetcher @Inject constructor(
    private val apollo: Provider<b_2>,
) {

    suspend fun fetchFlags(): RawFlags {
        val response = apollo.get().n(AppConfigQuery()).b()
        val data = response.a()
        return data.appConfig.mapResponse()
    }

    private fun AppConfigQuery.AppConfig.mapResponse(): RawFlags {
        val flagBoxes = experimentBoxes.orEmpty()
        val flags = settings.associate { it.key to it.value }
        return RawFlags(flagBoxes, flags)
    }
}
