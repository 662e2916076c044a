/*
 * Creates DomikLoginHelper by combining a ClientEnvironmentConfig, PassportProperties, a
 * LoginController and a RegisterPhonishUseCase, each taken from its provider whenever get() runs.
 * The values are cast and passed straight to the constructor, so every call gives a new helper and
 * no validation happens here.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.usecase.ui.RegisterPhonishUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertiesHelperFactory implements Factory {
    private final Provider accountProvider;
    private final Provider clientProvider;
    private final Provider propertiesProvider;
    private final Provider useCaseProvider;

    /**
     * Provider one feeds the ClientEnvironmentConfig, two the PassportProperties, three (kept as
     * accountProvider) the LoginController and four the RegisterPhonishUseCase.
     */
    public PropertiesHelperFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        clientProvider = provider;
        propertiesProvider = provider2;
        accountProvider = provider3;
        useCaseProvider = provider4;
    }

    public static PropertiesHelperFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new PropertiesHelperFactory(provider, provider2, provider3, provider4);
    }

    public static DomikLoginHelper newInstance(ClientEnvironmentConfig clientChooser, PassportProperties passportProperties, LoginController loginController, RegisterPhonishUseCase registerPhonishUseCase) {
        return new DomikLoginHelper(clientChooser, passportProperties, loginController, registerPhonishUseCase);
    }

    @Override
    public DomikLoginHelper get() {
        // A provider of the wrong type throws ClassCastException at its cast, before the later
        // providers are read.
        return newInstance((ClientEnvironmentConfig) clientProvider.get(), (PassportProperties) propertiesProvider.get(), (LoginController) accountProvider.get(), (RegisterPhonishUseCase) useCaseProvider.get());
    }
}
