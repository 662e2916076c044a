package unnamed

/** The user's status as the device events report it (the string each one is sent as). */
enum class UserStatusType(val eventValue: String) {
    Unauthorized("unauthorized"),
    WithoutPlus("without_plus"),
    WithPlus("with_plus"),
    Frozen("frozen"),
    Unknown("unknown"),
}
