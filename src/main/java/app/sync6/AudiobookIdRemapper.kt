package app.sync6

/**
 * A store that keys what it holds by audiobook uuid: after the uuid migration it moves each entry
 * from the old uuid to the new one.
 */
interface AudiobookIdRemapper {
    /** [mapping] maps each old uuid to the uuid that replaces it. */
    fun updateUuidMapping(mapping: Map<String, String>)
}
