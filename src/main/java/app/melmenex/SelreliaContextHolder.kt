/*
 * Keeps one SelreliaContext in memory; getContext throws IllegalStateException until setContext is
 * called, and each later call replaces it.
 */
package app.melmenex

public class SelreliaContextHolder(
) : ContextRepository {

    private var context: SelreliaContext? = null

    override fun setContext(newContext: SelreliaContext) {
        context = newContext
    }

    override fun getContext(): SelreliaContext =
        checkNotNull(context) { "PlusSelreliaContext must be set before getting" }
}
