/*
 * Serializable holder for a list of access levels, empty by default.
 */
package com.lanvivan.feature.subscription.api.domain.model.access

import java.io.Serializable

data class AccessLevels(
    val expirationDates: List<Level> = emptyList()
) : Serializable
