/*
 * Static entry points that set or remove a delay, in seconds, on the metrics service by passing
 * the application context to the shared ServiceDelayManager; the two-argument overloads pass false
 * for forceRestart.
 */
package com.yandex.metrica;

import android.content.Context;

import com.yandex.metrica.impl.core.ServiceDelayManager;

public final class YandexMetricaSystemUtils {

    private YandexMetricaSystemUtils() {
    }

    public static void removeMetricaServiceDelay(Context context) {
        removeMetricaServiceDelay(context, false);
    }

    public static void setMetricaServiceDelay(Context context, long secondsToDelay) {
        setMetricaServiceDelay(context, secondsToDelay, false);
    }

    /**
     * getApplicationContext() is used so the manager receives the app-wide context whichever
     * component called.
     */
    public static void removeMetricaServiceDelay(Context context, boolean forceRestart) {
        ServiceDelayManager.getInstance().removeServiceDelay(context.getApplicationContext(), forceRestart);
    }

    public static void setMetricaServiceDelay(Context context, long secondsToDelay, boolean forceRestart) {
        ServiceDelayManager.getInstance().setServiceDelay(context.getApplicationContext(), secondsToDelay, forceRestart);
    }
}
