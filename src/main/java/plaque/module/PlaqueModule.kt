/*
 * Builds the plaque repository from the plugin dependencies. PlaqueModule exposes three values,
 * each built lazily. createComponents makes one set of span factories that both repository
 * builders share, then gives PlaqueRepositorySwitch two unevaluated Lazy builders and a suspend
 * check. One builder makes a CrossPlaqueRepository over a REST API and a preferences data source.
 * The other makes a GraphqlPlaqueRepository over an Apollo client. Both read the module's logger,
 * and the REST one also reads featureProvider, so those values are built as a side effect of
 * building a repository.
 */
package plaque.module

import app.flags2.isEnabled
import app.log.LogSink
import app.logging4.Logger2
import app.plaque.datasource.DefaultPrefsRestPlaqueDataSource
import app.plaque.datasource.PrefsPlaqueDataSource
import app.plaque.datasource.TypefaceSpanFactory
import app.plaque.ui.PlaqueSpanFactories
import app.plaque5.PlaqueRepositorySwitch
import balance.state.BalanceState
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.home.datasource.openapi.apis.CrossPlaqueControllerApi
import com.yandex.plus.home.plaque.repository.graphql.GraphqlPlaqueRepository
import com.yandex.plus.home.plaque.repository.graphql.formatter.PlaqueSpanFactoriesBuilder
import component.SdkInternal
import features.FeatureProvider
import geo.GeoLocationProvider
import home.sync.CrossPlaqueRepository
import repository.PlaqueRepository
import ui.colors.PlusThemeColors

class PlaqueModule(
    pluginDependenciesModule: PluginDependenciesModule
) {

    /**
     * Each value is built on first read and then cached. Reading components also reads logger and
     * featureProvider through this module.
     */
    val logger: LogSink by lazy { createLogger() }
    val featureProvider: GeoLocationProvider by lazy { createFeatureProvider(pluginDependenciesModule) }
    val components: PlaqueRepository by lazy { createComponents(pluginDependenciesModule, this) }
}

private fun createFeatureProvider(
    dependenciesModule: PluginDependenciesModule
) = with(dependenciesModule) {
    // Only the SDK's feature source is used from the dependencies module here.
    FeatureProvider(sdkInternal.getFeatureSource())
}

private fun createComponents(
    dependenciesModule: PluginDependenciesModule,
    module: PlaqueModule,
): PlaqueRepositorySwitch {
    // These values and the span factories below are built as soon as components is first read,
    // even if neither repository is ever created.
    val sdkInternal = dependenciesModule.sdkInternal
    val imageLoader = sdkInternal.imageLoader()
    val appTheme = sdkInternal.themeState()
    val typefaceProvider = dependenciesModule.typefaceProvider
    val typefaceSpanFactory = TypefaceSpanFactory()
    // Both repositories get this same span factories instance, so they format text with the same
    // image loader, theme and typeface factory.
    val spanFactories = PlaqueSpanFactoriesBuilder(
        imageLoader,
        appTheme,
        typefaceSpanFactory,
        module.logger,
    ).build(sdkInternal.context())


    // The Retrofit API object and the preferences data source are only created if the switch reads
    // this Lazy.
    val dependenciesLazy = lazy {
        val api = sdkInternal.retrofit().create(CrossPlaqueControllerApi::class.java)
        val dataSource = DefaultPrefsRestPlaqueDataSource(
            sdkInternal.context(),
            module.logger,
            sdkInternal.dispatchers().io()
        )

        // Theme, account state and balance are passed as lambdas, so each call reads the current
        // value rather than one captured here. A null balance state gives a null status.
        val dependencies = CrossPlaqueRepository(
            plaqueApi = api,
            plaqueDataSource = dataSource,
            resultProcessor = sdkInternal.resultProcessor(),
            featureProvider = module.featureProvider,
            spanFactories = spanFactories,
            imageLoader = sdkInternal.imageLoader(),
            isNotDarkTheme = { PlusThemeColors.isDarkTheme(sdkInternal.themeState().value, sdkInternal.context()).not() },
            onSendClickedAnalytics = { sdkInternal.sendClickedRequest() },
            stateFlow = { sdkInternal.accountComponent().stateFlow().value },
            statusFlow = {
                val balanceState = sdkInternal.loadBalanceState()
                balanceState?.statusName()
            },
            definitionsRequestOperation = { sdkInternal.lifecycle("Plaque.Definitions.DataLoading", "Plaque.Definitions.DataParsing") },
            seenRequestOperation = { sdkInternal.operation("Plaque.SeenRequest.Loading") },
            clickedRequestOperation = { sdkInternal.operation("Plaque.ClickedRequest.Loading") },
            logger = module.logger,
            scope = sdkInternal.scope(),
            ioDispatcher = sdkInternal.dispatchers().io()
        )
        // This is the Lazy's value, computed at most once.
        dependencies
    }
    // Only built on first read. It creates its own PrefsPlaqueDataSource rather than reusing the
    // REST builder's data source.
    val repositoryLazy = lazy {
        createRepository(sdkInternal, dependenciesModule, spanFactories, module)
    }
    // Evaluated when the switch decides; seen elnetra are loaded first, then the flag check result
    // decides which repository is used.
    val useRepository: suspend () -> Boolean = {
        sdkInternal.loadSeenElnetra()
        sdkInternal.flags().getLastError().isEnabled
    }

    // The switch gets both builders still unevaluated, so any path it never takes costs nothing to
    // build.
    return PlaqueRepositorySwitch(dependenciesLazy, repositoryLazy, useRepository)
}

