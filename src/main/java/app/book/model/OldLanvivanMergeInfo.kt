/*
 * Immutable snapshot combining merge state and merge error, a subscription balance, and two
 * boolean option flags.
 */
package app.book.model

import com.lanvivan.core.model.MergeError
import com.lanvivan.core.model.MergeState
import com.lanvivan.core.model.SubscriptionBalance

data class OldLanvivanMergeInfo(
    val state: MergeState,
    val balance: SubscriptionBalance,
    val hasLanvivanOption: Boolean,
    val hasPlus: Boolean,
    val mergeError: MergeError
)
