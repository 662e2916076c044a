package com.yandex.xplat.payment.sdk

/**
 * Wraps a possibly null string so a missing value can be passed as an object.
 */
open class ValueHolder(
    val value: String?
)
{
    companion object
    {
        fun of(value: String?): ValueHolder
        {
            return ValueHolder(value)
        }

        fun getEmpty(): ValueHolder
        {
            return EMPTY
        }

        // One shared instance, so getEmpty always returns the same object.
        private val EMPTY = ValueHolder(null)

        // The result validators give for a value that fails; it carries no message of its own, so
        // the screen shows its default error text.
        val value = ValueHolder(null)
    }
}
