package com.yandex.passport.sloth.command.data

import com.yandex.passport.common.serializer.JsonAsStringSerializer
import kotlinx.serialization.Serializable

/**
 * webauthnOptions stays a raw JSON string through JsonAsStringSerializer; it defaults to null when
 * absent.
 */
@Serializable
data class RequestLoginCredentialsData(
    @Serializable(with = JsonAsStringSerializer::class)
    val webauthnOptions: String? = null
)
