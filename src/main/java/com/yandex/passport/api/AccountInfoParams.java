/*
 * Read-only inputs for the account-info screen intent: optional account details, plus a required
 * environment, client id, turbo-app identifier and scopes, with the theme getter inherited from
 * ThemedProperties.
 */
package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.ThemedProperties;

import java.util.List;

/**
 * @see com.yandex.passport.api.PassportIntentFactory#createAccountInfoIntent(Context, AccountInfoParams)
 */
public interface AccountInfoParams extends ThemedProperties {
    /**
     * Raw List, so element types are not checked at compile time.
     */
    @NonNull
    List getAccountsList();

    @Nullable
    String getEmail();

    @Nullable
    String getLogin();

    @Nullable
    PassportUid getUid();

    @Nullable
    IntValue getFlags();

    @NonNull
    PassportEnvironment getEnvironment();

    @NonNull
    String getClientId();

    @NonNull
    String getTurboAppIdentifier();

    @NonNull
    List<String> getScopes();
}
