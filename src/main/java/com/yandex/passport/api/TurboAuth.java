package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.entities.TurboAuthParams;

/**
 * Optional personal data for turbo authorization, made through FACTORY, whose create() hands the
 * four strings to TurboAuthParams.
 */
public interface TurboAuth {
    @Nullable
    String getFirstName();

    @Nullable
    String getLastName();

    @Nullable
    String getPhoneNumber();

    @Nullable
    String getEmail();

    /**
     * Helper factory used to create {@link com.yandex.passport.api.TurboAuth}.
     */
    @SuppressWarnings("PublicConstructor")
    final class TurboAuthFactory {

        /**
         * The private constructor leaves INSTANCE, exposed as FACTORY, as the only factory.
         */
        private TurboAuthFactory() { }

        static final TurboAuthFactory INSTANCE = new TurboAuthFactory();

        /**
         * Constructs {@link com.yandex.passport.api.TurboAuth} from param.
         */
        @NonNull
        public final TurboAuth create(@Nullable String phoneNumber, @Nullable String email,
                                      @Nullable String firstName, @Nullable String lastName) {
            // Each argument first goes through StringUtils.nullIfEmpty; the order is phone, email,
            // first name, last name, unlike the getter order, so swapped arguments compile but
            // land in the wrong fields.
            return new TurboAuthParams(com.yandex.passport.common.util.StringUtils.nullIfEmpty(phoneNumber),
                    com.yandex.passport.common.util.StringUtils.nullIfEmpty(email),
                    com.yandex.passport.common.util.StringUtils.nullIfEmpty(firstName),
                    com.yandex.passport.common.util.StringUtils.nullIfEmpty(lastName));
        }
    }

    TurboAuthFactory FACTORY = TurboAuthFactory.INSTANCE;
}
