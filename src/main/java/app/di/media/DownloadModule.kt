/*
 * Wires the ExoPlayer download stack into the Hilt singleton graph. One dedicated HandlerThread
 * backs a coroutine dispatcher. That dispatcher is where each DownloadManager is constructed. The
 * primary content directory and an optional alternate directory each get their own SimpleCache and
 * DownloadManager. Both managers share one download database provider and one HTTP data source
 * factory. That factory rewrites every request through the crowdtest cookie resolver before it is
 * opened.
 */
package app.di.media

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking

import android.content.Context
import android.os.Handler
import android.os.HandlerThread

import com.lanvivan.app.Lanvivan
import com.lanvivan.core.data.local.store.Audio2FilesStore
import com.lanvivan.core.test.TestHacks
import com.lanvivan.core.test.enpoint.Endpoint
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.ResolvingDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.Executors

import javax.inject.Singleton

import kotlin.math.max

@Module
@InstallIn(SingletonComponent::class)
class DownloadModule {

    /**
     * Supplies an unqualified Int singleton, so any unqualified Int injected from this graph
     * resolves to 10.
     */
    @Provides
    @Singleton
    fun provideMaxThreads() = 10

    /**
     * A SimpleCache locks its directory, so each directory must have only one instance; the
     * singleton scope guarantees that here.
     */
    @Provides
    @Singleton
    fun provideSimpleCache(
        filesStore: Audio2FilesStore,
        databaseProvider: StandaloneDatabaseProvider,
    ) = SimpleCache(filesStore.contentDir, NoOpCacheEvictor(), databaseProvider)

    /**
     * Yields null when the store has no alternate directory; the optional download manager then
     * also resolves to null.
     */
    @Provides
    @Singleton
    fun provideOptionalSimpleCache(
        filesStore: Audio2FilesStore,
        databaseProvider: StandaloneDatabaseProvider,
    ): SimpleCache? = filesStore.altContentDir?.let { altContentDir ->
        SimpleCache(altContentDir, NoOpCacheEvictor(), databaseProvider)
    }

    @Provides
    @Singleton
    fun provideDownloadManager(
        exoPlayerDispatcher: CoroutineDispatcher,
        @ApplicationContext context: Context,
        simpleCache: SimpleCache,
        databaseProvider: StandaloneDatabaseProvider,
        dataSourceFactory: DataSource.Factory,
    ): DownloadManager {
        return createDownloadManager(exoPlayerDispatcher, context, simpleCache, databaseProvider, dataSourceFactory)
    }

    /**
     * Shares the dispatcher, database provider and data source factory with the primary manager
     * but downloads into the alternate cache.
     */
    @Provides
    @Singleton
    fun provideOptionalDownloadManager(
        exoPlayerDispatcher: CoroutineDispatcher,
        @ApplicationContext context: Context,
        cache: SimpleCache?,
        databaseProvider: StandaloneDatabaseProvider,
        dataSourceFactory: DataSource.Factory,
    ): DownloadManager? {
        return cache?.let { createDownloadManager(exoPlayerDispatcher, context, it, databaseProvider, dataSourceFactory) }
    }

    // The manager itself is built through the ExoPlayer dispatcher.
    private fun createDownloadManager(
        exoPlayerDispatcher: CoroutineDispatcher,
        context: Context,
        cache: SimpleCache,
        databaseProvider: StandaloneDatabaseProvider,
        dataSourceFactory: DataSource.Factory,
    ) = runBlocking(exoPlayerDispatcher) {
        // runBlocking blocks the injecting thread until the ExoPlayer thread has run this
        // constructor, so the manager's internal handler binds to that thread's looper. Injecting
        // it from the ExoPlayer thread itself would deadlock. Pool size is at least 3; for
        // example, 2 cores give 3 threads and 8 cores give 8.
        DownloadManager(
            context,
            databaseProvider,
            cache,
            dataSourceFactory,
            Executors.newFixedThreadPool(
                max(3, Runtime.getRuntime().availableProcessors()),
            ),
        )
    }.apply {
        // A zero flag set means downloads are not held back by network type, charging or idle
        // state.
        requirements = Requirements(0)
        maxParallelDownloads = 3
    }

    @Provides
    @Singleton
    fun provideExoPlayerDispatcher(
        exoPlayerThread: HandlerThread,
    ): CoroutineDispatcher = Handler(exoPlayerThread.looper).asCoroutineDispatcher("ExoPlayer-lanvivan-dispatcher")

    /**
     * The thread is started here so that looper is non-null when the dispatcher provider reads it.
     */
    @Provides
    @Singleton
    fun provideExoPlayerThread() = HandlerThread("ExoPlayer-lanvivan-thread").apply { start() }

    @Provides
    @Singleton
    fun provideDataSourceFactory(): DataSource.Factory {
        val baseDataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setUserAgent(Lanvivan.getUserAgent())
        }
        // The resolver runs on every DataSpec before it opens, so endpoint changes take effect on
        // the next request.
        return ResolvingDataSource.Factory(baseDataSourceFactory, ::withCrowdtestCookie)
    }

    @Provides
    @Singleton
    fun provideDatabaseProvider(
        @ApplicationContext context: Context,
    ) = StandaloneDatabaseProvider(context)

    companion object {
        // Adds the crowdtest cookie only while the crowdtest endpoint is selected.
        private fun withCrowdtestCookie(dataSpec: DataSpec): DataSpec {
            // A null preferences object leaves endpoint null, so the request passes through
            // unchanged.
            val endpoint = TestHacks.preferences?.endpoint
            val crowdTestCookie = TestHacks.buildAuthHeader()
            return if (endpoint == Endpoint.CROWDTEST && crowdTestCookie != null) {
                dataSpec.withAdditionalHeaders(mapOf("Cookie" to crowdTestCookie))
            } else {
                dataSpec
            }
        }
    }
}
