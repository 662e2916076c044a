package app.di2

/**
 * Components registered by class and looked up by class.
 */
interface ComponentManager {
    fun <T : Any> register(clazz: Class<T>, component: T): ComponentManager

    fun <T : Any> get(clazz: Class<T>): T
}
