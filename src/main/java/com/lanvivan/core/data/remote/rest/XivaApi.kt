/*
 * Declares suspend Retrofit form posts that subscribe a device with its push token, unsubscribe
 * it, or schedule an unsubscription. Each call sends service and uuid, and the first two also send
 * user and an Authorization header.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.model.SubscriptionIdModel

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface XivaApi {

    @POST("v2/subscribe/app")
    @FormUrlEncoded
    suspend fun subscribe(
        @Header("Authorization") authHeader: String,
        @Field("service") service: String,
        @Field("user") puid: Long,
        @Field("client") client: String,
        @Field("device") device: String,
        @Field("uuid") uuid: String,
        @Field("platform") platform: String,
        @Field("app_name") appName: String,
        @Field("push_token") pushToken: String,
    ): SubscriptionIdModel

    /**
     * Returns Unit, so the response body is discarded and only a non-2xx status surfaces, as an
     * HttpException.
     */
    @POST("v2/unsubscribe/app")
    @FormUrlEncoded
    suspend fun unsubscribe(
        @Header("Authorization") authHeader: String,
        @Field("service") service: String,
        @Field("user") puid: Long,
        @Field("uuid") uuid: String,
    )

    /**
     * Sends no Authorization header and no user, identifying the subscription by service, platform
     * and uuid under the ext path.
     */
    @POST("ext/v2/schedule_unsubscribe/app")
    @FormUrlEncoded
    suspend fun scheduleUnsubscribe(
        @Field("service") service: String,
        @Field("platform") platform: String,
        @Field("uuid") uuid: String,
    )
}
