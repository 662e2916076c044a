/*
 * Reports two independent things: whether the device offers picture-in-picture at all, and whether
 * this app's picture-in-picture app op is currently allowed for its own uid.
 */
package calls.ui

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

class PipSupport(private val context: Context) {
    fun isPictureInPictureFeatureAvailable(): Boolean {
        return context.packageManager
            .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    fun isPictureInPictureAllowed(): Boolean {
        val appOps: AppOpsManager? = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        val mode: Int? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q onward, unsafeCheckOpNoThrow is used; older releases use
                // checkOpNoThrow.
                appOps?.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Process.myUid(),
                    context.packageName
                )
            } else {
                appOps?.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Process.myUid(),
                    context.packageName
                )
            }
        // A missing AppOpsManager gives a null mode and so false; any mode other than
        // MODE_ALLOWED, including MODE_DEFAULT, also gives false.
        return mode == AppOpsManager.MODE_ALLOWED
    }
}
