package com.yandex.passport.sloth.command.data

import com.yandex.passport.common.serializer.StringSerializer
import kotlinx.serialization.Serializable

/**
 * webauthnOptions stays a raw JSON string through StringSerializer; it defaults to null when
 * absent.
 */
@Serializable
data class RequestLoginCredentialsData(
    @Serializable(with = StringSerializer::class)
    val webauthnOptions: String? = null
)
