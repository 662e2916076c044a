/*
 * Marks a resource as seen with a PUT, using the resource kind and uuid as path segments; the
 * RxJava 2 Completable ignores any body.
 */
package com.lanvivan.core.data.remote.rest

import io.reactivex.Completable

import retrofit2.http.PUT
import retrofit2.http.Path

interface WatchStatusRestApi {

    @PUT("api/v5/{resource_name}/{resource_uuid}/mark_as_seen")
    fun markAsSeen(
        @Path("resource_name") resourceName: String,
        @Path("resource_uuid") resourceUuid: String
    ): Completable
}
