/*
 * Builds a MessageInputView from an Activity, SharedPreferences, a FontProvider, an
 * AppMetricaReporter, a ScopeProvider and one dependency that is passed on as an unresolved
 * provider. create keeps six providers. get() resolves five of them and forwards the third as it
 * is, and newInstance calls the constructor, giving a new view on each call.
 */
package app.chat.ui;

import app.factories.ScopeProvider;
import app.fonts2.FontProvider;

import android.app.Activity;
import android.content.SharedPreferences;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StatusPreferencesFactory implements Factory<MessageInputView> {
    private final Provider activityProvider;
    private final Provider preferencesProvider;
    private final Provider providerProvider;
    private final Provider settingsProvider;
    private final Provider messagingProvider;
    private final Provider hostProvider;

    /**
     * Position sets the role: provider3 is handed over unresolved, provider4 must yield a
     * FontProvider, provider5 an AppMetricaReporter and provider6 a ScopeProvider.
     */
    private StatusPreferencesFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.activityProvider = provider;
        this.preferencesProvider = provider2;
        this.providerProvider = provider3;
        this.settingsProvider = provider4;
        this.messagingProvider = provider5;
        this.hostProvider = provider6;
    }

    public static StatusPreferencesFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new StatusPreferencesFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static MessageInputView newInstance(Activity activity, SharedPreferences sharedPreferences, javax.inject.Provider provider, FontProvider fontProvider, AppMetricaReporter appMetricaReporter, ScopeProvider scopeProvider) {
        return new MessageInputView(activity, sharedPreferences, provider, fontProvider, appMetricaReporter, scopeProvider);
    }

    @Override // javax.inject.Provider
    public MessageInputView get() {
        // providerProvider is passed without calling get(), so MessageInputView decides when, and
        // how often, it is resolved. The other five values are cast unchecked.
        return newInstance((Activity) this.activityProvider.get(), (SharedPreferences) this.preferencesProvider.get(), this.providerProvider, (FontProvider) this.settingsProvider.get(), (AppMetricaReporter) this.messagingProvider.get(), (ScopeProvider) this.hostProvider.get());
    }
}
