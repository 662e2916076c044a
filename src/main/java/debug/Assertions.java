/*
 * Checks a condition or compares values, and sends every failure through the three-argument fail.
 * That fail wraps the message in an AssertionError and either throws it or logs it, depending on
 * the enabled constant. Most of the other names, such as check, verify, require and assertLooper,
 * only forward to a core check, at most adding a fixed message. Equality checks compare
 * null-safely through equals, while the same-checks compare references. Because a failure does not
 * throw here, code after a failed check keeps running, and the not-null helpers hand back whatever
 * value they were given.
 */
package debug;

import android.os.Looper;
import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * Debug assertions. This build runs with assertions disabled: a failed check is logged as an
 * error and the caller goes on, so the isDisabled-style flags answer true and the guards written
 * as {@code if (!isEnabled()) fail(...)} still reach the log.
 */
public class Assertions {

    /**
     * Log tag under which both failures and warnings are written.
     */
    private static final String TAG = "Assertions";

    /**
     * A compile-time constant, so the throw branch in fail and the guarded evaluation in the
     * lambda-condition assertTrue are fixed at build time; with true, every failing check would
     * throw instead of log.
     */
    public static final boolean enabled = false;

    public static final Assertions instance = new Assertions();

    protected Assertions() {
    }

    public static boolean isDisabled() {
        return !enabled;
    }

    public static boolean areDisabled() {
        return isDisabled();
    }

    public static boolean assertionsDisabled() {
        return isDisabled();
    }

    public static boolean areAssertionsDisabled() {
        return isDisabled();
    }

    public static boolean isSuppressed() {
        return isDisabled();
    }

