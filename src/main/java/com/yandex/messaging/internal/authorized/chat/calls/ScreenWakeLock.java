/*
 * Two-call lock contract; ProximityWakeLockProvider returns a real or no-op implementation.
 */
package com.yandex.messaging.internal.authorized.chat.calls;

interface ScreenWakeLock {
    void acquire();

    void release();
}
