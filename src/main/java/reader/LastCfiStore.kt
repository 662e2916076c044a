package reader

/** The last reading place (cfi) seen for each book in this process, by the book's uuid. */
object LastCfiStore {

    private val cfis = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun cfiFromUuid(uuid: String): String? = cfis[uuid]
}
