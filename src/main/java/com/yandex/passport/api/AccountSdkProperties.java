/*
 * Setup of the account SDK: application identity, client credentials, HTTP client, environment
 * switches, localisation and assorted maps and lists, most of them optional. The builder extends
 * the read interface, so the object being filled in can be read at any point.
 */
package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

public interface AccountSdkProperties {
    @NonNull
    String getApplicationName();

    boolean isTest();

    boolean isDebugMode();

    boolean isWhiteLabel();

    @NonNull
    String getClientId();

    @NonNull
    String getClientSecret();

    /**
     * Null when no custom OkHttp builder was supplied.
     */
    @Nullable
    OkHttpClient.Builder getHttpClientBuilder();

    @Nullable
    String getTestId();

    @Nullable
    Boolean getTracked();

    @Nullable
    String getOrigin();

    @Nullable
    Indents getIndents();

    @Nullable
    Long getTimeout();

    @Nullable
    String getDeviceId();

    @Nullable
    com.yandex.passport.api.limited.LimitedProperties getLimited();

    @Nullable
    String getUserAgent();

    /**
     * The three list getters are non-null but raw, so element types are unchecked, and an absent
     * value should come back as an empty list.
     */
    @NonNull
    List getRedirects();

    @NonNull
    List getScopes();

    @NonNull
    List getDomains();


    @Nullable
    LoginProperties2 getLoginProperties();

    @Nullable
    PassportLogger getLogger();

    @Nullable
    PassportMarker getMarker();

    @Nullable
    ExtrasOnly getExtrasOnly();

    /**
     * Unlike the lists, the map getters may return null, so callers must check before iterating.
     */
    @Nullable
    Map getExtras();

    @Nullable
    Map getMetadata();
    @Nullable
    Map getAttributes();

    @Nullable
    Map getHeaders();

    @Nullable
    Locale getLocale();

    @Nullable
    Map getPreferences();

    /**
     * Builder for {@link com.yandex.passport.api.AccountSdkProperties}.
     */
    @SuppressWarnings("PMD.ExcessivePublicCount")
    interface AccountSdkPropertiesBuilder extends AccountSdkProperties {

        /**
         * Override OkHttp client builder.
         */
        void setHttpClient(@Nullable OkHttpClient.Builder httpClient);

        /**
         * Pairs credentials with an IntValue identifier and returns the builder, so calls can be
         * chained.
         */
        @NonNull
        AccountSdkPropertiesBuilder withCredentials(@NonNull IntValue identifier,
                                                    @NonNull PassportCredentials credentials);
    }
}
