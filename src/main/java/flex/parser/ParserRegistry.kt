/*
 * Immutable map from a component's class to that component, plus a companion that holds a global
 * registry and a stack of scopes. pushScope copies the top scope, or the global registry when the
 * stack is empty, onto the stack. install replaces the top scope with a copy that includes the new
 * components, or the global registry when no scope is open. resolve reads only the top scope and
 * falls back to an empty registry. runLocked serializes whole blocks on the stack object.
 */
package flex.parser

import kotlin.reflect.KClass

internal class ParserRegistry private constructor(
    private val parsers: Map<KClass<*>, ParserComponent>
) {
    companion object {
        private val EMPTY: ParserRegistry = ParserRegistry(emptyMap())

        private var current: ParserRegistry = EMPTY
        private val scopeStack = ArrayDeque<ParserRegistry>()

        fun pushScope() {
            // The new scope starts with everything visible below it, so installs inside it are
            // discarded by the matching popScope.
            scopeStack.addLast(scopeStack.lastOrNull() ?: current)
        }
        fun popScope() {
            scopeStack.removeLast()
        }

        fun resolve(key: KClass<*>): ParserComponent? =
            (scopeStack.lastOrNull() ?: EMPTY).find(key)

        fun install(vararg components: ParserComponent) {
            if (scopeStack.isEmpty()) {
                // outside of any scope → just mutate the *global* current
                current = current.with(*components)
            } else {
                // inside a scope → mutate the TOP of the stack
                val top = scopeStack.removeLast()
                scopeStack.addLast(top.with(*components))
            }
        }

        /**
         * Only code that runs inside runLocked is serialized. Calls to push, pop or install made
         * outside it take no lock.
         */
        fun <R> runLocked(block: () -> R): R =
            synchronized(scopeStack) { block() }
    }

    fun with(vararg components: ParserComponent): ParserRegistry {
        // Keys are each component's runtime class, so a subclass is not found under its superclass
        // key. A later component of the same class replaces an earlier one, both within this call
        // and in the existing map.
        val m = components.associateBy { component -> component::class }

        return ParserRegistry(parsers + m)
    }

    fun find(kc: KClass<*>): ParserComponent? {
        return parsers[kc]
    }

    internal abstract class ParserComponent
}
