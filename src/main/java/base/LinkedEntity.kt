package base

/**
 * An entity that also carries the uuid it was first created under, null when it never changed.
 */
interface LinkedEntity {
    val initUuid: String?
}
