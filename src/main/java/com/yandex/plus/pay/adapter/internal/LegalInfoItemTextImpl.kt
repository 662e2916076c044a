/*
 * Exposes a BelveRenLegalInfo text item as an adapter LegalInfo item, holding the wrapped text
 * privately and adding no members of its own.
 */
package com.yandex.plus.pay.adapter.internal

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenLegalInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class LegalInfoItemTextImpl(
    private val actualItem: BelveRenLegalInfo.Item.Text
) : PlusPaySdkAdapter.CompositeOffer.LegalInfo.Item
