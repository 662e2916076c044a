/*
 * Adapts a BelveRenLegalInfo to the adapter's CompositeOffer.LegalInfo interface, keeping the
 * wrapped value as its only constructor state.
 */
package com.yandex.plus.pay.adapter.internal

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenLegalInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class LegalInfoImpl(
    private val actualLegalInfo: BelveRenLegalInfo,
) : PlusPaySdkAdapter.CompositeOffer.LegalInfo {

    /**
     * Built on first read and then cached, with items in the same order as the wrapped list.
     */
    override val items: List<PlusPaySdkAdapter.CompositeOffer.LegalInfo.Item> by lazy {
        actualLegalInfo.items.map { item -> item.mapLegalInfoItem() }
    }
}
