/*
 * Supplies the HandlerThread that DownloadModule.provideExoPlayerThread returns, applying Dagger's
 * null check to that value.
 */
package app.di.media;

import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HandlerThreadFactory implements Factory {
    public static HandlerThread provideHandlerThread(DownloadModule downloadModule) {
        return Preconditions.checkNotNullFromProvides(downloadModule.provideExoPlayerThread());
    }
}
