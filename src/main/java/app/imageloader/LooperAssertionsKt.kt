/*
 * When assertions are enabled, checks that the calling thread's looper is the given one; a thread
 * without a looper fails.
 */
package app.imageloader

import android.os.Looper
import diagnostics.Assertions
import diagnostics.Logger2

@Suppress("PublicApiImplicitType")
fun Logger2.assertOnLooper(looper: Looper) {
    val currentLooper = Looper.myLooper()
    if (!Assertions.isDisabled()) {
        Assertions.assertEquals("Invalid thread", looper, currentLooper)
    }
}
