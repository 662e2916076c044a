package com.lanvivan.core.data.remote.store

import com.lanvivan.core.data.remote.rest.SyncRestApi
import app.util6.GsonMapper
import network.requireSuccessful as unwrap

/**
 * Stateless wrapper over SyncRestApi; each call hits the network.
 */
class SyncStateStore(
    private val api: SyncRestApi,
) {

    /**
     * unwrap() runs before syncState is read, so any handling of a failed response happens there.
     */
    suspend fun fetchSyncState() = api.getSyncState().unwrap().syncState

    // Parses the raw body with the params' type and maps it to items; empty when the body or parse result is missing.
    suspend fun <A, B> fetchItems(since: Long, params: RemoteParams<A, B>): List<B> =
        api.getFullSync(params.path, since).body()?.string()?.let { GsonMapper.instance.fromJson(it, params.type) }
            ?.let { params.mapper.invoke(it) }
            ?: emptyList()

    /**
     * Same parse-and-map as fetchItems but against the incremental endpoint; a missing body or
     * null parse result also yields an empty list, not an error.
     */
    suspend fun <A, B> fetchItemsFrom(since: Long, params: RemoteParams<A, B>): List<B> =
        api.getIncrementalSync(params.path, since).body()?.string()?.let { GsonMapper.instance.fromJson(it, params.type) }
            ?.let { params.mapper.invoke(it) }
            ?: emptyList()
}
