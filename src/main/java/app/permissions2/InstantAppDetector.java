/*
 * Answers whether the app runs as an instant app, caching the result against the application
 * context so repeat calls with the same context skip the lookup. The method is synchronized
 * because the two static cache fields are read and written together.
 */
package app.permissions2;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppDetector {

    private static Boolean cachedResult;
    private static Context cachedContext;

    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Compares contexts by identity; a different application context recomputes and replaces
        // the cached answer.
        if (cachedContext != null && cachedResult != null &&
                cachedContext == applicationContext) {
            return cachedResult;
        }

        cachedResult = null;
        // When PlatformVersion.isAtLeastO() is true, the package manager answers directly; otherwise the presence of the
        // instant apps runtime class is the signal.
        if (PlatformVersion.isAtLeastO()) {
            cachedResult = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                // Uses the given context's class loader; a ClassNotFoundException means the
                // runtime class is absent and the answer is false.
                ClassLoader cl = context.getClassLoader();
                cl.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedResult = true;
            } catch (ClassNotFoundException e) {
                cachedResult = false;
            }
        }
        cachedContext = applicationContext;
        return cachedResult;
    }
}
