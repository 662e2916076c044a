/*
 * Holds a timeout and an attempt count as one immutable pair.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model

data class ConsumerCondition(
    val timeout : Int,
    val attemptsCount : Int,
)
