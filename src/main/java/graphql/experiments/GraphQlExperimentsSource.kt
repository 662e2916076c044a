/*
 * Fetches experiment data over GraphQL. fetchExperiments builds an ExperimentsQuery from a fresh
 * geolocation input, the fixed request parameters and the optional experiment list. It runs the
 * query through the Apollo wrapper and converts a successful response with ExperimentsMapper.
 */
package graphql.experiments

import mapper.ExperimentsMapper
import com.yandex.plus.core.graphql.utils.GraphQlUtils
import query.ExperimentsQuery
import apollo.ApolloClientWrapper
import plus.request.GeoLocationInputFactory
import experiments.ExperimentData
import experiments.ExperimentsDataSource

internal class GraphQlExperimentsSource(
    private val apolloClientWrapper: ApolloClientWrapper,
    private val geoLocationInputFactory: GeoLocationInputFactory,
    private val experimentsMapper: ExperimentsMapper,
    private val experimentsRequestParams: Map<String, String>,
    private val requestedExperiments: List<String>?
) : ExperimentsDataSource {

    override suspend fun fetchExperiments(): Result<ExperimentData> {
        val query = ExperimentsQuery(
            location = GraphQlUtils.toInput(geoLocationInputFactory.createInput()),
            parameters = GraphQlUtils.toInput(experimentsRequestParams),
            experiments = GraphQlUtils.toInput(requestedExperiments),
        )
        // A failed Result from execute passes through unchanged. Result.map does not catch
        // exceptions, so an exception thrown by the mapper propagates to the caller.
        return apolloClientWrapper.execute(query).map { experimentsMapper.map(it) }
    }
}
