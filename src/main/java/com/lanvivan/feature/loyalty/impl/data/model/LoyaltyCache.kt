/*
 * Pairs cached widget data with a marathon, and either may be null.
 */
package com.lanvivan.feature.loyalty.impl.data.model

import com.lanvivan.feature.loyalty.api.domain.model.Marathon

data class LoyaltyCache(
    val loyaltyData: LoyaltyWidgetData?,
    val marathon: Marathon?
)
