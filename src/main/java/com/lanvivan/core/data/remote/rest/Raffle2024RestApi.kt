/*
 * Retrofit endpoint that loads the raffle section with one suspend GET call.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.model.raffle2024.RaffleSectionModel
import retrofit2.http.GET

interface Raffle2024RestApi {
    @GET("ruffle/section")
    suspend fun getRaffleSection() : RaffleSectionModel
}
