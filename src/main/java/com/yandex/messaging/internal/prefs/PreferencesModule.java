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
    public static SharedPreferences getProfilePreferences(Context context, String profileId) {
        return context.getSharedPreferences(String.format(Locale.US, uiPrefix + "%s", new Object[]{profileId}), Context.MODE_PRIVATE);
    }

    @Provides
    @Named("global_search_recent_results")
    static SharedPreferences provideGlobalSearchPreferences(Context context, @Named("messenger_profile_id") String profileId) {
        return context.getSharedPreferences(String.format(Locale.US, "global_search_recent_results_%s", new Object[]{profileId}), Context.MODE_PRIVATE);
    }

    @Provides
    @Named("logic_preferences")
    static SharedPreferences provideLogicPreferences(Context context, @Named("messenger_logic") Looper looper, @Named("messenger_profile_id") String profileId) {
        // One-off migration: moves tokens and "hide_" keys from the shared "messenger" file into
        // the per-profile file, then removes them from the shared file.
        SharedPreferences profilePreferences = context.getSharedPreferences(String.format(Locale.US, messengerPrefix + "%s", new Object[]{profileId}), Context.MODE_PRIVATE);
        SharedPreferences legacyPreferences = context.getSharedPreferences("messenger", Context.MODE_PRIVATE);
        Editor profileEditor = profilePreferences.edit();
        Editor legacyEditor = legacyPreferences.edit();
        boolean migrated = migrateStringPreference("logout_token", legacyPreferences, legacyEditor, profileEditor);
        if (migrateStringPreference("push_token", legacyPreferences, legacyEditor, profileEditor)) {
            migrated = true;
        }
        if (migrateStringPreference("push_token_type", legacyPreferences, legacyEditor, profileEditor)) {
            migrated = true;
        }
        // Any "hide_" entry must hold a Long, or the cast throws ClassCastException.
        for (Map.Entry entry : legacyPreferences.getAll().entrySet()) {
            String key = (String) entry.getKey();
            if (key.startsWith("hide_")) {
                profileEditor.putLong(key, ((Long) entry.getValue()).longValue());
                legacyEditor.remove(key);
                migrated = true;
            }
        }
        // Applying only on change avoids empty writes. The profile file is applied first, so a key
        // is written to its new file before the removal from the old one.
        if (migrated) {
            profileEditor.apply();
            legacyEditor.apply();
        }
        // Edits and listener changes are limited to the logic looper; reads work from any thread.
        return new ThreadCheckedPreferences(looper, profilePreferences);
    }

    @Provides
    @Named("veltevan_preferences")
    static SharedPreferences provideVeltevanPreferences(Context context) {
        return context.getSharedPreferences("veltevan_preferences", Context.MODE_PRIVATE);
    }

    @Provides
    @Named("view_preferences")
    static SharedPreferences provideViewPreferences(Context context, @Named("messenger_profile_id") String profileId) {
        // Same migration pattern as the logic preferences, for identity keys, but into the
        // "messenger_ui_" file on the main looper.
        SharedPreferences profilePreferences = getProfilePreferences(context, profileId);
        SharedPreferences legacyPreferences = context.getSharedPreferences("messenger", Context.MODE_PRIVATE);
        Editor profileEditor = profilePreferences.edit();
        Editor legacyEditor = legacyPreferences.edit();
        boolean migrated = migrateStringPreference("guid", legacyPreferences, legacyEditor, profileEditor);
        if (migrateStringPreference("yambtoken", legacyPreferences, legacyEditor, profileEditor)) {
            migrated = true;
        }
        if (migrateIntPreference("passport_user_env", legacyPreferences, legacyEditor, profileEditor)) {
            migrated = true;
        }
        if (migrateLongPreference("passport_user_uid", legacyPreferences, legacyEditor, profileEditor)) {
            migrated = true;
        }
        if (migrated) {
            profileEditor.apply();
            legacyEditor.apply();
        }
        return new ThreadCheckedPreferences(Looper.getMainLooper(), profilePreferences);
    }

    /**
     * A key that is present is copied with its type kept and then removed from the source.
     * sourceEditor belongs to the source file and targetEditor to the destination.
     */
    private static boolean migrateIntPreference(String key, SharedPreferences sharedPreferences, Editor sourceEditor, Editor targetEditor) {
        if (!sharedPreferences.contains(key)) {
            return false;
        }
        targetEditor.putInt(key, sharedPreferences.getInt(key, 0));
        sourceEditor.remove(key);
        return true;
    }

    private static boolean migrateLongPreference(String key, SharedPreferences sharedPreferences, Editor sourceEditor, Editor targetEditor) {
        if (!sharedPreferences.contains(key)) {
            return false;
        }
        targetEditor.putLong(key, sharedPreferences.getLong(key, 0));
        sourceEditor.remove(key);
        return true;
    }

    /**
     * A null value counts as absent, so the key stays put and no write happens.
     */
    private static boolean migrateStringPreference(String key, SharedPreferences sharedPreferences, Editor sourceEditor, Editor targetEditor) {
        String value = sharedPreferences.getString(key, null);
        if (value == null) {
            return false;
        }
        targetEditor.putString(key, value);
        sourceEditor.remove(key);
        return true;
    }
}
