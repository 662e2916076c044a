package logging

/**
 * A value handed to a debug assertion as its detail; it prints as the value itself. Written from
 * its caller (ChatCreateController: `LogValue.of(member)`), with only the member it calls.
 */
class LogValue private constructor(private val value: Any?) {

    override fun toString(): String = value.toString()

    companion object {
        @JvmStatic
        fun of(value: Any?): LogValue = LogValue(value)
    }
}
