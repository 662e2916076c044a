package app.subscription.access

/**
 * What a user may do with a book, as SubscriptionManager.getContentAccess decides it.
 */
sealed class AccessState {
    /** The whole book can be opened. */
    data object Full : AccessState()

    /** The book is not accessible and is not shown. */
    data object Hidden : AccessState()

    sealed class Restricted : AccessState() {
        /** Access is blocked for the current access levels. */
        data object Blocked : Restricted()

        /** The book is restricted by access levels that the app does not know. */
        data object UnknownAccessLevels : Restricted()

        /** The book needs a subscription; canPurchase tells whether one can be bought. */
        data class Purchasable(val canPurchase: Boolean) : Restricted()
    }
}
