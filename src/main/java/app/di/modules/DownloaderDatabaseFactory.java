/*
 * Supplies a DownloaderDatabase that the module builds from an Android Context.
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di.modules;

import android.content.Context;

import com.lanvivan.core.data.downloader.DownloaderDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloaderDatabaseFactory implements Factory<DownloaderDatabase> {

    public static DownloaderDatabase provideDownloaderDatabase(DownloaderModule module, Context context) {
        DownloaderDatabase result = module.provideDownloaderDatabase(context);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
