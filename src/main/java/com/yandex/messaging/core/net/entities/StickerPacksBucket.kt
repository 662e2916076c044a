package com.yandex.messaging.core.net.entities

/**
 * The "sticker_packs" bucket: the ids of the sticker packs the user added.
 */
class StickerPacksBucket : Bucket() {
    @JvmField var version: Long = 0
    @JvmField var value: Value = Value()

    class Value {
        @JvmField var packIds: Array<String> = emptyArray()
    }
}
