package app.migration

/** An entity that can hand out a copy of itself, to be changed without touching the original. */
interface Copyable<T> {
    fun duplicate(): T
}
