/*
 * Wraps a Context to answer permission and package questions: most methods forward to the Context
 * or its PackageManager, while isCallerInstantApp inspects the Binder calling uid and
 * isAppOpAllowed asks AppOpsManager. Lookups by package name throw NameNotFoundException for an
 * unknown package. AppPermissionsProvider hands out a shared instance built from the application
 * context.
 */
package app.permissions2;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Class for validation calls of android permission routines.
 *
 */
public class AppPermissions {

    protected final Context context;

    public AppPermissions(Context context) {
        this.context = context;
    }

    /**
     * Grants if either the current IPC caller or this process holds the permission; outside an
     * incoming IPC call this checks only this process.
     */
    public int checkSelfPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        // Fetches the ApplicationInfo with flags 0, then asks the PackageManager for its label.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Checks whether the caller is an Instant App.
     */
    public boolean isCallerInstantApp() {
        // A caller with this process's uid is this app, so the cached per-context detector answers
        // instead of a name lookup.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppDetector.isInstantApp2(context);
        }

        // The package-manager path runs only when PlatformVersion.isAtLeastO() is true; otherwise a foreign caller is
        // reported as not an instant app.
        if (PlatformVersion.isAtLeastO()) {
            // getNameForUid returns null for a uid with no package, which falls through to false.
            String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null) {
                return context.getPackageManager().isInstantApp(packageName);
            }
        }
        return false;
    }

    public final boolean isAppOpAllowed(int uid, String packageName) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps == null) {
                // A missing service becomes NullPointerException, which the catch below does not
                // handle, so only a package/uid mismatch maps to false.
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOps.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            // AppOpsManager.checkPackage throws SecurityException if the specified package doesn't belong to the uid.
            return false;
        }
    }
}
