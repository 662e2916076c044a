/*
 * Carries a price as an exact BigDecimal amount plus a currency string; @Contextual means a
 * BigDecimal serializer must be registered in the serializers module.
 */
package com.yandex.plus.pay.api.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
public data class BelveRenPrice(
    @Contextual
    val amount: BigDecimal,
    val currency: String
) : Parcelable
