/*
 * Declares the contract for building the experiments stack: a config data source, two
 * SharedPreferences-backed stores and a repository that combines them. The repository step takes
 * the outputs of the other three methods, so those must be created first and passed in. The
 * companion's create returns PlusExperimentsFactoryImpl built from one Dependencies bundle.
 */
package plus.experiments

import android.content.SharedPreferences
import apollo.ApolloClientWrapper
import com.yandex.plus.core.android.extensions.Clock
import com.yandex.plus.core.config.Environment
import coroutines.Dispatcher
import coroutines.Scope
import factory.PlusExperimentsFactoryImpl
import json2.Json2
import kotlin.time.Duration
import app.log.LogSink
import repository.ExperimentsDataSource
import repository.ExperimentsRepository
import plus.request.GeoLocationInputFactory
import storage.ExperimentsStorage
import timing.ExpiringCache

internal interface PlusExperimentsFactory {
    fun createConfig(): ExperimentsDataSource
    fun createLocalStorage(preference: SharedPreferences): ExpiringCache
    fun createDataSource(json2: Json2, preference: SharedPreferences): ExperimentsStorage
    /**
     * Wires the config source and both stores together; it builds none of them itself, so it
     * depends on the other three factory methods having run.
     */
    fun createRepository(
        dataSource: ExperimentsDataSource,
        timeCache: ExperimentsStorage,
        localCache: ExpiringCache
    ): ExperimentsRepository

    /**
     * Bundles everything the implementation needs in one value; getPuid is a function, so the id
     * is read each time it is invoked rather than fixed here.
     */
    data class Dependencies(
        val environment: Environment,
        val coroutineScope: Scope,
        val ioDispatcher: Dispatcher,
        val currentTimeProvider: Clock,
        val apolloClientWrapper: ApolloClientWrapper,
        val geoLocationInputFactory: GeoLocationInputFactory,
        val getPuid: () -> String?,
        val experimentsRequestParams: Map<String, String>,
        val logger: LogSink,
        val experimentsLifeTime: Duration,
        val testIdsOverride: List<String>?,
        val flagsOverride: Set<String>?,
    )

    companion object {

        /**
         * The only construction path shown; it hands the whole Dependencies bundle to the
         * implementation unchanged.
         */
        fun create(dependencies: Dependencies): PlusExperimentsFactory {
            return PlusExperimentsFactoryImpl(dependencies)
        }
    }
}
