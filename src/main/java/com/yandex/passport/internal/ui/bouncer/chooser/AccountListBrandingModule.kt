/*
 * Dagger provider that takes the account list branding from the login properties' visual settings,
 * so it can be injected on its own.
 */
package com.yandex.passport.internal.ui.bouncer.chooser

import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.internal.properties.LoginProperties
import dagger.Provides

internal class AccountListBrandingModule {

    @Provides
    fun provideAccountListBranding(
        loginProperties: LoginProperties,
    ): AccountListBranding {
        return loginProperties.visualProperties.accountListProperties.branding
    }
}
