package app.sync6

/**
 * A resource's uuid with the init uuid it moves to; null while the server has not sent one.
 */
interface InitUuidItem {
    val uuid: String
    val initUuid: String?
}
