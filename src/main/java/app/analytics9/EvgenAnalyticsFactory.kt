/*
 * Assembles a PayEvgenAnalytics instance from three pieces: a platform tag, the supplied
 * AccountProvider for global fields, and a sink that forwards each traced event to the Reporter as
 * a CLIENT event. Each createAnalytics call builds new sink and storage objects.
 */
package app.analytics9

import com.yandex.plus.pay.common.api.model.PlusPayPlatform
import com.yandex.plus.pay.reporter.api.BelveRenEvent

import app.reporter.Reporter

import unnamed.AccountProvider
import unnamed.PayEvgenAnalytics
import unnamed.PayEvgenAnalyticsPlatform
import unnamed.PlatformParams
import unnamed.StorageProvider
import unnamed.TraceSink

public class EvgenAnalyticsFactory(
    private val platform: PlusPayPlatform,
    private val globalParamsProvider: AccountProvider,
    private val reporter: Reporter,
) {

    public fun createAnalytics(): PayEvgenAnalytics {
        val storageProvider = object : StorageProvider {
            override val storage: PlatformParams = PlatformParams(
                when (platform) {
                    PlusPayPlatform.ANDROID -> PayEvgenAnalyticsPlatform.Android
                    PlusPayPlatform.ANDROID_TV -> PayEvgenAnalyticsPlatform.AndroidTv
                }
            )
        }
        val traceSink = object : TraceSink {
            override fun traceEvent(event: String, parameters: Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                reporter.report(BelveRenEvent(BelveRenEvent.Type.CLIENT, event, parameters as Map<String, Any?>))
            }
        }
        return PayEvgenAnalytics(traceSink, globalParamsProvider, storageProvider)
    }
}
