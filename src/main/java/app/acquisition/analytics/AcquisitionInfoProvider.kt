/*
 * Assembles the common parameter set for acquisition evgen events from the SDK and pay components,
 * the Android context and device build values. getRunnable rebuilds the whole
 * AcquisitionEvgenParams on every call, so sessionStart, subscription status and experiment ids
 * reflect the moment of the call. Each private helper derives one enum field, and optional values
 * go through AnalyticsValues.valueOrNoValue before they are stored.
 */
package app.acquisition.analytics

import account.AuthSession
import analytics.diagnostic.AcquisitionEvgenParams
import analytics.diagnostic.RunnableProvider
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import app.logging4.Logger2
import app.subscription.SubscriptionStatus2
import app.support.AttrResolver
import app.support.getPrimaryLocale
import com.yandex.plus.acquisition.sdk.common.api.di.AcquisitionSdkComponent
import com.yandex.plus.paywall.sdk.analytics.impl.AnalyticsValues
import com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic.AcquisitionEvgenBuildOrigin
import com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic.AcquisitionEvgenBuildType
import com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic.AcquisitionEvgenDeviceType
import com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic.AcquisitionEvgenSubscriptionStatus
import app.pay.util.InstallSourceUtils
import paysdk.PayInternalComponent
import java.text.DecimalFormat

internal class AcquisitionInfoProvider(
    private val plusAcqCommonInternal: AcquisitionSdkComponent,
    private val plusAcqPayInternal: PayInternalComponent,
    private val screenSizeFormat: DecimalFormat,
) : RunnableProvider {

    /**
     * Returns Store when InstallSourceUtils reports a store install for the payment API's app
     * context; any other install is reported as TestService.
     */
    private fun getBuildOrigin(): AcquisitionEvgenBuildOrigin {
        val context = plusAcqCommonInternal.paymentApi.appContext
        return if (InstallSourceUtils.isInstalledFromStore(context)) {
            AcquisitionEvgenBuildOrigin.Store
        } else {
            AcquisitionEvgenBuildOrigin.TestService
        }
    }

    /**
     * Always Release; no build flag is consulted.
     */
    private fun getBuildType(): AcquisitionEvgenBuildType {
        return AcquisitionEvgenBuildType.Release
    }

    /**
     * The checks run in order, so a device with the leanback feature is reported as Tv even if its
     * screen is large.
     */
    private fun getDeviceType(context: Context): AcquisitionEvgenDeviceType {
        val pm: PackageManager = context.packageManager
        val configuration = context.resources.configuration
        // Masking keeps only the size bits of screenLayout. LARGE and XLARGE both pass the >= test
        // and give Pad, while SMALL, NORMAL or UNDEFINED give Phone.
        val screenLayoutSize = Configuration.SCREENLAYOUT_SIZE_MASK and configuration.screenLayout
        return if (pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            AcquisitionEvgenDeviceType.Tv
        } else if (screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            AcquisitionEvgenDeviceType.Pad
        } else {
            AcquisitionEvgenDeviceType.Phone
        }
    }

    /**
     * Login is checked before the held status, so a logged-out user reports NotLoggedIn whatever
     * subscriptionStatus holds. Any status outside the three known types maps to Unknown.
     */
    private fun getSubscriptionStatus(): AcquisitionEvgenSubscriptionStatus {
        val subscription = plusAcqPayInternal.subscriptionStatusHolder.subscriptionStatus
        return when {
            !AuthSession.isLoggedIn(plusAcqCommonInternal.loggerApi) -> AcquisitionEvgenSubscriptionStatus.NotLoggedIn

            subscription is SubscriptionStatus2.NoSubscription -> AcquisitionEvgenSubscriptionStatus.NoSubscription
            subscription is SubscriptionStatus2.HasSubscription -> AcquisitionEvgenSubscriptionStatus.Active

            subscription is SubscriptionStatus2.UnknownSubscription -> AcquisitionEvgenSubscriptionStatus.Unknown
            else -> AcquisitionEvgenSubscriptionStatus.Unknown
        }
    }

    override fun getRunnable(): AcquisitionEvgenParams {
        val common = plusAcqCommonInternal.paymentApi
        val context = common.appContext

        // If getOrNull yields null, both test-id fields below are null and go through
        // valueOrNoValue.
        val experiments = plusAcqPayInternal.experiments.plusExperimentsResult.getOrNull()
        val testIdsWithBucket = experiments?.testIdsWithBucketNumber
        val triggeredTestIdsWithBucket = experiments?.triggeredTestIdsWithBucketNumber

        val appErrorsReportingId = AuthSession.getUid(plusAcqCommonInternal.loggerApi)?.toString()
        // Taken on each call, so every params object carries the time it was built rather than a
        // fixed session time.
        val sessionStart = Logger2.currentTime().toString()

        val deviceId = plusAcqCommonInternal.networkApi.deviceId
        val interfaceLanguage = context.resources.configuration.getPrimaryLocale().language
        // The injected DecimalFormat renders the screen size, so its pattern sets the precision of
        // the string.
        val screenSize = screenSizeFormat.format(AttrResolver.screenSize(context))
        val deviceType = getDeviceType(context)

        common.geoLocationProvider.invoke()

        val subscriptionStatus = getSubscriptionStatus()
        val buildOrigin = getBuildOrigin()
        val buildType = getBuildType()

        // reporterName, reporterVersion, backendVersion and deviceVendor come from the payment
        // API, deviceOS and deviceModel come from android.os.Build, and sva is a fixed string.
        return AcquisitionEvgenParams(
            reporterName = common.packageName,
            reporterVersion = common.appVersionName,
            backendVersion = common.serviceName,
            sva = "104.1.1",
            testIdsWithBucketNumber = AnalyticsValues.valueOrNoValue(testIdsWithBucket),
            appErrorsReportingId = AnalyticsValues.valueOrNoValue(appErrorsReportingId),
            sessionStart = sessionStart,
            triggeredTestIdsWithBucketNumber = AnalyticsValues.valueOrNoValue(triggeredTestIdsWithBucket),
            realScreenSize = screenSize,
            deviceType = deviceType,
            deviceId = AnalyticsValues.valueOrNoValue(deviceId),
            deviceOS = Build.VERSION.RELEASE,
            interfaceLanguage = interfaceLanguage,
            deviceModel = AnalyticsValues.valueOrNoValue(Build.MODEL),
            deviceVendor = common.brandType.name,
            subscriptionStatus = subscriptionStatus,
            buildOrigin = buildOrigin,
            buildType = buildType,
        )
    }
}
