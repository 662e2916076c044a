package com.yandex.passport.api

import com.yandex.passport.api.impl.PassportEnvironmentImpl

/**
 * The back-end an account belongs to, passed through the API as its number.
 */
public interface PassportEnvironment : IntValue {

    public companion object {

        /** An unknown number reads as production. */
        @JvmStatic
        public fun from(integer: Int): PassportEnvironment = PassportEnvironmentImpl.from(integer)
    }
}
