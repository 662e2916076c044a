/*
 * Service-side entry point for the "https-lsm" module that hands the host its remote-config
 * extension and drives the w_2 aggregator from service lifecycle events. initServiceSide must run
 * first: it stores the initial config, creates the aggregator and registers the lifecycle
 * observer. Config updates, first connect and full disconnect all synchronize on the entry point
 * instance. New configs are always stored but reach the aggregator only once a first client has
 * connected.
 */
package io.appmetrica.analytics.localsocket.internal

import io.appmetrica.analytics.coreapi.internal.data.Converter
import io.appmetrica.analytics.coreapi.internal.data.JsonParser
import io.appmetrica.analytics.localsocket.impl.c_2
import io.appmetrica.analytics.localsocket.impl.o_2
import io.appmetrica.analytics.localsocket.impl.p_2
import io.appmetrica.analytics.localsocket.impl.w_2
import io.appmetrica.analytics.modulesapi.internal.service.LocationServiceExtension
import io.appmetrica.analytics.modulesapi.internal.service.ModuleRemoteConfig
import io.appmetrica.analytics.modulesapi.internal.service.ModuleServiceEntryPoint
import io.appmetrica.analytics.modulesapi.internal.service.ModuleServiceLifecycleObserver
import io.appmetrica.analytics.modulesapi.internal.service.ModuleServicesDatabase
import io.appmetrica.analytics.modulesapi.internal.service.RemoteConfigExtensionConfiguration
import io.appmetrica.analytics.modulesapi.internal.service.RemoteConfigUpdateListener
import io.appmetrica.analytics.modulesapi.internal.service.ServiceContext
import io.appmetrica.analytics.modulesapi.internal.service.event.ModuleEventServiceHandlerFactory

internal class LocalSocketModuleEntryPoint : ModuleServiceEntryPoint<c_2> {
    companion object {
        const val MODULE_IDENTIFIER = "https-lsm"
    }

    private lateinit var socketAggregator: w_2
    private lateinit var config: ModuleRemoteConfig<c_2>
    /**
     * Set only in onFirstClientConnected and never cleared here, so updates that arrive after all
     * clients disconnect are still forwarded.
     */
    private var clientConnected = false;
    private val remoteConfigExtensionConfiguration = object : RemoteConfigExtensionConfiguration<c_2> {
        override fun getProtobufConverter(): Converter<c_2, ByteArray> =
            o_2()

        override fun getJsonParser(): JsonParser<c_2> =
            p_2()

        // The block name and the feature list both use "s", with the block mapped to 1.
        override fun getBlocks(): Map<String, Int> = mapOf("s" to 1)
        override fun getFeatures(): List<String> = listOf("s")
        override fun getRemoteConfigUpdateListener(): RemoteConfigUpdateListener<c_2> {
            return RemoteConfigUpdateListener<c_2> { remoteConfig ->
                synchronized(this@LocalSocketModuleEntryPoint) {
                    // Stored before the connected check, so a later first connect hands the
                    // aggregator the newest config.
                    this@LocalSocketModuleEntryPoint.config = remoteConfig

                    if (clientConnected) {
                        socketAggregator.onRemoteConfigUpdated(remoteConfig)
                    }

                }
            }
        }
    }

    override fun getIdentifier(): String = MODULE_IDENTIFIER
    override fun initServiceSide(
        serviceContext: ServiceContext,
        initialConfig: ModuleRemoteConfig<c_2>
    ) {
        this.config = initialConfig
        this.socketAggregator = w_2(serviceContext)
        // lifecycleObserver is declared below but set by its initializer during construction, so
        // it is already non-null here.
        serviceContext.moduleServiceLifecycleController.registerObserver(lifecycleObserver)
    }

    override fun getModuleEventServiceHandlerFactory(): ModuleEventServiceHandlerFactory? = null

    override fun getRemoteConfigExtensionConfiguration(): RemoteConfigExtensionConfiguration<c_2> =
        remoteConfigExtensionConfiguration

    override fun getLocationServiceExtension(): LocationServiceExtension? = null

    override fun getModuleServicesDatabase(): ModuleServicesDatabase? = null

    private val lifecycleObserver = object : ModuleServiceLifecycleObserver {
        override fun onFirstClientConnected() {
            synchronized(this@LocalSocketModuleEntryPoint)  {
                // Runs a() and then a(config) before the flag is set, so updates are forwarded
                // only after the aggregator has received the config at connect time.
                socketAggregator.a()
                socketAggregator.a(config)
                clientConnected = true
            }
        }

        override fun onAllClientsDisconnected() {
            synchronized(this@LocalSocketModuleEntryPoint) {
                // clientConnected stays true after this call.
                socketAggregator.b()
            }
        }
    }
}
