/*
 * Creates NetworkClient instances lazily, one per logical name, all sharing one Json setup, the
 * app context and the I/O dispatcher. A client is built on the first read of its accessor and then
 * reused, and the public accessors return the graphql clients.
 */
package com.yandex.plus.home.internal.di

import datasource.DataSourceProvider
import kotlinx.serialization.json.Json
import network.NetworkClient

internal class NetworkClients(private val sdkDependenciesModule: SdkDependenciesModule) {
    private val sdkConfigRest: Lazy<DataSourceProvider> = createLazyClient(name = "sdk-config.rest")
    private val sdkConfigGraphql: Lazy<DataSourceProvider> = createLazyClient(name = "sdk-config.graphql")
    private val experimentsRest: Lazy<DataSourceProvider> = createLazyClient(name = "experiments.rest")
    private val experimentsGraphql: Lazy<DataSourceProvider> = createLazyClient(name = "experiments.graphql")
    /**
     * ignoreUnknownKeys lets responses carry fields the models lack without failing decoding. The
     * lazy clients read json only after construction, so its position after them is safe.
     */
    private val json = Json(builderAction = {
        prettyPrint = true
        ignoreUnknownKeys = true
    })

    private fun createLazyClient(name: String): Lazy<DataSourceProvider> = lazy { buildClient(name) }

    /**
     * The name is appended to a fixed prefix: "experiments.graphql" becomes
     * "com.yandex.plus.home.experiments.graphql".
     */
    private fun buildClient(name: String): NetworkClient {
        return NetworkClient(
            sdkDependenciesModule.appContext,
            "com.yandex.plus.home.$name",
            json,
            sdkDependenciesModule.dispatchersProvider.ioDispatcher
        )
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build only one
     * client.
     */
    val experimentsClient: DataSourceProvider
        get() = experimentsGraphql.value

    val sdkConfigClient: DataSourceProvider
        get() = sdkConfigGraphql.value

    private companion object
}
