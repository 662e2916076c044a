/*
 * Builds the global parameters attached to analytics events from the payment API, the experiments
 * provider, the auth session and the device configuration. Each getConfig call reads these sources
 * again, so the values reflect the state at call time. Optional values such as the experiment
 * buckets and the user id go through AnalyticsValues.valueOrNoValue rather than being sent as
 * null. The device type comes from resolveDeviceType.
 */
package app.analytics.evgen

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import app.logging4.IdProvider
import app.support.AttrResolver
import app.support.getPrimaryLocale
import auth.AuthSession
import com.yandex.plus.acquisition.sdk.common.api.di.AcquisitionSdkComponent
import com.yandex.plus.paywall.sdk.analytics.impl.AnalyticsValues
import com.yandex.plus.paywall.sdk.analytics.impl.evgen.analytics.AcquisitionEvgenDeviceType
import java.text.DecimalFormat
import offer.analytics.DeviceInfoSource
import offer.analytics.GlobalParams
import pay.PayInternalComponent

/**
 * Provides device and session information for the Evgen analytics global parameters.
 */
class EvgenDeviceInfoProvider(
    private val plusAcqCommonInternal: AcquisitionSdkComponent,
    private val plusAcqPayInternal: PayInternalComponent,
    private val screenSizeFormat: DecimalFormat,
) : DeviceInfoSource {

    override fun getConfig(): GlobalParams {
        val paymentApi = plusAcqCommonInternal.paymentApi
        val context = paymentApi.appContext
        // A failed experiments lookup gives null here, which leaves both bucket values below null.
        val experiments = plusAcqPayInternal.experimentsProvider().experiments().getOrNull()
        val plusSdkBucket = experiments?.testIdsWithBucketNumber
        val plusSdkTriggeredBucket = experiments?.triggeredTestIdsWithBucketNumber
        // This is null when there is no passport uid; the uid is turned into a string only when it
        // is present.
        val userId = AuthSession.getPassportUid(plusAcqCommonInternal.loggerApi)?.toString()
        val externalUserId = IdProvider.currentId().toString()
        val configuration = context.resources.configuration
        // The language sent is taken from the configuration's primary locale, not from the process
        // default locale.
        val locale = configuration.getPrimaryLocale()
        return GlobalParams(
            clientAppPackage = paymentApi.packageName,
            clientAppVersion = paymentApi.appVersionName,
            service = paymentApi.serviceName,
            sdkVersion = "104.1.1",
            testids = AnalyticsValues.valueOrNoValue(plusSdkBucket),
            puid = AnalyticsValues.valueOrNoValue(userId),
            logSessionId = externalUserId,
            triggeredTestids = AnalyticsValues.valueOrNoValue(plusSdkTriggeredBucket),
            deviceLanguage = locale.language,
            deviceScreenSize = screenSizeFormat.format(AttrResolver.getScreenSize(context)),
            deviceType = resolveDeviceType(context),
        )
    }

    /**
     * Picks the device type, and TV wins over screen size: a leanback device is Tv even when its
     * screen is large. Otherwise the size bits are masked out of screenLayout and compared. LARGE
     * or XLARGE gives Pad; for example, XLARGE (4) is at least LARGE (3). SMALL, NORMAL or
     * undefined gives Phone.
     */
    private fun resolveDeviceType(context: Context): AcquisitionEvgenDeviceType {
        val pm = context.packageManager
        val screenLayout = context.resources.configuration.screenLayout
        val phoneScreen = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return when {
            pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) -> AcquisitionEvgenDeviceType.Tv
            phoneScreen >= Configuration.SCREENLAYOUT_SIZE_LARGE -> AcquisitionEvgenDeviceType.Pad
            else -> AcquisitionEvgenDeviceType.Phone
        }
    }
}
