package com.yandex.messaging.internal.entities

/**
 * The payload of a sticker message: the sticker's id and the id of the pack (set) it comes from.
 */
class StickerMessageData(
    @JvmField var id: String,
    @JvmField var setId: String,
) : MediaMessageData()
