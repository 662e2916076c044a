/*
 * Dagger factory that builds an AuthToken from an AppMetricaReporter, a DiskUploadRule, a
 * MessengerEnvironment and a MessengerCacheStorage. create keeps the four providers. get resolves
 * them in field order and passes them to newInstance, which calls the AuthToken constructor, so
 * each get call produces a separate instance.
 */
package app.input;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import upload.DiskUploadRule;

public final class MessengerServiceFactory implements Factory<AuthToken> {
    private final Provider<AppMetricaReporter> appMetricaReporterProvider;
    /**
     * Source of the upload rule, which AuthToken receives as its second argument.
     */
    private final Provider<DiskUploadRule> diskUploadRuleProvider;
    private final Provider<MessengerEnvironment> environmentProvider;
    private final Provider<MessengerCacheStorage> messengerCacheProvider;

    private MessengerServiceFactory(
        Provider<AppMetricaReporter> appMetricaReporterProvider,
        Provider<DiskUploadRule> diskUploadRuleProvider,
        Provider<MessengerEnvironment> environmentProvider,
        Provider<MessengerCacheStorage> messengerCacheProvider) {
        this.appMetricaReporterProvider = appMetricaReporterProvider;
        this.diskUploadRuleProvider = diskUploadRuleProvider;
        this.environmentProvider = environmentProvider;
        this.messengerCacheProvider = messengerCacheProvider;
    }

    public static MessengerServiceFactory create(
        Provider<AppMetricaReporter> appMetricaReporterProvider,
        Provider<DiskUploadRule> diskUploadRuleProvider,
        Provider<MessengerEnvironment> environmentProvider,
        Provider<MessengerCacheStorage> messengerCacheProvider) {
        return new MessengerServiceFactory(appMetricaReporterProvider, diskUploadRuleProvider, environmentProvider, messengerCacheProvider);
    }

    /**
     * Builds directly from resolved values. The argument order matches the constructor's.
     */
    public static AuthToken newInstance(
        AppMetricaReporter appMetricaReporter,
        DiskUploadRule diskUploadRule,
        MessengerEnvironment environment,
        MessengerCacheStorage messengerCache) {
        return new AuthToken(appMetricaReporter, diskUploadRule, environment, messengerCache);
    }

    @Override
    public AuthToken get() {
        return newInstance(
            appMetricaReporterProvider.get(),
            diskUploadRuleProvider.get(),
            environmentProvider.get(),
            messengerCacheProvider.get());
    }
}
