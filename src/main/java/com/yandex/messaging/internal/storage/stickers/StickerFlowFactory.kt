/*
 * Wraps a recent pack or a remote pack as a StickerPackVisitable, so callers can branch on the
 * pack kind through a StickerPackVisitor. Each companion function runs a private visitor that
 * captures the data in a wrapper. The wrapper's accept hands that same data to whatever visitor it
 * is given later.
 */
package com.yandex.messaging.internal.storage.stickers

import com.yandex.messaging.core.net.entities.StickerPacksData

class StickerFlowFactory private constructor() {

    companion object {

        @JvmStatic
        fun createRecentPackFlow(data: RecentPackData): StickerPackVisitable =
            FlowFactoryImpl().visitLocalPack(data)

        @JvmStatic
        fun createPackFlow(data: StickerPacksData.PackData): StickerPackVisitable =
            FlowFactoryImpl().visitRemotePack(data)
    }

    /**
     * Acts as a visitor whose result is a wrapper, so it computes nothing itself.
     */
    private class FlowFactoryImpl : StickerPackVisitor<StickerPackVisitable> {

        override fun visitLocalPack(data: RecentPackData) = object : StickerPackVisitable {
            // Generic in T, so one wrapper serves visitors of any result type.
            override fun <T> accept(visitor: StickerPackVisitor<T>): T = visitor.visitLocalPack(data)
        }

        override fun visitRemotePack(data: StickerPacksData.PackData) = object : StickerPackVisitable {
            override fun <T> accept(visitor: StickerPackVisitor<T>): T = visitor.visitRemotePack(data)
        }
    }
}
