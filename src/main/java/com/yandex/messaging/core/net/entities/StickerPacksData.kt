package com.yandex.messaging.core.net.entities

/**
 * Sticker packs as stickers/packs answers them.
 */
class StickerPacksData {
    /** One pack: its id, cover sticker, title, description and stickers. */
    class PackData {
        @JvmField var packId: String? = null
        @JvmField var coverId: String? = null
        @JvmField var title: String? = null
        @JvmField var description: String? = null
        @JvmField var stickers: Array<StickerData>? = null
    }

    class StickerData {
        @JvmField var stickerId: String? = null
        @JvmField var text: String? = null
    }
}
