// Stand-in for the analytics library's extended entry point, which can't be had here: monitoring
// events and errors go to the Android log, the ids are the fixed local values of AppMetrica.
package io.appmetrica.analytics;

import android.content.Context;
import android.util.Log;

public final class AppMetricaYandex {

    private static final String TAG = "AppMetrica";

    private AppMetricaYandex() {
    }

    /**
     * The config is ignored and nothing is started here; in AppMetrica this call activates the
     * library with that config.
     */
    public static void initialize(Context context, AppMetricaYandexConfig config) {
        Log.i(TAG, "initialized");
    }

    /** A reporter that writes what it is given to the Android log, under the key's name. */
    public static IReporterYandex getReporter(Context context, final String apiKey) {
        return new IReporterYandex() {
            @Override
            public void reportEvent(String eventName, java.util.Map<String, Object> attributes) {
                Log.i(TAG, apiKey + ": " + eventName + " " + attributes);
            }

            @Override
            public void reportStatboxEvent(String eventName, java.util.Map<String, Object> attributes) {
                Log.i(TAG, apiKey + ": statbox " + eventName + " " + attributes);
            }

            @Override
            public void reportError(String message, Throwable error) {
                Log.e(TAG, apiKey + ": " + message, error);
            }

            @Override
            public void reportUnhandledException(Throwable exception) {
                Log.e(TAG, apiKey + ": unhandled", exception);
            }

            @Override
            public void reportRtmError(RtmErrorEvent event) {
                Log.e(TAG, apiKey + ": " + event.toJson());
            }

            @Override
            public void putAppEnvironmentValue(String key, String value) {
                Log.i(TAG, apiKey + ": environment " + key + "=" + value);
            }

            @Override
            public void clearAppEnvironment() {
                Log.i(TAG, apiKey + ": environment cleared");
            }
        };
    }

    public static void updateRtmConfig(RtmConfig config) {
        Log.i(TAG, "rtm config: " + config.projectName + " " + config.userId + " " + config.userAgent);
    }

    public static void reportRtmError(RtmErrorEvent error) {
        Log.e(TAG, error.toJson());
    }

    public static void reportRtmEvent(RtmClientEvent event) {
        Log.i(TAG, event.toJson());
    }

    /**
     * The callback runs at once on the caller's thread with the fixed local ids, and the params
     * list is ignored.
     */
    public static void requestStartupParams(Context context, IParamsCallback callback, java.util.List<String> params) {
        callback.onReceive(new IParamsCallback.Result(getDeviceId(context), getUuid(context)));
    }

    public static String getUuid(Context context) {
        return AppMetrica.getUuid(context);
    }

    public static String getDeviceId(Context context) {
        return AppMetrica.getDeviceId(context);
    }
}
