package base

/**
 * A back-end entity known by its uuid.
 */
interface RemoteEntity {
    val uuid: String
}
