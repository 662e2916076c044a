/*
 * Lazily creates one AppPermissions and returns that same instance to every later caller;
 * synchronized obtain keeps concurrent first calls from building two.
 */
package app.permissions2;

import android.content.Context;

/**
 * Class for providing specific {@link AppPermissions} instance.
 */
public class AppPermissionsProvider {

    private static final AppPermissionsProvider INSTANCE = new AppPermissionsProvider();

    private AppPermissions instance = null;

    public static AppPermissions getFor(Context context) {
        return INSTANCE.obtain(context);
    }

    public final synchronized AppPermissions obtain(Context context) {
        if (instance == null) {
            // Prefers the application context so the shared instance outlives any Activity passed
            // in, falling back to the given context when none exists; contexts passed after the
            // first call are ignored.
            Context applicationContext = context.getApplicationContext() != null ?
                    context.getApplicationContext() : context;
            instance = new AppPermissions(applicationContext);
        }
        return instance;
    }
}
