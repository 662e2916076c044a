package unnamed

/** The user's subscription state as the payment screens' events report it. */
enum class PayUIEvgenSubscriptionState(val eventValue: String) {
    NotLoggedIn("not_logged_in"),
    NoSubscription("no_subscription"),
    Active("active"),
    Unknown("unknown"),
}
