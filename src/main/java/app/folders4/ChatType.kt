/*
 * Maps integer chat type codes to fixed singleton cases, and wraps any unlisted code in Unknown so
 * that conversion never fails.
 */
package app.folders4

sealed class ChatType(val value: Int) {
    data object Private : ChatType(0)
    data object Group : ChatType(1)
    data object Bot : ChatType(2)
    data object Unread : ChatType(3)
    data object Channel : ChatType(4)
    data object Read : ChatType(5)
    data class Unknown(val unknownValue: Int) : ChatType(unknownValue)

    companion object {
        private val allTypes get() = listOf(Private, Group, Bot, Unread, Channel, Read)
        private val byValue by lazy { allTypes.associateBy { it.value } }

        fun fromValue(value: Int): ChatType {
            // For example, 4 gives Channel, while 9 gives Unknown(9).
            return byValue[value] ?: Unknown(value)
        }
    }
}
