/*
 * Identifies a user by a numeric value within a PassportEnvironment; the Factory builds a
 * PassportUidImpl either directly or from a Bundle.
 */
package com.yandex.passport.api

import android.os.Bundle
import com.yandex.passport.api.impl.PassportEnvironmentImpl

public interface PassportUid {

    public val environment: PassportEnvironment

    public val value: Long

    public companion object Factory {

        public fun create(environment: PassportEnvironment, value: Long): PassportUid =
            PassportUidImpl(PassportEnvironmentImpl.from(environment), value)

        /**
         * Reads the environment as an int and the uid as a long; a missing key gives 0 from these
         * Bundle getters.
         */
        public fun fromBundle(bundle: Bundle): PassportUid =
            create(PassportEnvironment.from(bundle.getInt("environment")), bundle.getLong("uid"))
    }
}
