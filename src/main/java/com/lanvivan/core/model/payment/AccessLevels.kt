/*
 * Holds a list of Level entries, empty by default, as a Serializable value.
 */
package com.lanvivan.core.model.payment

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AccessLevels(
    val expirationDates: List<Level> = emptyList()
) : Serializable