    public static boolean isSilent() {
        return isDisabled();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebug() {
        return enabled;
    }

    public static void fail(String message) {
        fail(message, null);
    }

    /**
     * Reads the cause's message first, so the cause must not be null; a cause without a message is
     * logged as the text null.
     */
    public static void fail(Throwable cause) {
        fail(cause.getMessage(), cause);
    }

    public static void fail(String message, Throwable cause) {
        // The error is built before the branch so the logged entry carries the same stack trace
        // that would otherwise be thrown.
        AssertionError error = new AssertionError(message, cause);
        if (enabled) {
            throw error;
        }
        // String.valueOf turns a null message into the text null before it reaches the log.
        Log.e(TAG, String.valueOf(message), error);
    }

    public static void failWithCause(String message, Throwable cause) {
        fail(message, cause);
    }

    /**
     * With message Bad id and detail 7 this logs Bad id: 7; a null detail appears as null.
     */
    public static void failWithDetail(String message, Object detail) {
        fail(message + ": " + detail);
    }

    public static void failOnValue(Object value) {
        fail("Unexpected value: " + value);
    }

    /**
     * Fails when the condition is true, the reverse of assertTrue.
     */
    public static void failIf(String message, boolean condition) {
        if (condition) {
            fail(message);
        }
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void report(String message) {
        fail(message);
    }

    public static void assertTrue(boolean condition) {
        if (!condition) {
            fail("Expected true");
        }
    }

    public static void assertTrue(String message, boolean condition) {
        if (!condition) {
            fail(message);
        }
    }

    /**
     * The message supplier runs only when the condition is false, so building the text costs
     * nothing when the check passes.
     */
    public static void assertTrue(boolean condition, Function0<String> message) {
        if (!condition) {
            fail(message.invoke());
        }
    }

    public static void assertTrue(Function0<Boolean> condition, Function0<String> message) {
        // The condition is only worth evaluating while assertions are enabled.
        if (enabled && !condition.invoke()) {
            fail(message.invoke());
        }
    }

    public static void assertFalse(boolean condition) {
        if (condition) {
            fail("Expected false");
        }
    }

    public static void assertFalse(String message, boolean condition) {
        if (condition) {
            fail(message);
        }
    }

    public static void assertFlag(boolean flag) {
        assertTrue(flag);
    }

    public static void verify(boolean condition) {
        assertTrue(condition);
    }

    public static void check(boolean condition) {
        assertTrue(condition);
    }

    public static void check(String message, boolean condition) {
        assertTrue(message, condition);
    }

    public static void require(boolean condition) {
        assertTrue(condition);
    }

    public static void checkArgument(boolean condition) {
        assertTrue("Illegal argument", condition);
    }

    public static void assertArgument(boolean condition) {
        checkArgument(condition);
    }

    public static void checkState(boolean condition) {
        assertTrue("Illegal state", condition);
    }

    public static void checkState(boolean condition, Function0<String> message) {
        assertTrue(condition, message);
    }

    /**
     * Autoboxed numbers compare through equals, so assertEquals(3, 3) passes, but an Integer 3
     * against a Long 3 fails because their classes differ.
     */
    public static void assertEquals(Object expected, Object actual) {
        if (!equal(expected, actual)) {
            fail("Expected " + expected + " but was " + actual);
        }
    }

    public static void assertEquals(String message, Object expected, Object actual) {
        if (!equal(expected, actual)) {
            fail(message + ": expected " + expected + " but was " + actual);
        }
    }

    public static void assertEquals(Object expected, Object actual, Function0<String> message) {
        if (!equal(expected, actual)) {
            fail(message.invoke());
        }
    }

    public static void checkEquals(String message, Object expected, Object actual) {
        assertEquals(message, expected, actual);
    }

    public static void assertCount(int expected, int actual) {
        assertEquals("Unexpected count", expected, actual);
    }

    public static void assertChatId(Object expected, Object actual) {
        assertEquals("Chat id mismatch", expected, actual);
    }

    /**
     * Fails only when rowId equals the sentinel passed in, so any other value, negative ones
     * included, counts as an inserted row.
     */
    public static void checkRowId(long invalidRowId, long rowId) {
        if (rowId == invalidRowId) {
            fail("Row was not inserted");
        }
    }

    public static void checkItemViewType(int expected, int viewType) {
        assertEquals("Unexpected view type", expected, viewType);
    }

    public static void assertNotEquals(Object unexpected, Object actual) {
        if (equal(unexpected, actual)) {
            fail("Expected a value other than " + actual);
        }
    }

    public static void assertNotEquals(String message, Object unexpected, Object actual) {
        if (equal(unexpected, actual)) {
            fail(message);
        }
    }

    /**
     * Compares references rather than equals, so two equal but distinct objects fail here.
     */
    public static void assertSame(Object expected, Object actual) {
        if (expected != actual) {
            fail("Expected same " + expected + " but was " + actual);
        }
    }

    public static void assertSame(String message, Object expected, Object actual) {
        if (expected != actual) {
            fail(message);
        }
    }

    public static void assertSameLooper(Looper expected, Looper actual) {
        assertSame("Called on a wrong looper", expected, actual);
    }

    public static void assertSameLooperWithMessage(String message, Looper expected, Looper actual) {
        assertSame(message, expected, actual);
    }

    public static void assertLooper(Looper expected, Looper actual) {
        assertSameLooper(expected, actual);
    }

    public static void checkLooper(Looper expected, Looper actual) {
        assertSameLooper(expected, actual);
    }

    public static void checkSameLooper(Looper expected, Looper actual) {
        assertSameLooper(expected, actual);
    }

    public static void assertNull(Object value) {
        if (value != null) {
            fail("Expected null but was " + value);
        }
    }

    public static void assertDetached(Object value) {
        assertNull(value);
    }

    public static void assertNotNull(Object value) {
        if (value == null) {
            fail("Expected not null");
        }
    }

    public static void assertNotNull(String message, Object value) {
        if (value == null) {
            fail(message);
        }
    }

    public static void assertNotNullWithMessage(String message, Object value) {
        assertNotNull(message, value);
    }

    public static void assertBound(Object value) {
        assertNotNull(value);
    }

    /**
     * Returns the value even when it is null, because fail logs instead of throwing while
     * assertions are disabled; callers still have to handle null.
     */
    public static <T> T checkNotNull(T value) {
        assertNotNull(value);
        return value;
    }

    public static <T> T requireNotNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T notNull(T value) {
        return checkNotNull(value);
    }

    /**
     * Two nulls are equal, and a null against a non-null is not; otherwise the first argument's
     * equals decides, so an asymmetric equals makes the argument order matter.
     */
    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
