/*
 * Derives the CoroutineDispatcher from a HandlerThread via
 * DownloadModule.provideExoPlayerDispatcher. It takes the same type that HandlerThreadFactory
 * returns, and a null result throws.
 */
package app.di.media;

import kotlinx.coroutines.CoroutineDispatcher;

import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SchedulerFactory implements Factory {
    public static CoroutineDispatcher provideScheduler(DownloadModule downloadModule, HandlerThread handlerThread) {
        return Preconditions.checkNotNullFromProvides(downloadModule.provideExoPlayerDispatcher(handlerThread));
    }
}
