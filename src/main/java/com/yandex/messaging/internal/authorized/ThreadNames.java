/*
 * Holds the thread name "ForceCreateThread" and returns it through a static getter.
 */
package com.yandex.messaging.internal.authorized;

public abstract class ThreadNames {
    private static final String forceCreateThreadName = "ForceCreateThread";

    public static final String getForceCreateThreadName() {
        return forceCreateThreadName;
    }
}
