package app.platform

import android.os.Looper

/** The current thread's and the main thread's loopers. */
interface LooperSource {

    /** Null on a thread without a looper. */
    fun currentLooper(): Looper?

    fun mainLooper(): Looper
}
