package component

/**
 * The registry ServiceRegistry.create() gives: one value per key class; registering a key again replaces its value,
 * and an unregistered key resolves to null.
 */
internal class ServiceRegistryImpl : ServiceRegistry {

    private val values = HashMap<Class<*>, HomeMarker>()

    @Synchronized
    override fun register(key: Class<*>, value: HomeMarker) {
        values[key] = value
    }

    @Synchronized
    override fun resolve(key: Class<*>): HomeMarker? = values[key]
}
