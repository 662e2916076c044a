/*
 * Domain snapshot of a marathon: its state, texts, landing link, chances, and streak and day
 * counts.
 */
package com.lanvivan.feature.loyalty.api.domain.model

data class Marathon(
    val state: MarathonState,
    val title: String,
    val subtitle: String,
    val landingUrl: String,
    val chancesCount: Int,
    val streak: Int,
    val marathonStreak: Int,
    val days: Int,
    val totalDays: Int,
)
