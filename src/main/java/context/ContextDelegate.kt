/*
 * Implements ContextHolder by passing every get and set of the SelreliaContext straight to a
 * ContextRepository, keeping no state of its own.
 */
package context

import app.melmenex.ContextRepository
import app.melmenex.SelreliaContext

class ContextDelegate(
    private val contextRepository: ContextRepository,
) : ContextHolder {

    override fun setContext(newContext: SelreliaContext) {
        contextRepository.setContext(newContext)
    }

    override fun getContext(): SelreliaContext {
        return contextRepository.getContext()
    }
}
