/*
 * Implements the experiments factory by wiring values from one dependencies object into concrete
 * cache, cooldown storage, data source and repository objects. The cache, the cooldown storage and
 * the repository are new objects on every call. The GraphQL data source and the helper it uses are
 * built once per component and shared. The repository takes a data source, a cache and a cooldown
 * manager, which callers can get from createConfig, createCache and createLocalStorage on the same
 * component.
 */
package experiments

import android.content.SharedPreferences
import app.flow7.ExperimentsDataSource
import app.flow7.ExperimentsRepository
import core.timing.ExpiringCache
import experiments.cache.ExperimentsCacheImpl
import experiments.cooldown.ExperimentsCooldownManager
import experiments.helper.ExperimentsDataSourceFactory
import experiments.helper.ExperimentsHelper
import graphql.experiments.GraphQlExperimentsSource
import graphql.experiments.GraphqlExperimentsRepository
import json2.Json2
import plus.experiments.PlusExperimentsFactory
import recharge.PreferencesRechargeTimer

public class ExperimentsComponent(
    private val dependencies: PlusExperimentsFactory.Dependencies
) : PlusExperimentsFactory {

    /**
     * Built on first access; the default mode of by lazy synchronizes that first build, so one
     * component hands out a single helper.
     */
    private val helper: ExperimentsHelper by lazy { createHelper(this) }
    /**
     * Building the source also builds helper, because createDataSource reads self.helper.
     */
    private val dataSource by lazy { createDataSource(this) }

    override fun createCache(json: Json2, preferences: SharedPreferences): ExpiringCache {
        return ExperimentsCacheImpl(
            currentTimeProvider = dependencies.currentTimeProvider,
            experimentsLifeTime = dependencies.experimentsLifeTime,
            environment = dependencies.environment,
            ioDispatcher = dependencies.ioDispatcher,
            json = json,
            preferences = preferences,
            puidProvider = dependencies.puidProvider
        )
    }

    override fun createLocalStorage(preferences: SharedPreferences): ExperimentsCooldownManager {
        // The preferences-backed recharge timer is returned as the cooldown manager, sharing the
        // cache's time provider and IO dispatcher.
        return PreferencesRechargeTimer(
            currentTimeProvider = dependencies.currentTimeProvider,
            ioDispatcher = dependencies.ioDispatcher,
            preferences = preferences,
        )
    }

    override fun createRepository(
        experimentsDataSource: ExperimentsDataSource,
        experimentsCache: ExpiringCache,
        experimentsCooldownManager: ExperimentsCooldownManager
    ): ExperimentsRepository {
        // The cooldown manager goes into the parameter named preferences, and the same lazy helper
        // the data source holds is passed in too.
        return GraphqlExperimentsRepository(
            flagsOverride = dependencies.flagsOverride,
            coroutineScope = dependencies.coroutineScope,
            ioDispatcher = dependencies.ioDispatcher,
            timeProvider = dependencies.currentTimeProvider,
            helper = helper,
            experimentsDataSource = experimentsDataSource,
            cache = experimentsCache,
            preferences = experimentsCooldownManager,
            logger = dependencies.logger,
        )
    }

    /**
     * Returns the one lazily built source on every call, not a new instance.
     */
    override fun createConfig(): ExperimentsDataSource = dataSource

    /**
     * The builders take the component as a parameter because companion functions have no instance
     * of their own, yet they may read its private dependencies.
     */
    private companion object {

        private fun createHelper(self: ExperimentsComponent): ExperimentsDataSourceFactory {
            return ExperimentsDataSourceFactory(dependencies = self.dependencies.testIdsOverride)
        }

        private fun createDataSource(self: ExperimentsComponent): GraphQlExperimentsSource {
            return GraphQlExperimentsSource(
                apolloClient = self.dependencies.apolloClientWrapper,
                geoLocationInputFactory = self.dependencies.geoLocationInputFactory,
                helper = self.helper,
                requestParams = self.dependencies.experimentsRequestParams,
                testIdsOverride = self.dependencies.testIdsOverride,
            )
        }
    }
}
