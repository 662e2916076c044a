/*
 * Carries what one purchase-completion step needs: the product id and payload to complete, and the
 * follow-up actions for success and failure. BelveRenInAppCompletePurchaseActionHandler consumes
 * it. Equality is by value over all four fields, so instances built from equal parts compare
 * equal.
 */
package plus.pay.actions

import dispatch.Action2
import plus.analytics.PlusPayActionUtils

internal class BelveRenInAppCompletePurchaseAction(
    val productId: String,
    val payload: PlusPayActionUtils,
    val onSuccess: Action2,
    val onError: Action2,
) : Action2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BelveRenInAppCompletePurchaseAction) return false

        if (productId != other.productId) return false
        if (payload != other.payload) return false
        if (onSuccess != other.onSuccess) return false
        if (onError != other.onError) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds fields with the 31 multiplier in the same order equals checks them, so
        // equal instances always produce equal hashes.
        var result: Int = productId.hashCode()
        result = 31 * result + payload.hashCode()
        result = 31 * result + onSuccess.hashCode()
        result = 31 * result + onError.hashCode()
        return result
    }

    override fun toString(): String =
        "BelveRenInAppCompletePurchaseAction" +
                "(productId=$productId," +
                " payload=$payload," +
                " onSuccess=$onSuccess," +
                " onError=$onError)"
}
