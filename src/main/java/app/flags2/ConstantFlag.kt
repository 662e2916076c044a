/*
 * Wraps one fixed, possibly null value of one of five types as a Readable, so it can serve as any
 * flag source; read returns that value unchanged on each call.
 */
package app.flags2

sealed class ConstantFlag : Readable {
    class BooleanConstantFlag(private val value: Boolean?) : ConstantFlag() {
        override fun getValue(): Boolean? = value
    }

    class IntConstantFlag(private val value: Int?) : ConstantFlag() {
        override fun getValue(): Int? = value
    }

    class FloatConstantFlag(private val value: Float?) : ConstantFlag() {
        override fun getValue(): Float? = value
    }

    class StringConstantFlag(private val value: String?) : ConstantFlag() {
        override fun getValue(): String? = value
    }

    class StringSetConstantFlag(private val value: Set<*>?) : ConstantFlag() {
        override fun getValue(): Set<*>? = value
    }

    /**
     * Subclasses narrow the type; read exposes it as Any?.
     */
    protected abstract fun getValue(): Any?
    override fun read() = getValue()
}
