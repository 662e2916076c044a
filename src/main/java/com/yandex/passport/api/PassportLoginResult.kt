package com.yandex.passport.api

import android.content.Intent
import com.yandex.passport.internal.entities.LoginResult2

/**
 * The account a login flow ended with, as its result intent carries it.
 */
public interface PassportLoginResult {
    public val uid: PassportUid

    public companion object {
        /** Reads the result of a finished login flow; throws when the intent holds none. */
        @JvmStatic
        public fun fromIntent(intent: Intent): PassportLoginResult = LoginResult2.fromBundleOrThrow(intent.extras)
    }
}
