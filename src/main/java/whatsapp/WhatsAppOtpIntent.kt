package whatsapp

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Stand-in, written from its one caller: WhatsApp's one-tap/zero-tap OTP handshake. Before an OTP is
 * sent through WhatsApp, the app tells each installed WhatsApp client that it awaits a code by a
 * broadcast carrying a PendingIntent that identifies the app.
 */
class WhatsAppOtpIntent {

    fun isInstalled(context: Context): Boolean = installedPackages(context).isNotEmpty()

    fun launch(context: Context) {
        val pendingIntent = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        for (packageName in installedPackages(context)) {
            val intent = Intent(ACTION_OTP_REQUESTED)
                .setPackage(packageName)
                .putExtra(EXTRA_CALLER_INFO, pendingIntent)
            context.sendBroadcast(intent)
        }
    }

    private fun installedPackages(context: Context): List<String> = PACKAGES.filter { packageName ->
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private companion object {
        const val ACTION_OTP_REQUESTED = "com.whatsapp.otp.OTP_REQUESTED"
        const val EXTRA_CALLER_INFO = "_ci_"
        val PACKAGES = listOf("com.whatsapp", "com.whatsapp.w4b")
    }
}
