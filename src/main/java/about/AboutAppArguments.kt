/*
 * Navigation arguments for the about screen that carry only the navigation source. They are
 * rebuilt from a Bundle through the base class's source reader and written back with createBundle.
 */
package about

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase
import app.navigation3.source

public class AboutAppArguments(
    override val source: NavigationSource,
) : ArgumentsBase() {

    /**
     * A fixed key shared by every instance. Equality and hash depend only on source.
     */
    override val key: String
        get() = "Messaging.Arguments.Key.AboutApp"

    internal constructor(bundle: Bundle) : this(bundle.source)

    internal fun toBundle(): Bundle = createBundle()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AboutAppArguments) return false
        if (source != other.source) return false
        return true
    }

    override fun hashCode(): Int = source.hashCode()

    override fun toString(): String = "AboutAppArguments(source=$source)"
}
