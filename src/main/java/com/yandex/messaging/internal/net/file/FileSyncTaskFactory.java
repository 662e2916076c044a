/*
 * Dagger factory for FileDownloadAnalytics. Each get pulls both reporters from their providers and
 * builds a new analytics object from them through provideTask. The constructor is private, so
 * instances come from create.
 */
package com.yandex.messaging.internal.net.file;

import analytics.RtmReporter;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileSyncTaskFactory implements Factory<FileDownloadAnalytics> {
    private final Provider<AppMetricaReporter> appMetricaReporterProvider;
    private final Provider<RtmReporter> rtmReporterProvider;

    private FileSyncTaskFactory(Provider<AppMetricaReporter> provider, Provider<RtmReporter> provider2) {
        this.appMetricaReporterProvider = provider;
        this.rtmReporterProvider = provider2;
    }

    public static FileSyncTaskFactory create(Provider<AppMetricaReporter> provider, Provider<RtmReporter> provider2) {
        return new FileSyncTaskFactory(provider, provider2);
    }

    /**
     * Argument order matters: AppMetricaReporter is the first constructor argument and RtmReporter
     * the second.
     */
    public static FileDownloadAnalytics provideTask(AppMetricaReporter appMetricaReporter, RtmReporter rtmReporter) {
        return new FileDownloadAnalytics(appMetricaReporter, rtmReporter);
    }

    @Override
    public FileDownloadAnalytics get() {
        return provideTask(this.appMetricaReporterProvider.get(), this.rtmReporterProvider.get());
    }
}
