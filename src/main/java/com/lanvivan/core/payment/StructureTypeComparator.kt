/*
 * Sorts composite offers so that OPTION offers come before all others; findOffer uses this when it
 * picks the native offer.
 */
package com.lanvivan.core.payment

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers

// Офферы типа OPTION идут первыми
class StructureTypeComparator : Comparator<BelveRenCompositeOffers.Offer> {

    override fun compare(
        o1: BelveRenCompositeOffers.Offer,
        o2: BelveRenCompositeOffers.Offer
    ): Int {
        // The swapped arguments make true sort first, and two offers of the same group compare
        // equal.
        return compareValues(
            o2.structureType == BelveRenCompositeOffers.Offer.StructureType.OPTION,
            o1.structureType == BelveRenCompositeOffers.Offer.StructureType.OPTION
        )
    }
}
