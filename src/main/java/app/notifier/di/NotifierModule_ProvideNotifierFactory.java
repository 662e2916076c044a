/*
 * Static provision helper that calls the module's provideNotifier and passes the result through
 * Dagger's non-null check for @Provides methods before returning it.
 */
package app.notifier.di;

import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotifierModule_ProvideNotifierFactory implements Factory {
    public static DownloadStatusNotifier provideNotifier(NotifierModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideNotifier());
    }
}
