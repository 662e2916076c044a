package namespaces

abstract class NoPhoneNamespaceDao {
    abstract fun insert(namespace: Int): Long

    /**
     * Batch insertion.
     * replaceAll() removes all stored namespaces and inserts the given ones.
     *
     * @param namespaces collection of namespaces to insert
     */
    open fun replaceAll(namespaces: Set<Number>) {
        // Clearing first means the stored set ends up equal to the argument.
        deleteAll()
        namespaces.forEach { insert(it.toInt()) }
    }

    /**
     * Remove all namespaces.
     * Returns the number of changed rows.
     */
    abstract fun deleteAll(): Int

    /**
     * Tells whether this namespace is stored.
     */
    abstract fun contains(namespace: Int): Boolean

    abstract fun getNamespaces(): MutableList<Int?>
}
