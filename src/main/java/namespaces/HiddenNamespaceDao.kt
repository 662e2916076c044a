package namespaces

abstract class HiddenNamespaceDao {

    /**
     * Inserts namespace into the hidden namespaces storage.
     * Returns the id of the inserted row.
     */
    abstract fun insert(namespace: Int): Long

    /**
     * Batch insertion.
     * replaceAll() removes all stored namespaces and inserts the given ones.
     *
     * @param namespaces collection of namespaces to insert
     */
    open fun replaceAll(namespaces: Set<Number>) {
        deleteAll()
        // Each Number is cut to Int, so values outside Int range wrap.
        namespaces.forEach { insert(it.toInt()) }
    }

    /**
     * Remove all hidden namespaces.
     * Returns the number of changed rows.
     */
    abstract fun deleteAll(): Int

    /**
     * Get all hidden namespaces.
     * It will return the captured namespaces. If no namespaces are found, it returns an empty list.
     */
    abstract fun getNamespaces(): MutableList<Int?>
}
