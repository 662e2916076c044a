/*
 * Getters return null when the matching optional source was not supplied.
 */
package app.alice.sdk

class SessionExtras(
    private val mapSource: PropertySource? = null,
    private val listSource: ItemSource? = null,
) {
    fun getMap() = mapSource?.getProperties()
    fun getList() = listSource?.getItems()
}
