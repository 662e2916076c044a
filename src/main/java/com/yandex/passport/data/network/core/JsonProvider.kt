package com.yandex.passport.data.network.core

import kotlinx.serialization.json.Json

/**
 * The one JSON configuration of the library: back-end answers carry more fields than the
 * library reads, so unknown keys are skipped.
 */
object JsonProvider {

    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
    }

    @JvmStatic
    fun json(): Json = json

    @JvmStatic
    fun getJson(): Json = json

    @JvmStatic
    fun get(): Json = json
}
