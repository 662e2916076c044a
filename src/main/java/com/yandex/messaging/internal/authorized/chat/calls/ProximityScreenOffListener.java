/*
 * Turns proximity readings into screen wake-lock changes. Each sensor callback copies the distance
 * and posts it to the handler. On the handler thread, the reading is classed as near or far. The
 * ScreenWakeLock is acquired on a change to near and released on a change to far. Readings change
 * nothing while enabled is false.
 */
package com.yandex.messaging.internal.authorized.chat.calls;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Named;

import callinfo.CallMediaState;
import debug.Assertions;

class ProximityScreenOffListener implements SensorEventListener, CallMediaState.ConnectionListener {
    private final Handler handler;
    private final ScreenWakeLock screenWakeLock;
    private boolean enabled;
    /**
     * Last classified state. The lock is touched only when a reading flips it, so several near
     * readings in a row acquire once.
     */
    private boolean isNear;

    @Inject
    ProximityScreenOffListener(@Named("messenger_logic") Handler handler, 
                               ProximityWakeLockProvider proximityWakeLockProvider) {
        this.handler = handler;
        screenWakeLock = proximityWakeLockProvider.createWakeLock();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // 8 is the proximity sensor type.
        if (sensorEvent.sensor.getType() != 8) {
            return;
        }
        // The distance is read here in the sensor callback and carried into the posted task.
        final float distance = sensorEvent.values[0];
        handler.post(() -> handleProximity(sensorEvent, distance));
    }

    private void handleProximity(SensorEvent sensorEvent, float distance) {
        Assertions.assertSame(handler.getLooper(), Looper.myLooper());
        if (!enabled) {
            return;
        }
        // Near when the reading is below 3 or the sensor's maximum range, whichever is smaller.
        boolean shouldSleep = distance < Math.min(sensorEvent.sensor.getMaximumRange(), 3.0f);
        if (shouldSleep == isNear) {
            return;
        }
        isNear = shouldSleep;
        if (isNear) {
            screenWakeLock.acquire();
        } else {
            screenWakeLock.release();
        }
        isNear = shouldSleep;
    }
}
