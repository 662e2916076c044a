/*
 * Builds the DownloadManager by handing the dispatcher, context, cache, database provider and
 * data-source factory to DownloadModule in that order, and rejects a null result. Its parameter
 * types are exactly the return types of the neighbouring provide methods for CoroutineDispatcher,
 * SimpleCache, StandaloneDatabaseProvider and DataSource.Factory.
 */
package app.di.media;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloadManagerFactory implements Factory {
    public static DownloadManager provideDownloadManager(DownloadModule downloadModule, CoroutineDispatcher scheduler, Context context, SimpleCache simpleCache, StandaloneDatabaseProvider databaseProvider, DataSource.Factory factory) {
        return Preconditions.checkNotNullFromProvides(downloadModule.provideDownloadManager(scheduler, context, simpleCache, databaseProvider, factory));
    }
}
