/*
 * Answers LooperSource queries with android.os.Looper for the calling thread and the main thread.
 */
package app.platform

import android.os.Looper

class LooperProvider : LooperSource {

    override fun currentLooper(): Looper? = Looper.myLooper()

    override fun mainLooper(): Looper = Looper.getMainLooper()
}
