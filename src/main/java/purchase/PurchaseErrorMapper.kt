/*
 * Maps each subscription info error onto the matching purchase error type, one case per subtype,
 * for use by the web view bridge DTOs.
 */
package purchase

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseErrorTypeDto
import com.yandex.plus.home.subscription.common.SubscriptionInfoError

fun SubscriptionInfoError.toPurchaseErrorType(): PurchaseErrorTypeDto {
    // The when has no else branch, so adding a SubscriptionInfoError subtype stops this from
    // compiling until a mapping is added here.
    return when (this) {
        is SubscriptionInfoError.ParseConfigError -> PurchaseErrorTypeDto.PARSE_CONFIG_ERROR
        is SubscriptionInfoError.NoTarget -> PurchaseErrorTypeDto.NO_TARGET
        is SubscriptionInfoError.NoProductsByTarget -> PurchaseErrorTypeDto.NO_PRODUCTS_BY_TARGET
        is SubscriptionInfoError.EmptyProductsByTarget -> PurchaseErrorTypeDto.EMPTY_PRODUCTS_BY_TARGET
        is SubscriptionInfoError.InvalidPaymentMethod -> PurchaseErrorTypeDto.INVALID_PAYMENT_METHOD
    }
}
