package com.yandex.passport.sloth.command.data

import com.yandex.passport.common.serializer.StringSerializer
import kotlinx.serialization.Serializable

/**
 * Payload of the page's finish-with-item command: the chosen menu item and its optional params,
 * kept as raw JSON text. Written from its callers (the command parser and the user menu performer).
 */
@Serializable
internal data class FinishWithItemData(
    val item: String,
    @Serializable(with = StringSerializer::class)
    val params: String? = null,
)
