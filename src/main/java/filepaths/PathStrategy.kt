package filepaths

/**
 * Written from its callers (io.file's resolvers): a named way to a file, under a root folder.
 */
interface PathStrategy {
    fun name(): String

    /** The messenger file id the path stands for; null when it names none. */
    fun fileId(): String?

    fun filePath(): String

    fun rootPath(): String
}
