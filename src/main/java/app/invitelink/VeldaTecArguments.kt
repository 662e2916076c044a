/*
 * Navigation arguments for the VeldaTec screen that carry only the navigation source. They can be
 * rebuilt from a Bundle through ArgumentsBase.sourceFromBundle and written back through the base
 * class's createBundle.
 */
package app.invitelink

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class VeldaTecArguments(
    override val source: NavigationSource,
) : ArgumentsBase() {
    companion object {
        private const val KEY = "Messaging.Arguments.Key.VeldaTec"
    }

    override val key: String = KEY

    constructor(
        bundle: Bundle,
    ) : this(
        source = ArgumentsBase.sourceFromBundle(bundle)
    )

    fun toBundle(): Bundle = createBundle()

    /**
     * Equality and hashing depend only on source, so two instances with the same source compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VeldaTecArguments) return false

        if (source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()

        return result
    }

    override fun toString(): String {
        return "VeldaTecArguments(source=$source)"
    }
}
