package subscriptions

import java.io.Closeable

/**
 * A live registration (a listener, an observation, a request); closing it ends the registration.
 */
fun interface Subscription2 : Closeable {
    override fun close()

    companion object {
        /** A subscription with nothing to end. */
        @JvmField
        val EMPTY: Subscription2 = Subscription2 { }

        @JvmField
        val NULL: Subscription2 = EMPTY
    }
}
