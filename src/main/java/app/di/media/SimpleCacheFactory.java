/*
 * Builds the SimpleCache through DownloadModule from an Audio2FilesStore and a
 * StandaloneDatabaseProvider, the same provider type DownloadManagerFactory also takes. A null
 * result from the module throws instead of reaching callers.
 */
package app.di.media;

import com.lanvivan.core.data.local.store.Audio2FilesStore;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SimpleCacheFactory implements Factory {
    public static SimpleCache provideSimpleCache(DownloadModule downloadModule, Audio2FilesStore knownInfoStore, StandaloneDatabaseProvider databaseProvider) {
        return Preconditions.checkNotNullFromProvides(downloadModule.provideSimpleCache(knownInfoStore, databaseProvider));
    }
}
