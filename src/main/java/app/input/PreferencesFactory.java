/*
 * Dagger factory that builds a SendingSettingsPanel from two SharedPreferences instances, a
 * ScopeProvider, a SendingMessagesSettingsController and a Mesix. get resolves the five providers
 * and forwards the values by position to newInstance, which calls the constructor, so each call
 * creates a new panel.
 */
package app.input;

import app.factories.ScopeProvider;

import android.content.SharedPreferences;

import com.yandex.messaging.internal.view.input.mesix.Mesix;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.chat2.SendingMessagesSettingsController;

public final class PreferencesFactory implements Factory<SendingSettingsPanel> {
    /**
     * Both preference providers have the same type, so only their position tells them apart.
     * Swapping them in create or newInstance compiles without error.
     */
    private final Provider<SharedPreferences> sdkPreferencesProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<ScopeProvider> scopeProvider;
    private final Provider<SendingMessagesSettingsController> controllerProvider;
    /**
     * Holds a provider of the type that MesixFactory produces.
     */
    private final Provider<Mesix> mesixProvider;

    private PreferencesFactory(
        Provider<SharedPreferences> sdkPreferencesProvider,
        Provider<SharedPreferences> sharedPreferencesProvider,
        Provider<ScopeProvider> scopeProvider,
        Provider<SendingMessagesSettingsController> controllerProvider,
        Provider<Mesix> mesixProvider) {
        this.sdkPreferencesProvider = sdkPreferencesProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.scopeProvider = scopeProvider;
        this.controllerProvider = controllerProvider;
        this.mesixProvider = mesixProvider;
    }

    public static PreferencesFactory create(
        Provider<SharedPreferences> sdkPreferencesProvider,
        Provider<SharedPreferences> sharedPreferencesProvider,
        Provider<ScopeProvider> scopeProvider,
        Provider<SendingMessagesSettingsController> controllerProvider,
        Provider<Mesix> mesixProvider) {
        return new PreferencesFactory(sdkPreferencesProvider, sharedPreferencesProvider, scopeProvider, controllerProvider, mesixProvider);
    }

    public static SendingSettingsPanel newInstance(
        SharedPreferences sdkPreferences,
        SharedPreferences sharedPreferences,
        ScopeProvider scopeProvider,
        SendingMessagesSettingsController controller,
        Mesix mesix) {
        return new SendingSettingsPanel(sdkPreferences, sharedPreferences, scopeProvider, controller, mesix);
    }

    @Override
    public SendingSettingsPanel get() {
        return newInstance(
            sdkPreferencesProvider.get(),
            sharedPreferencesProvider.get(),
            scopeProvider.get(),
            controllerProvider.get(),
            mesixProvider.get());
    }
}
