/*
 * Dagger factory for NotificationSettingsViewModel: create keeps two raw providers, and each get
 * reads both and hands their values to newInstance, which calls the constructor directly, so every
 * get yields a new view model.
 */
package messenger.profile.ui;

import android.content.SharedPreferences;

import com.yandex.messaging.sdk.MessagingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a NotificationSettingsViewModel on each get call from the view preferences and the
 * messaging configuration, in the constructor's order.
 */
public final class NotificationSettingsViewModelFactory implements Factory {
    private final Provider viewPreferencesProvider;
    private final Provider configurationProvider;

    private NotificationSettingsViewModelFactory(Provider provider, Provider provider2) {
        this.viewPreferencesProvider = provider;
        this.configurationProvider = provider2;
    }

    public static NotificationSettingsViewModelFactory create(Provider provider, Provider provider2) {
        return new NotificationSettingsViewModelFactory(provider, provider2);
    }

    public static NotificationSettingsViewModel newInstance(SharedPreferences viewPreferences, MessagingConfiguration configuration) {
        return new NotificationSettingsViewModel(viewPreferences, configuration);
    }

    @Override
    public NotificationSettingsViewModel get() {
        // The providers are untyped, so their values are cast here; a provider holding another
        // type fails with ClassCastException at this call.
        return newInstance((SharedPreferences) this.viewPreferencesProvider.get(), (MessagingConfiguration) this.configurationProvider.get());
    }
}
