/*
 * Describes how the login screen's identifier field is prefilled and labelled, and which sign-in
 * routes it offers. The variant is the only required value; text, progress and account-list
 * settings may be null. Flags are plain booleans, so they cannot be unset. The builder extends the
 * read interface so it can be read back while being filled in.
 */
package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Identifier hint parameters of {@link LoginProperties2}.
 *
 * @see LoginProperties2#getIdentifierHint()
 * @see IdentifierHintParamsBuilder
 */
public interface IdentifierHintParams {

    /**
     * Never null, so every hint has a variant even when all the text fields are empty.
     */
    @NonNull
    PassportIdentifierHintVariant getVariant();

    @Nullable
    String getHint();

    @Nullable
    String getPrefix();

    @Nullable
    String getLogin();

    @Nullable
    String getTitle();

    @Nullable
    String getSubtitle();

    boolean isHintVisible();

    boolean isShowKeyboard();

    boolean isAutoComplete();

    /**
     * These four flags each switch on one route: account switching, phone, email or social
     * sign-in.
     */
    boolean isAccountSwitchAllowed();

    boolean isPhoneAllowed();

    boolean isEmailAllowed();

    boolean isSocialAllowed();

    /** Params to be applied on progress view. */
    @Nullable
    ProgressProperties getProgressProperties();

    /** Params to be applied on account list. */
    @Nullable
    AccountListProperties2 getAccountListProperties();

    /**
     * {@link IdentifierHintParams} builder.
     */
    @SuppressWarnings({"PMD.ExcessivePublicCount", "PMD.TooManyMethods"})
    interface IdentifierHintParamsBuilder extends IdentifierHintParams {

        // The builder sets only the keyboard flag, progress settings and account-list settings.
        void setShowKeyboard(boolean showKeyboard);

        void setProgressProperties(@Nullable ProgressProperties progressProperties);

        // Same effect as setProgressProperties but returns the builder, so calls can be chained.
        @NonNull IdentifierHintParamsBuilder withProgressProperties(@Nullable ProgressProperties
                                                                                          progressProperties);
        void setAccountListProperties(@Nullable AccountListProperties2 accountListProperties);
    }
}
