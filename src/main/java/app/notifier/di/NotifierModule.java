/*
 * Dagger module that answers every DownloadStatusNotifier request with the static
 * DownloadStatusNotifier.INSTANCE object.
 */
package app.notifier.di;

import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier;

import dagger.Provides;

import org.jetbrains.annotations.NotNull;

public final class NotifierModule {
    @Provides
    @NotNull
    public final DownloadStatusNotifier provideNotifier() {
        return DownloadStatusNotifier.INSTANCE;
    }
}
