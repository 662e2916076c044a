package app.visibility2

import android.os.Build
import app.version.AppBuildInfo
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics

/**
 * The client and device fields that the payment analytics events carry.
 */
object DeviceInfo {

    val clientSubSource: EvgenAnalytics.clientSubSource
        get() = EvgenAnalytics.clientSubSource.LanvivanMobileApp

    val osFamily: EvgenAnalytics.osFamily
        get() = EvgenAnalytics.osFamily.Android

    val osVersion: String
        get() = Build.VERSION.RELEASE.orEmpty()

    val vendorName: String
        get() = Build.MANUFACTURER.orEmpty()

    val model: String
        get() = Build.MODEL.orEmpty()

    val deviceName: String
        get() = Build.DEVICE.orEmpty()

    val appVersion: String
        get() = AppBuildInfo.buildInfo.versionName.orEmpty()

    /**
     * Empty until the analytics start-up has reported the device id.
     */
    val deviceId: String
        get() = AppAnalytics.appMetricaDeviceId.orEmpty()

    /**
     * A payment through the Plus SDK is reported as the payment SDK, any other as the widget.
     */
    fun paymentIntegration(viaPlusSdk: Boolean): EvgenAnalytics.paymentIntegration =
        if (viaPlusSdk) EvgenAnalytics.paymentIntegration.PaymentSDK else EvgenAnalytics.paymentIntegration.Widget
}
