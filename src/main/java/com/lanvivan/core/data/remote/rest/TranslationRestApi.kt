/*
 * Declares Retrofit calls for a translator that return parts of speech for a locale, the supported
 * directions, and a translation of a text.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.model.SupportedLanguagesModel
import com.lanvivan.core.network.model.TranslationModel

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Single

interface TranslationRestApi {

    @GET("api/translator/parts-of-speech")
    fun getPartsOfSpeech(
        @Query("locale") locale: String
    ): Single<Map<String, String>>

    @GET("api/translator/directions")
    fun getTranslationDirections(): Single<SupportedLanguagesModel>

    /**
     * Retrofit drops a null fromLanguage from the form body, so only text and to are sent.
     */
    @FormUrlEncoded
    @POST("api/translator/translate")
    fun translate(
        @Field("text") text: String,
        @Field("to") toLanguage: String,
        @Field("from") fromLanguage: String?
    ): Single<TranslationModel>
}
