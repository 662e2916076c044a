/*
 * Builds a SharingReporter from the SharingArguments, an AppMetricaReporter and the
 * MessengerCacheStorage. get reads the three providers each time and constructs a new reporter
 * through newInstance, which callers holding concrete values can call directly.
 */
package sharing;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.ui.sharing.SharingReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharingReporterFactory implements Factory<SharingReporter> {
    /**
     * The field names do not match these types: chatProvider supplies the SharingArguments,
     * messengerProvider the AppMetricaReporter and storageProvider the MessengerCacheStorage.
     */
    private final Provider<SharingArguments> chatProvider;
    private final Provider<AppMetricaReporter> messengerProvider;
    private final Provider<MessengerCacheStorage> storageProvider;

    private SharingReporterFactory(Provider<SharingArguments> chatProvider, Provider<AppMetricaReporter> messengerProvider, Provider<MessengerCacheStorage> storageProvider) {
        this.chatProvider = chatProvider;
        this.messengerProvider = messengerProvider;
        this.storageProvider = storageProvider;
    }

    public static SharingReporterFactory create(Provider<SharingArguments> chatProvider, Provider<AppMetricaReporter> messengerProvider, Provider<MessengerCacheStorage> storageProvider) {
        return new SharingReporterFactory(chatProvider, messengerProvider, storageProvider);
    }

    public static SharingReporter newInstance(SharingArguments sharingArguments, AppMetricaReporter appMetricaReporter, MessengerCacheStorage messengerCacheStorage) {
        return new SharingReporter(sharingArguments, appMetricaReporter, messengerCacheStorage);
    }

    @Override
    public SharingReporter get() {
        // Each provider is called once per get, in constructor order, and nothing is kept between
        // calls.
        return newInstance(chatProvider.get(), messengerProvider.get(), storageProvider.get());
    }
}
