package app.util6

fun <T> Iterable<T>.indexOfOrNull(element: T) =
    indexOf(element).toIndexOrNull()

fun Int.toIndexOrNull() =
    if (this == -1) null else this

/** Like `add(index, element)` but returns new list instead of modifying in place. */
fun <T> List<T>.withInsertedAt(index: Int, element: T) =
    when {
        // size itself is allowed, which appends; any other out-of-range index returns the list
        // unchanged instead of throwing.
        index in 0..size ->
            toMutableList().apply { add(index, element) }
        else -> this
    }

/** Like `removeAt(index)` but returns new list instead of modifying in place. */
fun <T> List<T>.withoutIndex(index: Int) =
    if (index == -1)
        /**
         * Any other index outside the list removes nothing and still returns a copy.
         */
        this
    else
        filterIndexed { i, _ -> i != index }

/** Like `set(index, element)` but returns new list instead of modifying in place. */
fun <T> List<T>.withReplacedAt(index: Int, element: T) =
    if (index == -1)
        /**
         * An index outside the list replaces nothing and still returns a copy.
         */
        this
    else
        mapIndexed { i, x -> if (i == index) element else x }
