/*
 * Static access to push-related values in a caller-supplied SharedPreferences: each public getter
 * or setter delegates to a private method touching one key. Missing keys fall back to defaults, so
 * callers must handle null tokens and a -1 timestamp.
 */
package com.yandex.messaging.analytics;

import android.content.SharedPreferences;

public abstract class PushPreferences {
    private static final String KEY_LAST_TOKEN_TYPE = "push_token_type";
    private static final String KEY_LAST_TOKEN_UID = "logout_token";

    /**
     * Returns "off" only when disable_all_notifications is stored as true; a missing key counts as
     * false and yields "on".
     */
    public static final String getNotificationsStatus(SharedPreferences sharedPreferences) {
        return readNotificationsStatus(sharedPreferences);
    }

    public static final long getLastSentTime(SharedPreferences sharedPreferences) {
        return readLastSentTime(sharedPreferences);
    }

    public static final String getLogoutToken(SharedPreferences sharedPreferences) {
        return readLogoutToken(sharedPreferences);
    }

    public static final String getPushTokenType(SharedPreferences sharedPreferences) {
        return readPushTokenType(sharedPreferences);
    }

    public static final String getPushToken(SharedPreferences sharedPreferences) {
        return readPushToken(sharedPreferences);
    }

    public static final void setLastSentTime(SharedPreferences sharedPreferences, long j) {
        writeLastSentTime(sharedPreferences, j);
    }

    private static final String readNotificationsStatus(SharedPreferences sharedPreferences) {
        if (sharedPreferences.getBoolean("disable_all_notifications", false)) {
            return "off";
        }
        return "on";
    }

    /**
     * -1 marks that no send time has ever been stored.
     */
    private static final long readLastSentTime(SharedPreferences sharedPreferences) {
        return sharedPreferences.getLong("push_settings_last_sent", -1);
    }

    /**
     * The key behind KEY_LAST_TOKEN_UID is logout_token; like the other string readers this
     * returns null when the key is absent.
     */
    private static final String readLogoutToken(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(KEY_LAST_TOKEN_UID, null);
    }

    private static final String readPushTokenType(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(KEY_LAST_TOKEN_TYPE, null);
    }

    private static final String readPushToken(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString("push_token", null);
    }

    /**
     * apply updates the in-memory value at once and writes to disk asynchronously, so a following
     * read in this process already sees j.
     */
    private static final void writeLastSentTime(SharedPreferences sharedPreferences, long j) {
        sharedPreferences.edit().putLong("push_settings_last_sent", j).apply();
    }
}
