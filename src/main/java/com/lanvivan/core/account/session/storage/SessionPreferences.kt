package com.lanvivan.core.account.session.storage

import androidx.annotation.Keep
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.storage.preferences.base.AbstractPreferences

/**
 * Holds the signed-in session; null when no user is signed in.
 */
@Keep
object SessionPreferences : AbstractPreferences("session_preferences") {

    var sessionInfo: SessionInfo? by NullableSharedPreferenceDelegate("session_info", SessionInfo::class)
}