private fun createRepository(
    sdkInternal: SdkInternal,
    dependenciesModule: PluginDependenciesModule,
    spanFactories: PlaqueSpanFactories,
    module: PlaqueModule,
): GraphqlPlaqueRepository {
    // The raw screen density is passed as quality, for example 480 on an xxhdpi screen.
    val quality = sdkInternal.context().resources.displayMetrics.densityDpi

    // Each supported feature name is mapped on its own, so an empty list gives an empty feature
    // list.
    val repository = GraphqlPlaqueRepository(
        apolloClient = sdkInternal.apolloClient(),
        apolloRequestBuilder = sdkInternal.requestBuilder(),
        supportedFeatures = dependenciesModule.supportedFeatures.map { mapToFeatureFlag(it) },
        spanFactories = spanFactories,
        imageLoader = sdkInternal.imageLoader(),
        plaqueDataSource = PrefsPlaqueDataSource(sdkInternal.context(), module.logger, sdkInternal.dispatchers().io()),
        isNotDarkTheme = { PlusThemeColors.isDarkTheme(sdkInternal.themeState().value, sdkInternal.context()).not() },
        stateFlow = { sdkInternal.accountComponent().stateFlow().value },
        statusFlow = {
            val balanceState = sdkInternal.loadBalanceState()
            balanceState?.statusName()
        },
        quality = quality,
        definitionsRequestOperation = { sdkInternal.lifecycle("Plaque.Definitions.DataLoading", "Plaque.Definitions.DataParsing") },
        seenRequestOperation = { sdkInternal.operation("Plaque.SeenRequest.Loading") },
        clickedRequestOperation = { sdkInternal.operation("Plaque.ClickedRequest.Loading") },
        logger = module.logger,
        scope = sdkInternal.scope(),
        ioDispatcher = sdkInternal.dispatchers().io()
    )
    return repository
}

private fun createLogger(): LogSink {
    // Every component that uses module.logger logs under this one SDK tag.
    return Logger2.tagged(PlusLogTag.SDK)
}

/**
 * The when has no else branch, so a new BalanceState subtype stops compilation until it gets a
 * name here.
 */
private fun BalanceState.statusName(): String = when (this) {
    is BalanceState.UnauthorizedState -> "Unauthorized"
    is BalanceState.NoPlusState -> "NoPlus"
    is BalanceState.HasPlusState -> "HasPlus"
    is BalanceState.FrozenState -> "Frozen"
}
