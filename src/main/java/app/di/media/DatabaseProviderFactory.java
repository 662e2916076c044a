/*
 * Asks DownloadModule for a StandaloneDatabaseProvider built with the given Context and returns
 * it, throwing through Dagger's null check when the module returns null.
 */
package app.di.media;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DatabaseProviderFactory implements Factory {
    public static StandaloneDatabaseProvider provideDatabaseProvider(DownloadModule downloadModule, Context context) {
        return Preconditions.checkNotNullFromProvides(downloadModule.provideDatabaseProvider(context));
    }
}
