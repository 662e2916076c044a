package app.state

import kotlin.reflect.KClass

/**
 * The data slices that the parts of one screen share, at most one slice of each type.
 */
class SharedState(
    val slices: Map<KClass<out Combinable>, Combinable> = emptyMap(),
) {

    /**
     * A slice of shared data that knows how to take in a newer slice.
     */
    interface Combinable {

        /**
         * This slice merged with the incoming one; a slice of another type leaves it as it is.
         */
        operator fun plus(slice: Combinable): Combinable

        fun copy(): Combinable
    }

    /**
     * The slice of type T, or null when the state holds none.
     */
    inline fun <reified T : Combinable> get(): T? = slices[T::class] as? T

    /**
     * A state with the slice added, merged into the slice of its type when there is one.
     */
    fun withData(slice: Combinable): SharedState {
        val merged = slices[slice::class]?.plus(slice) ?: slice
        return SharedState(slices + (slice::class to merged))
    }

    /**
     * This state with every slice of the other one added (see withData).
     */
    fun combine(other: SharedState): SharedState =
        other.slices.values.fold(this) { state, slice -> state.withData(slice) }
}
