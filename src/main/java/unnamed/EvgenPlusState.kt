package unnamed

/** The user's Plus state as the client-app events report it (the string each one is sent as). */
enum class EvgenPlusState(val eventValue: String) {
    NotLoggedIn("not_logged_in"),
    NoPlus("no_plus"),
    Active("active"),
    Unknown("unknown"),
}
