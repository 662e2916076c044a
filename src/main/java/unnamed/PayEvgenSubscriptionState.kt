package unnamed

/** The user's subscription state as the payment SDK's events report it (the string each one is sent as). */
enum class PayEvgenSubscriptionState(val eventValue: String) {
    NotLoggedIn("not_logged_in"),
    NoSubscription("no_subscription"),
    Active("active"),
    Unknown("unknown"),
}
