/*
 * Models a value that is either still loading, with a null value, or loaded, where it may still be
 * null.
 */
package loading

public sealed interface Loadable {

    public val value: Any?

    public data object Loading : Loadable {
        override val value: Nothing? = null
    }

    public data class Loaded(
        override val value: Any?
    ) : Loadable
}
