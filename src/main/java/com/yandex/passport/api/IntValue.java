package com.yandex.passport.api;

import androidx.annotation.NonNull;

/**
 * The {@code IntValue} interface serves for passing simple {@code int} through the API.
 *
 * Use {@link #FACTORY} to create values of this type.
 */
public interface IntValue {

    int getInteger();

    /**
     * Shared factory instance; the nested factory has a private constructor, so this is the only
     * way to obtain one.
     */
    IntValueFactory FACTORY = IntValueFactory.INSTANCE;

    /**
     * Factory used to create values of {@link IntValue} type.
     */
    @SuppressWarnings("PublicConstructor")
    final class IntValueFactory {

        static final IntValueFactory INSTANCE = new IntValueFactory();

        /**
         * Construct {@link IntValue} from {@code int} value.
         *
         * @param value integer value.
         * @return constructed value.
         */
        @NonNull
        public final IntValue of(int value) {
            // Each call allocates a new instance; equality is by value, so instances made from the
            // same int compare equal.
            return new IntValueImpl(value);
        }

        private IntValueFactory() { }
    }
}
