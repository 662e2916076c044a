/*
 * Declares suspend Retrofit calls that read the profile sync state and fetch incremental or full
 * sync data for a named resource.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.SyncStateResult

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("LongParameterList")
interface SyncRestApi {

    /**
     * The raw Response is returned, so a non-2xx status does not throw; the caller checks it and
     * reads the body, which OkHttp expects to be closed.
     */
    @GET("/api/v5/{resource}/incremental_sync")
    suspend fun getIncrementalSync(
        @Path("resource") resource: String,
        @Query("changes_count") changesCount: Long,
    ): Response<ResponseBody?>

    @GET("/api/v5/profile/sync_state")
    suspend fun getSyncState(): SyncStateResult

    @GET("/api/v5/{resource}/full_sync")
    suspend fun getFullSync(
        @Path("resource") resource: String,
        @Query("changes_count") changesCount: Long,
    ): Response<ResponseBody?>
}
