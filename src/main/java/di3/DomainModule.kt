package di3

import app.data.DataSource
import pay.analytics.DataSourceImpl
import alvavo.BelveRenAvatarFetcher

/**
 * Builds the data source from belveRen and the shared subscription id flow. It is created only when
 * first requested.
 */
internal class DomainModule(
    private val externalModule: ExternalModule,
) {

    /**
     * This is private and only reached through buildRepository, so it is never built unless the
     * repository is.
     */
    private val domainService: BelveRenAvatarFetcher by lazy {
        buildDomainService()
    }

    val repository: DataSource by lazy {
        buildRepository()
    }

    private fun buildDomainService(): BelveRenAvatarFetcher {
        return BelveRenAvatarFetcher(externalModule.belveRenInternal, externalModule.logger)
    }

    private fun buildRepository(): DataSource {
        return DataSourceImpl(
            subscriptionIdFlow = externalModule.internalDependencies.subscriptionIdHolder.flow,
            avatarFetcher = domainService,
            belveRenComponent = externalModule.belveRen,
        )
    }
}
