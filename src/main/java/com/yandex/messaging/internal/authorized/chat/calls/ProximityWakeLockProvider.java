/*
 * Creates the ScreenWakeLock that the proximity listener toggles. createWakeLock returns the
 * shared no-op lock when there is no sensor service, no proximity sensor, no power service or no
 * WAKE_LOCK permission. Callers can therefore always call acquire and release without checks.
 * Otherwise, each call returns a new wrapper around its own PowerManager wake lock.
 */
package com.yandex.messaging.internal.authorized.chat.calls;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;

import javax.inject.Inject;

class ProximityWakeLockProvider {
    private final Context context;

    @Inject
    ProximityWakeLockProvider(Context context) {
        this.context = context;
    }

    ScreenWakeLock createWakeLock() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return NoOpWakeLock.instance();
        }
        // 8 is the proximity sensor type.
        Sensor proximitySensor = sensorManager.getDefaultSensor(8);
        if (proximitySensor == null) {
            return NoOpWakeLock.instance();
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return NoOpWakeLock.instance();
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WAKE_LOCK) !=
            PackageManager.PERMISSION_GRANTED) {
            return NoOpWakeLock.instance();
        }
        // 32 is the proximity screen-off wake lock level.
        final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(32, 
            "messaging:calls-screen-off-wake-lock");
        return new ScreenWakeLock() {
            @Override
            public void acquire() {
                // The isHeld checks keep acquire and release paired one to one. PowerManager wake
                // locks are reference counted by default, so a second acquire would otherwise need
                // a second release.
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            }

            @Override
            public void release() {
                if (wakeLock.isHeld()) {
                    // Flag 1 waits until the proximity sensor no longer reports an object.
                    wakeLock.release(1);
                }
            }
        };
    }

    /**
     * Stateless, so one shared instance serves every fallback.
     */
    static class NoOpWakeLock implements ScreenWakeLock {
        private static final NoOpWakeLock INSTANCE = new NoOpWakeLock();

        static NoOpWakeLock instance() {
            return INSTANCE;
        }

        @Override
        public void acquire() {
        }

        @Override
        public void release() {
        }
    }
}
