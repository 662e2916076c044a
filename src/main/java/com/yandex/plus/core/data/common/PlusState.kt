/*
 * Parcelable snapshot that bundles a list of balances, one subscription and a notification count.
 */
package com.yandex.plus.core.data.common

import android.os.Parcelable
import com.yandex.plus.home.repository.api.model.plusstate.Subscription
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlusState(
    val balances: List<Balance>,
    val subscription: Subscription,
    val notificationsCount: Int
) : Parcelable
