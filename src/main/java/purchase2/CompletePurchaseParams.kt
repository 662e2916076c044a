/*
 * Serializable purchase-completion parameters whose explicit serial name keeps the encoded type
 * name independent of this class's package.
 */
package purchase2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.pay.api.google.model.CompletePurchaseParams")
internal data class CompletePurchaseParams(
    val acknowledge: Boolean,
    val products: List<String>,
    val token: String,
    val isSubscription: Boolean,
)
