/*
 * Returns the DataSource.Factory that DownloadModule supplies, and throws through Dagger's
 * checkNotNullFromProvides if the module returns null.
 */
package app.di.media;

import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DataSourceFactoryFactory implements Factory {
    public static DataSource.Factory provideDataSourceFactory(DownloadModule downloadModule) {
        return Preconditions.checkNotNullFromProvides(downloadModule.provideDataSourceFactory());
    }
}
