package com.yandex.messaging.internal.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Looper;

import dagger.Provides;

import java.util.Locale;
import java.util.Map;

import javax.inject.Named;

public abstract class PreferencesModule {
    public static String messengerPrefix = "messenger_";
    public static String uiPrefix = "messenger_ui_";

    /**
     * Per-profile file name; for example, profile "p1" gives "messenger_ui_p1".
     */
    public static SharedPreferences getProfilePreferences(Context context, String str) {
        return context.getSharedPreferences(String.format(Locale.US, uiPrefix + "%s", new Object[]{str}), 0);
    }

    @Provides
    @Named("global_search_recent_results")
    static SharedPreferences provideGlobalSearchPreferences(Context context, @Named("messenger_profile_id") String str) {
        return context.getSharedPreferences(String.format(Locale.US, "global_search_recent_results_%s", new Object[]{str}), 0);
    }

    @Provides
    @Named("logic_preferences")
    static SharedPreferences provideLogicPreferences(Context context, @Named("messenger_logic") Looper looper, @Named("messenger_profile_id") String str) {
        // One-off migration: moves tokens and "hide_" keys from the shared "messenger" file into
        // the per-profile file, then removes them from the shared file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(String.format(Locale.US, messengerPrefix + "%s", new Object[]{str}), 0);
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("messenger", 0);
        Editor edit = sharedPreferences.edit();
        Editor edit2 = sharedPreferences2.edit();
        boolean migrateStringPreference = migrateStringPreference("logout_token", sharedPreferences2, edit2, edit);
        if (migrateStringPreference("push_token", sharedPreferences2, edit2, edit)) {
            migrateStringPreference = true;
        }
        if (migrateStringPreference("push_token_type", sharedPreferences2, edit2, edit)) {
            migrateStringPreference = true;
        }
        // Any "hide_" entry must hold a Long, or the cast throws ClassCastException.
        for (Map.Entry entry : sharedPreferences2.getAll().entrySet()) {
            String str2 = (String) entry.getKey();
            if (str2.startsWith("hide_")) {
                edit.putLong(str2, ((Long) entry.getValue()).longValue());
                edit2.remove((String) entry.getKey());
                migrateStringPreference = true;
            }
        }
        // Applying only on change avoids empty writes. The profile file is applied first, so a key
        // is written to its new file before the removal from the old one.
        if (migrateStringPreference) {
            edit.apply();
            edit2.apply();
        }
        // Edits and listener changes are limited to the logic looper; reads work from any thread.
        return new ThreadCheckedPreferences(looper, sharedPreferences);
    }

    @Provides
    @Named("veltevan_preferences")
    static SharedPreferences provideVeltevanPreferences(Context context) {
        return context.getSharedPreferences("veltevan_preferences", 0);
    }

    @Provides
    @Named("view_preferences")
    static SharedPreferences provideViewPreferences(Context context, @Named("messenger_profile_id") String str) {
        // Same migration pattern as the logic preferences, for identity keys, but into the
        // "messenger_ui_" file on the main looper.
        SharedPreferences profilePreferences = getProfilePreferences(context, str);
        SharedPreferences sharedPreferences = context.getSharedPreferences("messenger", 0);
        Editor edit = profilePreferences.edit();
        Editor edit2 = sharedPreferences.edit();
        boolean migrateStringPreference = migrateStringPreference("guid", sharedPreferences, edit2, edit);
        if (migrateStringPreference("yambtoken", sharedPreferences, edit2, edit)) {
            migrateStringPreference = true;
        }
        if (migrateIntPreference("passport_user_env", sharedPreferences, edit2, edit)) {
            migrateStringPreference = true;
        }
        if (migrateLongPreference("passport_user_uid", sharedPreferences, edit2, edit)) {
            migrateStringPreference = true;
        }
        if (migrateStringPreference) {
            edit.apply();
            edit2.apply();
        }
        return new ThreadCheckedPreferences(Looper.getMainLooper(), profilePreferences);
    }

    /**
     * A key that is present is copied with its type kept and then removed from the source. The
     * second Editor belongs to the source file and the third to the destination.
     */
    private static boolean migrateIntPreference(String str, SharedPreferences sharedPreferences, Editor editor, Editor editor2) {
        if (!sharedPreferences.contains(str)) {
            return false;
        }
        editor2.putInt(str, sharedPreferences.getInt(str, 0));
        editor.remove(str);
        return true;
    }

    private static boolean migrateLongPreference(String str, SharedPreferences sharedPreferences, Editor editor, Editor editor2) {
        if (!sharedPreferences.contains(str)) {
            return false;
        }
        editor2.putLong(str, sharedPreferences.getLong(str, 0));
        editor.remove(str);
        return true;
    }

    /**
     * A null value counts as absent, so the key stays put and no write happens.
     */
    private static boolean migrateStringPreference(String str, SharedPreferences sharedPreferences, Editor editor, Editor editor2) {
        String string = sharedPreferences.getString(str, null);
        if (string == null) {
            return false;
        }
        editor2.putString(str, string);
        editor.remove(str);
        return true;
    }
}
