package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.entities.Filter;

import java.util.EnumSet;
import java.util.Map;

/**
 * This interface serves for filtering accounts by environment, flags, account types and custom
 * extra parameters.
 *
 * To create {@link AccountFilter} instances use {@link AccountFilterBuilder#FACTORY}
 * to get an instance of the builder, fill it with required fields and construct the filter by calling
 * {@link AccountFilterBuilder#build()}.
 */
public interface AccountFilter {

    /**
     * Null environment means no environment is set on the filter.
     */
    @Nullable PassportEnvironment getEnvironment();

    /**
     * Include and exclude flags are nullable; null means no flag was set for that side.
     */
    @Nullable IntValue getIncludeFlags();

    @Nullable IntValue getExcludeFlags();

    /**
     * @see PassportAccountType
     */
    @NonNull EnumSet getAccountTypes();

    /**
     * Extra filter parameters; never null per the annotation.
     */
    @NonNull Map getExtras();

    /**
     * Builder for {@link AccountFilter}. To create an instance use {@link AccountFilterBuilder#FACTORY}.
     */
    interface AccountFilterBuilder extends AccountFilter {

        @NonNull AccountFilter build();

        void setEnvironmentOverride(@Nullable KPassportEnvironment environment);

        void setEnvironment(@Nullable KPassportEnvironment environment);

        /**
         * Varargs accept null or an empty list of types.
         */
        @NonNull AccountFilterBuilder setAccountTypes(@Nullable PassportAccountType... types);

        @NonNull AccountFilterBuilder setIncludeFlags(@Nullable IntValue intValue);

        /**
         * Factory used to create values of {@link AccountFilterBuilder} type.
         */
        @SuppressWarnings("PublicConstructor")
        final class AccountFilterBuilderFactory {

            /**
             * Sole factory instance; the private constructor prevents others.
             */
            static final AccountFilterBuilderFactory INSTANCE = new AccountFilterBuilderFactory();

            /**
             * Constructs {@link AccountFilterBuilder}.
             */
            @NonNull
            public final AccountFilterBuilder create() {
                // Every call returns a fresh builder, so builders are not shared between callers.
                return new Filter.Builder();
            }

            private AccountFilterBuilderFactory() { }
        }

        AccountFilterBuilderFactory FACTORY = AccountFilterBuilderFactory.INSTANCE;
    }
}
