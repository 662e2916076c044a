package filepaths

/**
 * Written from its callers (io.file's resolvers).
 */
object PathStrategies {
    /** A strategy whose file path climbs out of its root ("..") is restricted. */
    @JvmStatic
    fun isRestricted(pathStrategy: PathStrategy): Boolean =
        pathStrategy.filePath().split('/').any { it == ".." }
}
