package data.remote

import apollo.ApolloClient
import com.apollographql.apollo3.api.Optional
import communication.actions.CommunicationFactory
import crm.CrmCommunication
import app.crm.CrmCommunicationFilter
import datasource.DataSource
import input.GraphQLShowcaseParamsInput
import input.NotificationFiltersInput
import javax.inject.Inject
import mappers.toRootShowcase
import mappers.toShowcase
import paging.Cursor
import app.queries.RootShowcasesQuery
import app.queries.ShowcaseQuery
import showcase.ShowcaseParamsInput
import showcase.ShowcaseUuidParams

class ApolloRepository @Inject constructor(
    private val apollo: ApolloClient,
    private val communicationFactory: CommunicationFactory,
) : DataSource {

    /**
     * Maps the variant onto (uuid, topicUuid, isSearch). Each id slot is non-null only for its own
     * variant, and isSearch is true only for SearchScreen. paramsInput reads first/second/third by
     * position, so reordering the Triple silently swaps fields.
     */
    private fun showcaseParamsInput(params: ShowcaseUuidParams) =
        Triple(
            Optional.c(if (params is ShowcaseUuidParams.Uuid) params.value else null),
            Optional.c(if (params is ShowcaseUuidParams.TopicUuid) params.value else null),
            Optional.c(params is ShowcaseUuidParams.SearchScreen),
        )

    private fun rootShowcaseParams(notificationFilters: List<CrmCommunication>) =
        RootShowcasesQuery(
            params = NotificationFiltersInput(
                notificationFilters = CrmCommunicationFilter.toFilterInputs(notificationFilters)
            )
        )

    private fun paramsInput(req: ShowcaseParamsInput): GraphQLShowcaseParamsInput {
        val params = showcaseParamsInput(req.showcaseUuidParams)
        return GraphQLShowcaseParamsInput(
            contentFilter = req.contentFilters?.selectedFilter?.types.orEmpty(),
            isSearch = params.third,
            notificationFilters = CrmCommunicationFilter.toFilterInputs(req.notificationFilters),
            topicUuid = params.second,
            uuid = params.first
        )
    }

    private fun krmShowcasesQueryParams(
        req: ShowcaseParamsInput,
        cursor: String?,
    ) = ShowcaseQuery(
        params = paramsInput(req),
        cursor = cursor,
    )

    /**
     * dataAssertNoErrors throws on GraphQL errors or missing data, so partial responses never
     * reach the mapper.
     */
    override suspend fun fetchItems(
        notificationFilters: List<CrmCommunication>,
    ) =
        apollo
            .query(rootShowcaseParams(notificationFilters))
            .execute()
            .dataAssertNoErrors
            .toRootShowcase(communicationFactory)

    /**
     * The query takes its notification filters from showcaseParams, while the mapper gets the
     * separate notificationFilters argument.
     */
    override suspend fun submitRequest(
        showcaseParams: ShowcaseParamsInput,
        cursor: Cursor,
        notificationFilters: List<CrmCommunication>,
    ) =
        apollo
            .query(krmShowcasesQueryParams(showcaseParams, cursor.value))
            .execute()
            .dataAssertNoErrors
            .toShowcase(
                selectedFilter = showcaseParams.contentFilters?.selectedFilter,
                notificationFilters = notificationFilters,
                communicationFactory = communicationFactory,
            )
}
