/*
 * Login screen settings: theme, account filter, target uid, identifier hint, messages, social and
 * turbo-auth data, extras and UI switches. Callers get a LoginPropertiesBuilder from
 * FACTORY.create(), fill it with set or with methods, then call build(). The builder extends
 * LoginProperties2, so each value set can be read back before building.
 */
package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.properties.LoginProperties;

import java.util.Map;

/**
 * @see com.yandex.passport.api.PassportApi#createLoginIntent(Context, LoginProperties2)
 */
public interface LoginProperties2 {
    /**
     * Theme to be applied in UI.
     */
    @Nullable
    PassportTheme getTheme();

    /**
     * No nullability annotation, so callers should be ready for null.
     */
    UidThemeParams getThemeParams();

    /**
     * Specify filters for accounts.
     *
     * @see AccountFilter.AccountFilterBuilder for more info about filtering
     */
    @Nullable
    AccountFilter getFilter();

    @Nullable
    String getOrigin();

    @Nullable
    String getSource();

    @Nullable
    String getUsernameHint();

    boolean isShowBackButton();

    @Nullable
    MessageUidParams getMessageParams();

    boolean isStandalone();

    boolean isWhiteLabelEnabled();

    boolean isAllowRegistration();

    /**
     * Two maps are kept apart: general extras and login-specific extras; either may be null.
     */
    @Nullable
    Map getExtras();

    @Nullable
    Map getLoginExtras();

    /**
     * Turbo-auth parameters.
     */
    @Nullable
    TurboAuth getTurboAuth();

    /**
     * UID for account to login
     */
    @Nullable
    PassportUid getUid();

    @Nullable
    IdentifierHintParams getIdentifierHint();

    @Nullable
    AppConfigType getAppConfigType();

    @Nullable
    String getExperiments();

    @Nullable
    PassportSocialConfiguration getSocialConfiguration();

    @Nullable
    AudioDocumentPosition getPosition();

    /**
     * Builder for {@link com.yandex.passport.api.LoginProperties2}.
     */
    @SuppressWarnings({"PMD.TooManyMethods", "PMD.ExcessivePublicCount"})
    interface LoginPropertiesBuilder extends LoginProperties2 {
        /**
         * The builder factory.
         */
        LoginPropertiesBuilderFactory FACTORY = LoginPropertiesBuilderFactory.INSTANCE;

        void setTheme(@Nullable PassportTheme theme);

        void setExperiments(@Nullable String experiments);

        void setFilter(@Nullable AccountFilter filter);

        void setUid(@Nullable PassportUid uid);

        // Unlike the other setters this takes no nullability annotation.
        void setIdentifierHint(IdentifierHintParams identifierHint);

        // The with methods do the same job as the matching setters but return the builder for
        // chaining, e.g. create().withTheme(t).withUid(u).build().
        LoginPropertiesBuilder withTheme(@Nullable PassportTheme theme);

        LoginPropertiesBuilder withFilter(AccountFilter filter);

        LoginPropertiesBuilder withUid(PassportUid uid);

        LoginPropertiesBuilder withTurboAuth(TurboAuth turboAuth);

        // Message parameters have a setter but no with form.
        void setMessageParams(MessageUidParams uidParams);

        /**
         * Call to create a {@link LoginProperties2} instance from the builder.
         */
        @NonNull
        LoginProperties2 build();

        /**
         * Builder factory.
         */
        @SuppressWarnings("PublicConstructor")
        final class LoginPropertiesBuilderFactory {

            /**
             * The only instance, since the constructor is private; FACTORY refers to it.
             */
            static final LoginPropertiesBuilderFactory INSTANCE = new LoginPropertiesBuilderFactory();

            /**
             * Constructs empty {@link LoginPropertiesBuilder}.
             */
            @NonNull
            public final LoginPropertiesBuilder create() {
                // Each call gives a new, empty builder, so builders are never shared between
                // callers.
                return new LoginProperties.Builder();
            }

            private LoginPropertiesBuilderFactory() { }
        }
    }
}
