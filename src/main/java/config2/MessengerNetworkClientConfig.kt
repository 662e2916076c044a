/*
 * Gathers, through constructor injection, the environment, identity, analytics, JSON, network
 * statistics, request id and host resolution dependencies and keeps them as private properties.
 * Nothing else is declared besides an empty companion object.
 */
package config2

import com.squareup.moshi.Moshi
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.net.RequestId
import com.yandex.messaging.internal.net.monitoring.NetworkStatsCollector
import identity.IdentityProvider
import javax.inject.Inject
import javax.inject.Named
import messenger.hosts.HostResolver

class MessengerNetworkClientConfig @Inject constructor(private val environment: MessengerEnvironment, private val identityProvider: IdentityProvider, private val analytics: AppMetricaReporter, @param:Named("messenger_profile_id") private val profileId: String,
                                                                                                                                                       @param:Named("user_agent") private val userAgent: String,
                                                                                                                                                       private val moshi: Moshi,
                                                                                                                                                       private val performanceStatAccumulator: NetworkStatsCollector,
                                                                                                                                                       private val uuidHolder: RequestId, private val hostEnvironmentProvider: HostResolver) {
    companion object
}
