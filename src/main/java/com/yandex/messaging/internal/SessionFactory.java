/*
 * Dagger factory whose product is an AttachmentAccessChecker, built from a file support checker, a
 * cached file checker and the experiment config. create only stores the three providers. get
 * resolves them on each call and passes them in the same order to newInstance, which calls the
 * checker's constructor, so every get produces a distinct checker.
 */
package com.yandex.messaging.internal;

import app.attachments3.FileSupportChecker;
import experiments.ExperimentConfig;
import com.yandex.messaging.internal.authorized.CachedFileChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory implements Factory<AttachmentAccessChecker> {

    private final Provider<FileSupportChecker> fileSupportCheckerProvider;
    private final Provider<CachedFileChecker> cachedFileCheckerProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;

    private SessionFactory(Provider<FileSupportChecker> provider, Provider<CachedFileChecker> provider2, Provider<ExperimentConfig> provider3) {
        fileSupportCheckerProvider = provider;
        cachedFileCheckerProvider = provider2;
        experimentConfigProvider = provider3;
    }

    public static SessionFactory create(Provider<FileSupportChecker> provider, Provider<CachedFileChecker> provider2, Provider<ExperimentConfig> provider3) {
        return new SessionFactory(provider, provider2, provider3);
    }

    /**
     * Usable without providers when all three dependencies are already in hand.
     */
    public static AttachmentAccessChecker newInstance(FileSupportChecker imageSupportChecker, CachedFileChecker cachedFileChecker, ExperimentConfig experimentConfig) {
        return new AttachmentAccessChecker(imageSupportChecker, cachedFileChecker, experimentConfig);
    }

    @Override
    public AttachmentAccessChecker get() {
        return SessionFactory.newInstance(fileSupportCheckerProvider.get(), cachedFileCheckerProvider.get(), experimentConfigProvider.get());
    }
}
