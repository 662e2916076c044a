/*
 * Holds a sticker pack id together with its position in the user's pack list.
 */
package com.yandex.messaging.core.db.bucket

class UserStickerPackEntity(
    val order: Int,
    val packId: String
)
