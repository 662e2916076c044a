/*
 * Builds a newline-separated report of app version, Android release, device model, optional
 * account login and id, and AppMetrica identifiers. It then flushes AppMetrica's event buffer and
 * copies the report to the clipboard with a toast.
 */
package feedback

import android.content.Context
import android.os.Build
import app.version.AppBuildInfo
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.ClipboardUtils
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaYandex

object DeviceInfo {

    // Copies build, device and account details to the clipboard.
    fun sendDeviceInfo(context: Context, profile: UserProfile?) {
        val text = buildString {
            append("version: " + AppBuildInfo.buildInfo.versionName).append('\n')
            append("android: " + Build.VERSION.RELEASE).append('\n')
            append("device: " + Build.MODEL).append('\n')
            // With a null profile the login and id lines are left out entirely.
            if (profile != null) {
                append("login: " + profile.login).append('\n')
                append("id: " + profile.id).append('\n')
            }
            append("uuid: " + AppMetricaYandex.getUuid(context)).append('\n')
            // The last line gets no trailing newline.
            append("deviceId: " + AppAnalytics.appMetricaDeviceId)
        }

        AppMetrica.sendEventsBuffer()
        ClipboardUtils.copyTextWithToast(context, text, context.getString(R.string.copy_device_info_text))
    }
}
