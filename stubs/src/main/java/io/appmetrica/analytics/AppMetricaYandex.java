// Stand-in for the analytics library's extended entry point, which can't be had here: monitoring
// events and errors go to the Android log, the ids are the fixed local values of AppMetrica.
package io.appmetrica.analytics;

import android.content.Context;
import android.util.Log;

public final class AppMetricaYandex {

    private static final String TAG = "AppMetrica";

    private AppMetricaYandex() {
    }

    public static void initialize(Context context, AppMetricaYandexConfig config) {
        Log.i(TAG, "initialized");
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
