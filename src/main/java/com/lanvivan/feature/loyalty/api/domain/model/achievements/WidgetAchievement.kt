/*
 * Pairs an achievement uuid with its image URL as one value.
 */
package com.lanvivan.feature.loyalty.api.domain.model.achievements

data class WidgetAchievement(val uuid: String, val imageUrl:String)
