/*
 * Models a serializable paging cursor in which only End stops paging; a null or empty string
 * becomes End, and any other string becomes a Page.
 */
package sync.progress2

import java.io.Serializable

sealed class Cursor2(
    open val value: String
) : Serializable {
    data object Start : Cursor2("")
    data object End : Cursor2("")
    data class Page(override val value: String) : Cursor2(value)

    val hasNext get() = this != End

    val isEnd get() = this == End

    companion object CursorFactory {
        fun fromString(value: String?): Cursor2 = when {
            value.isNullOrEmpty() -> End
            else -> Page(value)
        }

        fun of(value: String?): Cursor2 = fromString(value)
    }
}
