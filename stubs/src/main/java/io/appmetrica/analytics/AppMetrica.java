// Stand-in for the analytics library's entry point, which can't be had here: events and errors go
// to the Android log, and the ids are fixed local values.
package io.appmetrica.analytics;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

public final class AppMetrica {

    private static final String TAG = "AppMetrica";

    private AppMetrica() {
    }

    public static void reportError(String groupId, String message, Throwable error) {
        Log.e(TAG, groupId + ": " + message, error);
    }

    public static void setUserProfileID(String userProfileId) {
        Log.i(TAG, "user profile id: " + userProfileId);
    }

    public static void reportUserProfile(io.appmetrica.analytics.profile.UserProfile profile) {
        Log.i(TAG, "user profile: " + profile.getAttributes());
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, eventName);
    }

    public static void reportEvent(String eventName, String jsonValue) {
        Log.i(TAG, eventName + " " + jsonValue);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i(TAG, eventName + " " + attributes);
    }

    /** Logs the activation: a reporter of this stand-in only writes to the Android log. */
    public static void activateReporter(Context context, ReporterConfig config) {
        Log.i(TAG, "reporter activated: " + config.apiKey);
    }

    /** Events go out as they are reported: there is no buffer to send. */
    public static void sendEventsBuffer() {
    }

    /** Answers at once with the fixed local ids. */
    public static void requestStartupParams(Context context, StartupParamsCallback callback, List<String> params) {
        callback.onReceive(new StartupParamsCallback.Result(getDeviceId(context), getDeviceId(context), getUuid(context)));
    }

    public static String getUuid(Context context) {
        return "00000000000000000000000000000000";
    }

    public static String getDeviceId(Context context) {
        return "local-device";
    }
}
