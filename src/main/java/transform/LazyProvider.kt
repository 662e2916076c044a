/*
 * Provider that runs init on the first get and returns that cached result afterwards.
 */
package transform

import javax.inject.Provider

class LazyProvider(init: () -> Any) : Provider<Any> {
    private val lazyValue by lazy(init)
    private fun resolve() = lazyValue
    override fun get() = resolve()
}
