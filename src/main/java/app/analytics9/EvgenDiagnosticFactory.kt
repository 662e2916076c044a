/*
 * Builds a PayEvgenDiagnostic in the same way as the analytics factory, from the given
 * ClientProvider, a platform tag provider and an event sink, and every emitted event reaches the
 * Reporter typed as DIAGNOSTIC.
 */
package app.analytics9

import com.yandex.plus.pay.common.api.model.PlusPayPlatform
import com.yandex.plus.pay.reporter.api.BelveRenEvent

import plus.reporting.Reporter

import unnamed.ClientProvider
import unnamed.EventSink
import unnamed.PayEvgenDiagnostic
import unnamed.PayEvgenDiagnosticPlatform
import unnamed.PlatformEventParams
import unnamed.UserProvider

public class EvgenDiagnosticFactory(
    private val platform: PlusPayPlatform,
    private val globalParamsProvider: ClientProvider,
    private val reporter: Reporter,
) {
    public fun createDiagnostic(): PayEvgenDiagnostic {
        val userProvider = object : UserProvider {
            override fun getUser(): PlatformEventParams = PlatformEventParams(
                when (platform) {
                    PlusPayPlatform.ANDROID -> PayEvgenDiagnosticPlatform.Android
                    PlusPayPlatform.ANDROID_TV -> PayEvgenDiagnosticPlatform.AndroidTv
                }
            )
        }
        val eventSink = object : EventSink {
            override fun emitEvent(event: String, parameters: Map<*, *>) {
                // Because of type erasure the cast checks nothing at runtime; it only retypes the
                // map for BelveRenEvent.
                @Suppress("UNCHECKED_CAST")
                reporter.report(BelveRenEvent(BelveRenEvent.Type.DIAGNOSTIC, event, parameters as Map<String, Any?>))
            }
        }
        return PayEvgenDiagnostic(eventSink, globalParamsProvider, userProvider)
    }
}
