/*
 * Fetches experiments from the remote API and returns them as a Result of PlusExperiments. The
 * request carries the configured experiment names and request params with no partner ID. The
 * response's result field is taken through mapNotNullCatching and handed to the result processor.
 * It is then mapped by a mapper built from the same names and converted to a Kotlin Result.
 */
package experiments.data

import app.serializers.NetworkExperimentsRequestModel
import com.yandex.plus.home.datasource.openapi.apis.ExperimentsControllerApi
import datasource.ExperimentsDataSource
import network3.ResultProcessor
import network.map
import network.mapNotNullCatching
import network.toResult
import plus.experiments.PlusExperiments

internal class ExperimentsRemoteDataSource(
    private val experimentsControllerApi: ExperimentsControllerApi,
    private val plusNetworkResponseProcessor: ResultProcessor,
    private val experimentNames: List<Long>?,
    private val experimentsRequestParams: Map<String, String>,
) : ExperimentsDataSource {

    /**
     * Shares the name list with the request, so a non-empty list is also what gets reported as
     * test IDs.
     */
    private val mapper = ExperimentsModelMapper(experimentNames)

    override suspend fun fetchExperiments(): Result<PlusExperiments> {
        val request = NetworkExperimentsRequestModel(experimentsNames = experimentNames, partnerId = null, experimentParams = experimentsRequestParams)
        return ResultProcessor.process(
            experimentsControllerApi.getExperiments(request).mapNotNullCatching { it.result },
            plusNetworkResponseProcessor
        )
            .map(mapper::mapModel)
            .toResult()
    }
}
