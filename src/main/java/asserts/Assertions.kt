/*
 * Each member forwards to debug.Assertions, and @JvmStatic lets Java callers reach them as static
 * methods of asserts.Assertions.
 */
package asserts

import android.os.Looper

/**
 * The assertions of [debug.Assertions] under this package's name, with the lazy [assert] that only
 * Kotlin can name.
 */
object Assertions {

    @JvmStatic
    fun isDisabled(): Boolean = debug.Assertions.isDisabled()

    @JvmStatic
    fun isSilent(): Boolean = debug.Assertions.isSilent()

    /**
     * Passes the message on unchanged; whether a failure throws or only reports is decided by
     * debug.Assertions.
     */
    @JvmStatic
    fun fail(message: String?) = debug.Assertions.fail(message)

    @JvmStatic
    fun fail(message: String?, cause: Throwable?) = debug.Assertions.fail(message, cause)

    @JvmStatic
    fun assertEquals(expected: Any?, actual: Any?) = debug.Assertions.assertEquals(expected, actual)

    @JvmStatic
    fun assertEquals(message: String?, expected: Any?, actual: Any?) =
        debug.Assertions.assertEquals(message, expected, actual)

    /**
     * Built on failIf with the condition "actual is not null": assertNull("x", 5) fails, and
     * assertNull("x", null) does nothing.
     */
    @JvmStatic
    fun assertNull(message: String?, actual: Any?) = debug.Assertions.failIf(message, actual != null)

    @JvmStatic
    fun assertSame(expected: Any?, actual: Any?) = debug.Assertions.assertSame(expected, actual)

    @JvmStatic
    fun assertSame(message: String?, expected: Any?, actual: Any?) =
        debug.Assertions.assertSame(message, expected, actual)

    @JvmStatic
    fun assertTrue(condition: Boolean) = debug.Assertions.assertTrue(condition)

    /**
     * The message is passed as a lambda, handed on as is.
     */
    @JvmStatic
    fun assertTrue(condition: Boolean, message: () -> String) = debug.Assertions.assertTrue(condition, message)

    /** The condition is evaluated only while assertions are enabled. */
    @JvmStatic
    fun assert(condition: () -> Boolean, message: () -> String) = debug.Assertions.assertTrue(condition, message)

    /**
     * Forwarded like the rest; either looper may be null.
     */
    @JvmStatic
    fun assertSameLooper(expected: Looper?, actual: Looper?) = debug.Assertions.assertSameLooper(expected, actual)
}
